/*
 * Runs the basic edition from its scan screen. One device is bonded before the scan starts and
 * another is found by discovery. The test checks that the bonded one is listed first, that
 * connecting through the UUID dialog opens the basic device screen, and that bytes sent by the
 * device are counted on the app's page for that address.
 */
package cn.wandersnail.spptool

import android.bluetooth.BluetoothAdapter
import android.widget.ListView
import cn.wandersnail.spptool.AppDriver.allowEverything
import cn.wandersnail.spptool.AppDriver.announce
import cn.wandersnail.spptool.AppDriver.app
import cn.wandersnail.spptool.AppDriver.deviceSends
import cn.wandersnail.spptool.AppDriver.endDiscovery
import cn.wandersnail.spptool.AppDriver.first
import cn.wandersnail.spptool.AppDriver.start
import cn.wandersnail.spptool.AppDriver.startNext
import cn.wandersnail.spptool.AppDriver.tap
import cn.wandersnail.spptool.AppDriver.uuidInput
import cn.wandersnail.spptool.AppDriver.waitFor
import cn.wandersnail.spptool.entity.BTDevice
import cn.wandersnail.spptool.ui.basic.BasicDeviceActivity
import cn.wandersnail.spptool.ui.basic.BasicScanDevActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The basic edition, started by intent: bonded devices first, connect, receive. */
@RunWith(RobolectricTestRunner::class)
class BasicEditionTest {
    @Before
    fun newProcess() = AppDriver.newProcess()

    @Test
    fun aBondedDeviceIsListedFirstConnectsAndItsBytesArrive() {
        allowEverything()
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val bonded = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(bonded).setName("HC-05")
        // Bonded devices are set on the shadow adapter before the scan screen starts, so they are
        // already there when it builds its list.
        shadowOf(adapter).setBondedDevices(setOf(bonded))
        val scan = start(BasicScanDevActivity::class.java)
        waitFor { scan.viewModel.scanning.value == true }
        announce("66:77:88:99:AA:BB", "HC-06", -40)
        endDiscovery()
        val list = first<ListView>(scan.binding.root)!!
        // Two rows, the bonded device and the announced one, with the bonded address expected at
        // index 0.
        waitFor(what = "both devices") { list.adapter.count == 2 }
        assertEquals("00:11:22:33:44:55", (list.adapter.getItem(0) as BTDevice).origin.address)
        tap("连接")
        // Waits for the dialog's input; the offered UUID is kept and no auto-confirm answer is
        // given.
        uuidInput()
        tap("连接")
        startNext() as BasicDeviceActivity
        // The page is got from the application by address, not from the activity.
        val page = app.getPage("00:11:22:33:44:55")
        waitFor(what = "the connection") { page.isConnected() }
        deviceSends("hello".toByteArray())
        // "hello" is 5 bytes, so the received counter reaches 5.
        waitFor(what = "the bytes") { page.receivedBytes.value == 5 }
    }
}
