/*
 * Runs the feedback screen end to end under Robolectric, with a GreenMail SMTP server on loopback
 * receiving whatever the app sends. Before each test, start() begins a fresh app process and the
 * server, then points the app at that server through the spptool.mail.host and spptool.mail.port
 * system properties. After each test, stop() clears the properties and stops the server. Each test
 * reaches the screen through openFeedback(), fills in the text fields, attaches generated JPEGs
 * with pick(), and taps submit. It then checks the toast, whether the page finished, and the
 * messages the server captured.
 */
package cn.wandersnail.spptool

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.spptool.AppDriver.tap
import cn.wandersnail.spptool.AppDriver.waitFor
import cn.wandersnail.spptool.ui.standard.feedback.FeedbackActivity
import com.icegreen.greenmail.configuration.GreenMailConfiguration
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import jakarta.mail.Multipart
import jakarta.mail.Part
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.util.Random
import javax.imageio.ImageIO

/** Feedback sent by mail, here to an SMTP server on this machine. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    /**
     * Port 0 lets the server take any free port, which is read back after start(). With
     * authentication disabled, no account has to exist on the server for the app's send to be
     * accepted.
     */
    private val smtp = GreenMail(ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP))
        .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication())

    @Before
    fun start() {
        AppDriver.newProcess()
        smtp.start()
        System.setProperty("spptool.mail.host", "127.0.0.1")
        // The real port is only known once smtp.start() has run, so this line has to come after
        // it.
        System.setProperty("spptool.mail.port", smtp.smtp.port.toString())
    }

    @After
    fun stop() {
        // The properties are JVM-wide, so they are cleared after every test and the next test sets
        // its own port.
        System.clearProperty("spptool.mail.host")
        System.clearProperty("spptool.mail.port")
        smtp.stop()
    }

    /** From the start, signed in, the Mine drawer's feedback row. */
    private fun openFeedback(): FeedbackActivity {
        AppDriver.toMainScreen()
        AppDriver.signIn()
        AppDriver.openMine()
        tap("意见反馈")
        return AppDriver.startNext() as FeedbackActivity
    }

    /** A photo-like picture of [size] pixels a side, as a JPEG file bigger than 100 KB. */
    private fun picture(size: Int = 1600): File {
        // The fixed seed makes the picture, and so the size of its JPEG, the same on every run.
        val random = Random(1)
        val image = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until size) for (x in 0 until size) {
            // For size 1600, the far corner (1599, 1599) gives 3198 * 200 / 3200 = 199, so the
            // gradient spans 0..199. Adding noise of 0..39 keeps v in 0..238. The noise stops JPEG
            // from compressing the picture down below 100 KB.
            val v = (x + y) * 200 / (2 * size) + random.nextInt(40)
            // Red is v, green is 255 - v and blue is v / 2. All three stay in 0..255, so the
            // shifted channels never overlap.
            image.setRGB(x, y, (v shl 16) or ((255 - v) shl 8) or (v / 2))
        }
        val file = File(AppDriver.app.filesDir, "photo.jpg")
        ImageIO.write(image, "jpg", file)
        return file
    }

    /** Taps the add cell and picks [file] in the album. */
    private fun pick(page: FeedbackActivity, file: File) {
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        // The add cell is the last adapter position, so its index is itemCount - 1 as it stands
        // before this pick.
        val count = list.adapter!!.itemCount
        list.findViewHolderForAdapterPosition(count - 1)!!.itemView.findViewById<android.view.View>(R.id.iv).performClick()
        // Robolectric records the album request instead of opening anything, and receiveResult
        // answers it with a file Uri as though the user had chosen that file.
        val request = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The picture is added to the list asynchronously, so the test waits until the count has
        // grown by exactly one.
        waitFor(what = "the picture in the list") { list.adapter!!.itemCount == count + 1 }
        // Views are not laid out by themselves here. Measuring and laying out the list creates the
        // new holders, so findViewHolderForAdapterPosition can find them for the next pick or
        // delete.
        list.measure(0, 0); list.layout(0, 0, 2000, 300)
    }

    @Test
    fun feedbackWithAPictureArrivesWithTheAttachmentAndTheSenderGetsAReply() {
        val page = openFeedback()
        page.findViewById<EditText>(R.id.contentEdit).setText("连接后收不到数据，请帮忙看看")
        page.findViewById<EditText>(R.id.emailEdit).setText("user@home.example")
        val photo = picture()
        // A file over the limit ensures the attachment check further down proves the app
        // compressed it.
        assertTrue(photo.length() > 100 * 1024)
        pick(page, photo)
        tap("提交")
        // Two messages are expected: the feedback sent to the mail.example domain and the reply
        // sent to the address typed in emailEdit. The page finishes once both are sent.
        waitFor(what = "the mails") { smtp.receivedMessages.size == 2 && page.isFinishing }
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())

        // single() also fails if that domain received anything other than exactly one message.
        val feedback = smtp.getReceivedMessagesForDomain("mail.example").single()
        assertEquals("建议反馈", feedback.subject)
        val parts = feedback.content as Multipart
        // One part is the HTML text and the other is the picture.
        assertEquals(2, parts.count)
        assertTrue((parts.getBodyPart(0).content as String).contains("反馈人邮箱：user@home.example<br>反馈内容：连接后收不到数据，请帮忙看看"))
        val attachment = parts.getBodyPart(1)
        assertEquals(Part.ATTACHMENT, attachment.disposition)
        // compressed to at most 100 KB
        assertTrue(attachment.inputStream.readBytes().size in 1..100 * 1024)

        val reply = smtp.getReceivedMessagesForDomain("home.example").single()
        assertTrue(reply.subject.endsWith("建议反馈"))
    }

    @Test
    fun aTextOfFewerThanTenCharactersIsNotSent() {
        val page = openFeedback()
        page.findViewById<EditText>(R.id.contentEdit).setText("收不到数据")
        tap("提交")
        // The five characters typed are fewer than the ten the toast demands, so nothing is sent.
        assertEquals("反馈内容不能少于10个字", ShadowToast.getTextOfLatestToast())
        // The pause gives a send that had started time to reach the server before the count is
        // checked.
        AppDriver.idle(500)
        assertEquals(0, smtp.receivedMessages.size)
        assertTrue(!page.isFinishing)
    }

    @Test
    fun aPicturePickedTwiceAndDeletedLeavesTheOtherToSend() {
        val page = openFeedback()
        val photo = picture(400)
        pick(page, photo)
        // Picking the same file twice gives two picture entries plus the add cell, which makes
        // three items.
        pick(page, photo)
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        // Position 1 is the second copy. Deleting it leaves one picture and the add cell, which
        // makes two.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.ivDel).performClick()
        waitFor { list.adapter!!.itemCount == 2 }
        page.findViewById<EditText>(R.id.contentEdit).setText("连接后收不到数据，请帮忙看看")
        tap("提交")
        waitFor(what = "the mail") { smtp.receivedMessages.size == 1 }
        // The body and the one remaining picture.
        assertEquals(2, (smtp.receivedMessages[0].content as Multipart).count)
    }
}
