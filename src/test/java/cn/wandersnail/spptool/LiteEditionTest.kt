/*
 * Tests the lite edition by starting its activities directly, with AppDriver acting as the
 * Bluetooth device and the user. One test finds a device, connects after a UUID confirmation, and
 * checks data flowing in each direction, both once and in loop mode. The others open the side
 * drawer on the scan page to check the about entry, and to check that clearing the cache keeps a
 * switched setting, which is stored in MMKV.
 */
package cn.wandersnail.spptool

import android.view.Gravity
import cn.wandersnail.spptool.AppDriver.allowEverything
import cn.wandersnail.spptool.AppDriver.announce
import cn.wandersnail.spptool.AppDriver.confirmUuid
import cn.wandersnail.spptool.AppDriver.deviceReceives
import cn.wandersnail.spptool.AppDriver.deviceSends
import cn.wandersnail.spptool.AppDriver.endDiscovery
import cn.wandersnail.spptool.AppDriver.find
import cn.wandersnail.spptool.AppDriver.first
import cn.wandersnail.spptool.AppDriver.rowOf
import cn.wandersnail.spptool.AppDriver.start
import cn.wandersnail.spptool.AppDriver.startNext
import cn.wandersnail.spptool.AppDriver.tap
import cn.wandersnail.spptool.AppDriver.waitFor
import cn.wandersnail.spptool.ui.common.others.AboutActivity
import cn.wandersnail.spptool.ui.lite.dev.DeviceActivity
import cn.wandersnail.spptool.ui.lite.scan.ScanActivity
import cn.wandersnail.widget.textview.SwitchButton
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The lite edition, started by intent: scan, connect, data both ways, the side menu. */
@RunWith(RobolectricTestRunner::class)
class LiteEditionTest {
    @Before
    fun newProcess() = AppDriver.newProcess()

    @Test
    fun aFoundDeviceConnectsAndDataGoesBothWaysOnceAndInALoop() {
        allowEverything()
        val scan = start(ScanActivity::class.java)
        // The device is only announced once the view model reports scanning, so it falls into this
        // discovery.
        waitFor { scan.viewModel.scanning.value == true }
        announce("00:11:22:33:44:55", "HC-05", -50)
        endDiscovery()
        tap("连接")
        confirmUuid()
        val page = startNext() as DeviceActivity
        waitFor(what = "the connection") { page.viewModel.isConnected() }
        deviceSends("hello".toByteArray())
        // "hello" is five bytes, and the received counter reaches 5 only after all of them arrive.
        waitFor(what = "the bytes") { page.viewModel.receivedBytes.value == 5 }
        // the page sends hex unless another encoding is chosen
        page.viewModel.hexContent.value = "70 69 6E 67"
        // The hex pairs 70 69 6E 67 are the ASCII bytes of "ping", which is what the device must
        // read.
        tap("发送")
        assertArrayEquals("ping".toByteArray(), deviceReceives(4))
        page.viewModel.loopWrite.value = true
        page.viewModel.writeDelay.value = 50L
        tap("发送")
        // With loop mode on and a 50 ms delay, the content is written repeatedly. Twelve bytes are
        // three writes of four.
        assertArrayEquals("pingpingping".toByteArray(), deviceReceives(12))
        page.viewModel.loopWrite.value = false
    }

    @Test
    fun theSideMenuOpensAbout() {
        allowEverything()
        val scan = start(ScanActivity::class.java)
        // Passing false opens the drawer without animation, so its rows are on screen before the
        // next tap.
        scan.binding.drawerLayout.openDrawer(Gravity.START, false)
        tap("关于")
        assertTrue(startNext() is AboutActivity)
    }

    @Test
    fun theSideMenuCleansTheCacheAndKeepsASwitchedSetting() {
        allowEverything()
        // 2048 bytes are 2048 / 1024 = 2.00 KB, which is the size the drawer is expected to show.
        val cached = File(AppDriver.app.cacheDir, "old.txt").apply { writeBytes(ByteArray(2048)) }
        val scan = start(ScanActivity::class.java)
        scan.binding.drawerLayout.openDrawer(Gravity.START, false)
        waitFor(what = "the cache size") { find("2.00KB") != null }
        // The switch is found in the row labelled 循环扫描 and clicked once, which turns cyclic
        // scanning on.
        first<SwitchButton>(rowOf("循环扫描"))!!.performClick()
        tap("清除缓存")
        // After clearing, the file is gone and the size reads 0B.
        waitFor(what = "the emptied cache") { !cached.exists() && find("0B") != null }
        // the list was shown again, with the switch as the user left it
        assertTrue(first<SwitchButton>(rowOf("循环扫描"))!!.isChecked)
        // The switch state was written to MMKV under cyclic_scan, not only shown.
        assertTrue(MyApplication.mmkv.decodeBool("cyclic_scan"))
    }
}
