/*
 * Checks favourite devices from three places: the scan list's heart, the active-connections list
 * and the favourites screen. In the last test, favourites are inserted straight into the data
 * source instead. fillFavorDialog fills the first input and the first check box of the newest
 * shown dialog, which is where the alias and the prompt flag go. Rows are found by their shown
 * text, so a favourite is recognised by its alias replacing the device name.
 */
package cn.wandersnail.spptool

import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.spptool.AppDriver.announce
import cn.wandersnail.spptool.AppDriver.find
import cn.wandersnail.spptool.AppDriver.first
import cn.wandersnail.spptool.AppDriver.rowOf
import cn.wandersnail.spptool.AppDriver.shownDialogs
import cn.wandersnail.spptool.AppDriver.startNext
import cn.wandersnail.spptool.AppDriver.tap
import cn.wandersnail.spptool.AppDriver.toMainScreen
import cn.wandersnail.spptool.AppDriver.waitFor
import cn.wandersnail.spptool.data.entity.FavorDevice
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.ui.common.favor.FavoritesActivity
import cn.wandersnail.spptool.ui.common.favor.FavoritesRecyclerAdapter
import cn.wandersnail.spptool.ui.standard.main.ScanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Favourite devices. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    @Before
    fun newProcess() = AppDriver.newProcess()

    /** In the open favourite dialog: [alias] typed, "prompt when scanned" set to [prompt], confirmed. */
    private fun fillFavorDialog(alias: String, prompt: Boolean) {
        // The favourite dialog is taken as the newest shown dialog.
        val content = shownDialogs().last().window!!.decorView
        first<EditText>(content)!!.setText(alias)
        first<CheckBox>(content)!!.isChecked = prompt
        tap("确定")
    }

    @Test
    fun aFavouriteAddedFromTheScanListIsListedEditedAndDeleted() {
        toMainScreen()
        tap("搜索设备")
        val scan = startNext() as ScanActivity
        waitFor { scan.viewModel.scanning.value == true }
        announce("00:11:22:33:44:55", "HC-05", -50)
        // The heart is the row's ivIconContainer; the row is found by the text it shows, which is
        // the name before the device is a favourite and the alias after.
        val heart = { text: String -> rowOf(text).findViewById<android.view.View>(R.id.ivIconContainer).performClick() }
        heart("HC-05")
        assertNotNull(find("添加到收藏"))
        fillFavorDialog("door", false)
        // the row shows the alias and the favourite mark; the heart again removes it
        waitFor { find("door") != null }
        heart("door")
        // Confirms the removal, after which the row shows the device name again.
        tap("确定")
        waitFor { find("HC-05") != null }
        heart("HC-05")
        // Added again, this time with prompting on, for the favourites screen checked below.
        fillFavorDialog("door", true)
        waitFor { find("door") != null }
        // The scan screen is finished by hand; reap, inside the next wait, brings the main screen
        // back.
        scan.finish()

        tap("设置")
        tap("我的收藏")
        val favorites = startNext() as FavoritesActivity
        val list = favorites.findViewById<RecyclerView>(R.id.favoritesList)
        waitFor { find("door") != null }
        assertNotNull(find("HC-05"))
        assertNotNull(find("00:11:22:33:44:55"))
        // The prompt label shows only because this favourite was saved with prompting on.
        assertNotNull(find("扫描到时提醒"))

        tap("door")
        assertNotNull(find("修改收藏设备"))
        // The alias is typed with spaces around it and expected to show as "gate".
        fillFavorDialog(" gate ", false)
        waitFor { find("gate") != null }
        // With prompting now off, the label is gone.
        assertEquals(null, find("扫描到时提醒"))

        (list.adapter as FavoritesRecyclerAdapter).onItemSwiped(0, ItemTouchHelper.LEFT)
        waitFor { favorites.viewModel.favorites.value?.isEmpty() == true }
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun theHeartInTheActiveListAddsAndRemovesAFavourite() {
        // Going back from the device page returns to the main screen, where the active list is
        // opened by its tab text.
        AppDriver.openDevicePage().onBackPressed()
        tap("保持连接")
        // In the active list, the heart is the row's connectionIcon.
        rowOf("HC-05").findViewById<android.view.View>(R.id.connectionIcon).performClick()
        fillFavorDialog("desk", false)
        // the row shows the favourite mark
        waitFor { find("收藏") != null }
        rowOf("HC-05").findViewById<android.view.View>(R.id.connectionIcon).performClick()
        // A second tap on a favourite asks for confirmation before removing it.
        assertNotNull(find("确定将此设备移出收藏吗？"))
        tap("确定")
        waitFor { find("收藏") == null }
    }

    @Test
    fun onlyAFavouriteAskedToPromptRaisesTheAlertWhenScanned() {
        // Inserted before the main screen starts: "desk" without prompting and "door" with it.
        runBlocking {
            val favorites = DataSourceManager.getFavorDeviceDataSource(AppDriver.app)
            favorites.insert(FavorDevice("00:11:22:33:44:55", "HC-05", "desk", false))
            favorites.insert(FavorDevice("66:77:88:99:AA:BB", "HC-06", "door", true))
        }
        toMainScreen()
        tap("搜索设备")
        val scan = startNext() as ScanActivity
        // Waits for both favourites to be loaded and for the scan to run, so the announcements
        // below are matched against them.
        waitFor { scan.viewModel.favorDevices.value?.size == 2 && scan.viewModel.scanning.value == true }
        announce("00:11:22:33:44:55", "HC-05", -50)
        waitFor { find("desk") != null }
        // "desk" is shown by its alias, yet no alert appears and the scan keeps running.
        assertTrue(shownDialogs().isEmpty())
        assertEquals(true, scan.viewModel.scanning.value)
        announce("66:77:88:99:AA:BB", "HC-06", -50)
        // The favourite that asks to prompt raises an alert naming its alias, and the scan stops.
        waitFor { find("搜索到收藏的设备 door，是否连接？") != null }
        assertEquals(false, scan.viewModel.scanning.value)
    }
}
