/*
 * Hosts the devices fragment, which no activity of the app shows, in fragment-testing's host after
 * the main screen is up. The test checks that a device found while the fragment scans can be
 * connected, opening the device page.
 */
package cn.wandersnail.spptool

import cn.wandersnail.spptool.AppDriver.announce
import cn.wandersnail.spptool.AppDriver.confirmUuid
import cn.wandersnail.spptool.AppDriver.find
import cn.wandersnail.spptool.AppDriver.startNext
import cn.wandersnail.spptool.AppDriver.tap
import cn.wandersnail.spptool.AppDriver.toMainScreen
import cn.wandersnail.spptool.AppDriver.waitFor
import cn.wandersnail.spptool.ui.standard.dev.DeviceActivity
import cn.wandersnail.spptool.ui.standard.main.DevicesFragment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DevicesFragmentTest {
    @Before
    fun setUp() = AppDriver.newProcess()

    /** The older devices tab, which no activity hosts, in the fragment host: it scans on resume, and a row connects. */
    @Test
    fun theOlderDevicesTabListsAScannedDevice() {
        toMainScreen()
        // The scenario's activity is not in the driver's task, but find still reaches its views
        // because it looks through every resumed activity.
        AppDriver.inFragmentHost<DevicesFragment>()
        announce("00:11:22:33:44:66", "HC-06", -48)
        waitFor(what = "the device in the scan page") { find("HC-06") != null }
        tap("连接")
        confirmUuid()
        // startNext takes the activity the fragment asked for once the UUID dialog is confirmed.
        assertTrue(startNext() is DeviceActivity)
    }
}
