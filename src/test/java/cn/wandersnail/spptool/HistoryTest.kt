/*
 * Exercises the write history of the standard device page. Three hex values are sent, the history
 * lists them newest first, and a swipe removes one. Tapping an entry closes the history and fills
 * the send box with that entry, and the menu clears everything after a confirmation. Each step
 * waits on the adapter or on visible text because the list loads asynchronously.
 */
package cn.wandersnail.spptool

import android.widget.EditText
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.spptool.AppDriver.deviceReceives
import cn.wandersnail.spptool.AppDriver.find
import cn.wandersnail.spptool.AppDriver.openDevicePage
import cn.wandersnail.spptool.AppDriver.startNext
import cn.wandersnail.spptool.AppDriver.tap
import cn.wandersnail.spptool.AppDriver.waitFor
import cn.wandersnail.spptool.ui.standard.his.HistoryActivity
import cn.wandersnail.spptool.ui.standard.his.HistoryAdapter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The write history. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @Before
    fun newProcess() = AppDriver.newProcess()

    @Test
    fun sentValuesAreListedNewestFirstAndOneIsSentAgain() {
        val device = openDevicePage()
        val box = device.findViewById<EditText>(R.id.thirdEditText)
        for (value in listOf("01", "02", "03")) {
            box.setText(value)
            tap("发送")
            // Each value is one hex byte, so the simulated device should receive exactly one byte
            // per send.
            deviceReceives(1)
            AppDriver.idle(20)
        }
        tap("发送历史")
        var history = startNext() as HistoryActivity
        val list = history.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter!!.itemCount == 3 }
        // The adapter's items hold the values in display order: the last value sent comes first.
        assertEquals(listOf("03", "02", "01"), (list.adapter as HistoryAdapter).items.map { it.value })

        // a swipe deletes one
        (list.adapter as HistoryAdapter).onItemSwiped(1, ItemTouchHelper.LEFT)
        waitFor { find("02") == null }

        tap("01")
        // Picking an entry both destroys the history page and copies its value into the box on the
        // device page.
        waitFor { history.isDestroyed && box.text.toString() == "01" }
        tap("发送")
        assertArrayEquals(byteArrayOf(1), deviceReceives(1))

        // the menu clears them all
        tap("发送历史")
        history = startNext() as HistoryActivity
        waitFor { find("03") != null }
        // On the history page this menu item asks for confirmation before clearing, which the tap
        // on 确定 answers.
        shadowOf(history).clickMenuItem(R.id.menuAction)
        tap("确定")
        waitFor { history.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 0 }
    }
}
