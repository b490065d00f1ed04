/*
 * Drives the fast-send screen reached from a connected device page. Commands are added through the
 * menu's dialog, reordered in sort mode, then sent one by one, sent as a selected sequence, or
 * copied into the device page's write box, and the bytes are checked as the device receives them.
 * add waits until its dialog closes and the new name shows, so each test adds its commands
 * strictly in order.
 */
package cn.wandersnail.spptool

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.spptool.AppDriver.deviceReceives
import cn.wandersnail.spptool.AppDriver.find
import cn.wandersnail.spptool.AppDriver.openDevicePage
import cn.wandersnail.spptool.AppDriver.rowOf
import cn.wandersnail.spptool.AppDriver.shownDialogs
import cn.wandersnail.spptool.AppDriver.startNext
import cn.wandersnail.spptool.AppDriver.tap
import cn.wandersnail.spptool.AppDriver.waitFor
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.data.source.Result
import cn.wandersnail.spptool.ui.standard.fast.FastSendActivity
import cn.wandersnail.spptool.ui.standard.fast.FastSendAdapter
import cn.wandersnail.spptool.ui.standard.fast.MultiFastSendActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Fast-send commands, and their keys on the device page. */
@RunWith(RobolectricTestRunner::class)
class FastSendTest {
    @Before
    fun newProcess() = AppDriver.newProcess()

    private fun add(fast: FastSendActivity, name: String, hex: String) {
        // clickMenuItem calls the activity's options-item handling directly, without opening the
        // menu.
        shadowOf(fast).clickMenuItem(R.id.menuAdd)
        // The add dialog is taken as the newest shown dialog.
        val dialog = shownDialogs().last().window!!.decorView
        dialog.findViewById<EditText>(R.id.etName).setText(name)
        dialog.findViewById<EditText>(R.id.etHexValue).setText(hex)
        tap("保存")
        // The dialog closing and the name showing in the list together mean the save went through.
        waitFor { shownDialogs().isEmpty() && find(name) != null }
    }

    private fun openFastSend(): FastSendActivity {
        openDevicePage()
        tap("快捷发送")
        return startNext() as FastSendActivity
    }

    @Test
    fun commandsAreAddedReorderedSentAndCopiedIntoTheWriteBox() {
        val fast = openFastSend()
        add(fast, "ping", "01 02")
        add(fast, "pong", "0A")
        // sort mode: the second row is dragged above the first
        shadowOf(fast).clickMenuItem(R.id.menuSort)
        val list = fast.findViewById<RecyclerView>(R.id.recyclerView)
        // Rows are bound on layout, so the holder for position 1 may not exist right away.
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        val dragged = list.findViewHolderForAdapterPosition(1) as FastSendAdapter.ViewHolder
        (list.adapter as FastSendAdapter).onItemMove(1, 0)
        dragged.onClear()
        // the new order is saved
        waitFor { fast.viewModel.cmds.value?.map { it.name } == listOf("pong", "ping") }
        // Sort mode is left before any command is sent.
        shadowOf(fast).clickMenuItem(R.id.menuSort)

        // The row's roundTextView sends that command, so "01 02" arrives as two bytes.
        rowOf("ping").findViewById<View>(R.id.roundTextView).performClick()
        assertArrayEquals(byteArrayOf(1, 2), deviceReceives(2))

        // a long press copies the command into the device page's write box and goes back there
        rowOf("pong").performLongClick()
        // The long press finishes the fast-send screen; reap then resumes the device page, which
        // becomes top().
        waitFor { fast.isDestroyed }
        val box = AppDriver.top().findViewById<EditText>(R.id.thirdEditText)
        waitFor { box.text.toString() == "0A" }
        // the device page's keys send a command with one tap
        tap("ping")
        assertArrayEquals(byteArrayOf(1, 2), deviceReceives(2))
    }

    @Test
    fun theSelectedCommandsAreSentAsASequence() {
        val fast = openFastSend()
        add(fast, "ping", "01 02")
        add(fast, "pong", "0A")
        shadowOf(fast).clickMenuItem(R.id.menuManage)
        tap("全选")
        tap("发送选中")
        val sequence = startNext() as MultiFastSendActivity
        waitFor { sequence.viewModel.list.size == 2 }
        tap("发送")
        // Compared as a set, so the three bytes 1, 2 and 10 (0x0A) are checked without regard to
        // their order.
        assertEquals(setOf(1, 2, 10), deviceReceives(3).map { it.toInt() }.toSet())
    }

    @Test
    fun aCommandCannotBeEditedIntoADuplicateOfAnother() {
        val fast = openFastSend()
        add(fast, "first", "01")
        add(fast, "second", "02")
        tap("first")
        // The hex of "first" is changed to 02, the value that "second" already has.
        shownDialogs().last().window!!.decorView.findViewById<EditText>(R.id.etHexValue).setText("02")
        tap("保存")
        // A fixed idle, since a refused save leaves nothing to wait for.
        AppDriver.idle(300)
        assertTrue("the dialog stays open", shownDialogs().isNotEmpty())
        val first = fast.viewModel.cmds.value!!.first { it.name == "first" }
        runBlocking {
            // Reads the stored row from the data source, so the unchanged "01" is checked in the
            // database and not only on screen.
            val stored = DataSourceManager.getFastSendCmdDataSource(AppDriver.app).selectOne(first.id)
            assertEquals("01", (stored as Result.Success).data!!.cmd)
        }
    }
}
