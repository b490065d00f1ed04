/*
 * Each test opens a connected device page through the full scan-and-connect path, then exchanges
 * bytes over the shadow socket. The device's bytes are checked as the page renders them, and what
 * the app writes is read back with deviceReceives. The tests cover the display encoding, text and
 * hex sending, the loop-send delay check and the trimming of the log.
 */
package cn.wandersnail.spptool

import android.widget.CheckBox
import android.widget.EditText
import cn.wandersnail.spptool.AppDriver.deviceReceives
import cn.wandersnail.spptool.AppDriver.deviceSends
import cn.wandersnail.spptool.AppDriver.find
import cn.wandersnail.spptool.AppDriver.openDevicePage
import cn.wandersnail.spptool.AppDriver.tap
import cn.wandersnail.spptool.AppDriver.waitFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device page, receiving and sending. */
@RunWith(RobolectricTestRunner::class)
class DeviceTest {
    @Before
    fun newProcess() = AppDriver.newProcess()

    @Test
    fun receivedBytesShowAsHexOrTextAndTextIsSentWithTheLineBreak() {
        MyApplication.mmkv.encode("line_break", 1)   // \r\n, as chosen in the settings
        val activity = openDevicePage()
        deviceSends("OK\r\n".toByteArray())
        // In hex mode "OK\r\n" shows as 4F 4B 0D 0A.
        waitFor { find("4F 4B 0D 0A") != null }

        // Opens the display-encoding choice; the tap below picks utf-8.
        activity.findViewById<android.view.View>(R.id.actionTextView).performClick()
        tap("utf-8")
        deviceSends("HELLO".toByteArray())
        waitFor { find("HELLO") != null }
        // The counter adds up both messages: 4 bytes of "OK\r\n" plus 5 of "HELLO" make 9.
        assertEquals(9, activity.page.receivedBytes.value)

        // On this page, connectButton is followed by a utf-8 choice that sets the text encoding
        // for sending.
        activity.findViewById<android.view.View>(R.id.connectButton).performClick()
        tap("utf-8")
        activity.findViewById<EditText>(R.id.firstEditText).setText("AT")
        tap("发送")
        // "AT" plus the \r\n line break set at the start gives 4 bytes.
        assertArrayEquals("AT\r\n".toByteArray(), deviceReceives(4))
        waitFor { activity.page.writeSuccessBytes.value == 4 }
    }

    @Test
    fun hexIsSentWithoutSpacesAndAnOddLengthGetsALeadingZero() {
        val activity = openDevicePage()
        // "A BC" loses its space and becomes "ABC", three digits, so a 0 goes in front: "0ABC"
        // gives 0x0A, 0xBC.
        activity.findViewById<EditText>(R.id.thirdEditText).setText("A BC")
        tap("发送")
        assertArrayEquals(byteArrayOf(0x0A, 0xBC.toByte()), deviceReceives(2))
    }

    @Test
    fun loopingSendsAgainAndAgainButNotFasterThanTheMinimumDelay() {
        val activity = openDevicePage()
        val delay = activity.findViewById<EditText>(R.id.editText)
        val loop = activity.findViewById<CheckBox>(R.id.chkLoop)
        delay.setText("3")
        loop.performClick()
        waitFor { AppDriver.shownDialogs().isNotEmpty() }
        // A 3 ms delay is under the 5 ms minimum, so the check is undone and a dialog shows.
        assertFalse("a delay under 5 ms is refused", loop.isChecked)
        assertEquals(false, activity.page.loopWrite.value)
        AppDriver.shownDialogs().forEach { it.dismiss() }

        delay.setText("20")
        loop.performClick()
        assertTrue(loop.isChecked)
        activity.findViewById<EditText>(R.id.thirdEditText).setText("01")
        tap("发送")
        // With a 20 ms delay the single byte 0x01 is sent again and again; five copies show the
        // loop ran.
        assertArrayEquals(ByteArray(5) { 1 }, deviceReceives(5))
        loop.performClick()
        // Unchecking stops the loop; canWrite turning true shows no write is still running.
        waitFor { activity.page.canWrite.value == true }
    }

    @Test
    fun theLogDropsItsOldestHalfWhenItGrowsPastAMillionCharacters() {
        val activity = openDevicePage()
        activity.findViewById<android.view.View>(R.id.connectButton).performClick()
        tap("utf-8")
        val box = activity.findViewById<EditText>(R.id.firstEditText)
        for (c in 'a'..'e') {
            // Each round adds 400 000 characters, so the log passes a million during the third
            // round; the final assertion expects only the three latest messages to remain.
            box.setText(c.toString().repeat(400_000))
            tap("发送")
            // Each send is drained at the device, because the pipe holds only 1 KiB and the app's
            // write would otherwise stall.
            deviceReceives(400_000)
            // Waits for the write to end and for its log entry, which starts with this round's
            // letter, to be the last one.
            waitFor { activity.page.canWrite.value == true && activity.page.logs.last().content.startsWith(c) }
        }
        assertEquals(listOf('c', 'd', 'e'), activity.page.logs.map { it.content[0] })
    }
}
