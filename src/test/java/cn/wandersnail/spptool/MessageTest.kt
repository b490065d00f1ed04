/*
 * Checks the message list, which is pulled from the server, stored in the local database, and
 * shown by MessageFragment inside fragment-testing's host activity. The read flags are checked
 * against the database itself, through the DataSourceManager's private database field. Rows are
 * found by their text, and the mark-read button inside the same row is clicked. Finally,
 * NoticeDialog is shown on a bare activity, and its text and close button are checked.
 */
package cn.wandersnail.spptool

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.testing.FragmentScenario
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.spptool.AppDriver.find
import cn.wandersnail.spptool.AppDriver.waitFor
import cn.wandersnail.spptool.data.entity.Notice
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.data.source.local.AppDatabase
import cn.wandersnail.spptool.ui.common.dialog.NoticeDialog
import cn.wandersnail.spptool.ui.msg.MessageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Messages from the server kept on the device, listed and marked read; a notice. */
@RunWith(RobolectricTestRunner::class)
class MessageTest {
    @Before
    fun newProcess() = AppDriver.newProcess()

    /**
     * Set by openMessages() so that tests can later finish the host activity.
     */
    private lateinit var scenario: FragmentScenario<MessageFragment>

    /** No screen of the app holds the message list: fragment-testing's host holds it. */
    private fun openMessages(): MessageFragment {
        scenario = AppDriver.inFragmentHost<MessageFragment>()
        lateinit var fragment: MessageFragment
        // onFragment runs the block before it returns, so fragment is set by the next line.
        scenario.onFragment { fragment = it }
        return fragment
    }

    private fun titles(fragment: MessageFragment) = fragment.viewModel.messages.value!!.map { it.title }

    /** Whether the messages of the given ids were read, as the database holds them. */
    private fun read(vararg ids: Int): List<Boolean> {
        // The field is private, so reflection opens it. Passing DataSourceManager as the receiver
        // reads it from that object's single instance.
        val db = DataSourceManager::class.java.getDeclaredField("database").apply { isAccessible = true }
            .get(DataSourceManager) as AppDatabase
        // A missing row counts as unread, because moveToFirst() is then false.
        return ids.map { id ->
            db.openHelper.readableDatabase.query("select hasRead from LocalMessage where id = ?", arrayOf(id))
                .use { it.moveToFirst() && it.getInt(0) == 1 }
        }
    }

    /** The shown view of the list that displays [text]. */
    private fun MessageFragment.find(text: String) =
        AppDriver.all(requireView()).firstOrNull { it.isShown && it is TextView && it.text.toString() == text }

    private fun MessageFragment.markRead(row: String) {
        var v: View = find(row)!!
        // The loop climbs from the text to the RecyclerView's direct child, which is the row. The
        // mark-read button is then looked up inside that row only.
        while (v.parent !is RecyclerView) v = v.parent as View
        v.findViewById<View>(R.id.tvMarkRead).performClick()
    }

    @Test
    fun messagesArePulledListedAndMarkedReadOneOrAll() {
        val fragment = openMessages()
        waitFor(what = "the messages") { fragment.find("欢迎使用") != null && fragment.find("新版本发布") != null }
        assertEquals(listOf("新版本发布", "欢迎使用"), titles(fragment))
        assertNotNull(fragment.find("全部已读"))

        fragment.markRead("欢迎使用")
        // Marking that row sets hasRead on id 1 and leaves id 2 unread.
        waitFor(what = "one read") { read(1, 2) == listOf(true, false) }

        fragment.find("全部已读")!!.performClick()
        waitFor(what = "all read") { read(1, 2) == listOf(true, true) }
        // Once nothing is unread, the button to mark all as read is hidden.
        waitFor(what = "the button to go") { fragment.find("全部已读") == null }

        // a new pull keeps what was read
        fragment.viewModel.pullFromServer()
        AppDriver.idle(200)
        // The new pull brings id 3, which is unread, while ids 1 and 2 keep their hasRead.
        assertEquals(listOf(true, true, false), read(1, 2, 3))
    }

    @Test
    fun aMessageToOneUserIsListedForThatUserOnly() {
        var fragment = openMessages()
        waitFor(what = "the messages") { titles(fragment).size == 2 }
        // The host is finished so that the next openMessages() builds a fresh one for the
        // signed-in user.
        scenario.onFragment { it.requireActivity().finish() }

        AppDriver.toMainScreen()
        AppDriver.signIn("user@mail.example")
        fragment = openMessages()
        waitFor(what = "the user's message") { fragment.find("会员即将到期") != null }
        // The signed-in user sees an extra message, listed first.
        assertEquals(listOf("会员即将到期", "新版本发布", "欢迎使用"), titles(fragment))
        scenario.onFragment { it.requireActivity().finish() }
    }

    @Test
    fun aNoticeShowsItsTitleAndText() {
        // A plain AppCompatActivity is enough to host the dialog.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NoticeDialog(activity, Notice(title = "服务升级", msg = "今晚22点到23点服务暂停")).show()
        waitFor { find("服务升级") != null && find("今晚22点到23点服务暂停") != null }
        AppDriver.tap("关闭")
        // After 关闭, none of the dialog's texts can be found.
        assertNull(find("服务升级"))
    }
}
