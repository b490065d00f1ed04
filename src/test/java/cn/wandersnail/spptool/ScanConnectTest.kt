/*
 * Tests the standard edition's scanning, connecting and connection list, with AppDriver announcing
 * devices, acting as the user, and answering Bluetooth calls. openScan() goes from the main screen
 * to the scan page and waits until discovery runs. Tests then announce devices, change the filter,
 * which is a JSON string in MMKV under scan_filter, and connect through the UUID dialog. The
 * checks cover the BTManager connection, the UUID stored for the address, and the main screen's
 * list of active connections. The last tests cover a refused socket, quick connect to the last
 * device, and an address read from a QR code.
 */
package cn.wandersnail.spptool

import android.bluetooth.BluetoothAdapter
import android.widget.EditText
import android.graphics.Bitmap
import android.graphics.Color
import cn.bingoogolapple.qrcode.zxing.ZXingView
import cn.wandersnail.spptool.data.entity.FavorDevice
import cn.wandersnail.spptool.entity.BTDevice
import cn.wandersnail.spptool.ui.common.others.ScanQrCodeActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.IOException
import android.widget.SeekBar
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.spptool.AppDriver.announce
import cn.wandersnail.spptool.AppDriver.confirmUuid
import cn.wandersnail.spptool.AppDriver.uuidInput
import cn.wandersnail.spptool.AppDriver.endDiscovery
import cn.wandersnail.spptool.AppDriver.find
import cn.wandersnail.spptool.AppDriver.shownDialogs
import cn.wandersnail.spptool.AppDriver.startNext
import cn.wandersnail.spptool.AppDriver.tap
import cn.wandersnail.spptool.AppDriver.toMainScreen
import cn.wandersnail.spptool.AppDriver.waitFor
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.data.source.Result
import cn.wandersnail.spptool.ui.standard.dev.DeviceActivity
import cn.wandersnail.spptool.ui.standard.main.ScanActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** Find devices, connect with a service UUID, and the active connections. */
@RunWith(RobolectricTestRunner::class)
class ScanConnectTest {
    @Before
    fun newProcess() = AppDriver.newProcess()

    /**
     * This is the Bluetooth base UUID carrying the 16-bit value FFE0.
     */
    private val uuid = "0000FFE0-0000-1000-8000-00805F9B34FB"

    private fun openScan(): ScanActivity {
        toMainScreen()
        tap("搜索设备")
        // Announcements only count once the view model reports scanning.
        return (startNext() as ScanActivity).also { scan -> waitFor { scan.viewModel.scanning.value == true } }
    }

    @Test
    fun foundDevicesAreListedAndTheFilterNarrowsThem() {
        val scan = openScan()
        announce("00:11:22:33:44:55", "HC-05", -50)
        announce("66:77:88:99:AA:BB", "HC-06", -90)
        endDiscovery()
        waitFor { find("HC-06") != null }
        assertNotNull(find("HC-05"))
        assertNotNull(find("66:77:88:99:AA:BB"))
        // Signal strength is shown as "<rssi> dBm".
        assertNotNull(find("-90 dBm"))

        shadowOf(scan).clickMenuItem(R.id.menuFilter)
        val dialog = shownDialogs().last()
        AppDriver.first<SeekBar>(dialog.window!!.decorView)!!.progress = 30   // -70 dBm
        // Closing the dialog applies the filter and restarts the scan. HC-06 at -90 then falls
        // below the threshold.
        dialog.dismiss()
        waitFor { find("HC-06") == null }
        // The pause lets the restart happen, and the wait makes sure the next announcements fall
        // into the new discovery.
        AppDriver.idle(400)
        waitFor { scan.viewModel.scanning.value == true }
        announce("00:11:22:33:44:55", "HC-05", -50)
        announce("66:77:88:99:AA:BB", "HC-06", -90)
        endDiscovery()
        waitFor { find("HC-05") != null }
        assertNull(find("HC-06"))
        // The chosen threshold is saved as part of the scan_filter string.
        assertTrue(MyApplication.mmkv.decodeString("scan_filter")!!.contains("-70"))
    }

    @Test
    fun aDeviceConnectedWithAUuidIsActiveUntilReleased() {
        val scan = openScan()
        announce("00:11:22:33:44:55", "HC-05", -50)
        tap("连接")
        confirmUuid(uuid)
        val device = startNext() as DeviceActivity
        // The scan page finishes as the device page opens.
        assertTrue(scan.isFinishing)
        // A function reference, so that each poll looks up the connection afresh.
        val connection = ::connection
        waitFor { connection()?.isConnected == true }
        // the UUID is remembered for the device
        runBlocking {
            val stored = DataSourceManager.getServiceUuidDataSource(AppDriver.app).selectOne("00:11:22:33:44:55")
            // The stored value is compared as a UUID, so the letter case of the text does not
            // matter.
            assertEquals(UUID.fromString(uuid), (stored as Result.Success).data!!.uuid)
        }
        // back on the main screen, keeping the connection
        device.onBackPressed()
        tap("保持连接")
        // the active device opens its page again, connected, without asking for the UUID
        tap("HC-05")
        val again = startNext() as DeviceActivity
        assertTrue(again.page.isConnected())
        again.onBackPressed()
        tap("保持连接")
        // Releasing removes the row and ends the connection, so the manager holds none for the
        // address.
        tap("释放")
        waitFor { find("HC-05") == null }
        assertNull(connection())
    }

    @Test
    fun theFilterMatchesNameOrAddressAndSignal() {
        // The name or address must contain "hc", in either case as HC-05 shows, and the signal
        // must reach -80. Printer fails on its name and HC-06 fails on its signal.
        MyApplication.mmkv.encode("scan_filter", """{"nameOrAddr":"hc","rssi":-80,"onlyNameNonnull":false,"onlyFavor":false}""")
        val scan = openScan()
        announce("00:11:22:33:44:55", "HC-05", -50)
        announce("66:77:88:99:AA:BB", "HC-06", -90)
        announce("12:34:56:78:9A:BC", "Printer", -40)
        // The replace gives AB:CD:EF:00:11:00, an address of hex digits only.
        announce("AB:CD:EF:00:HC:00".replace("HC", "11"), "hc-08", -79)
        endDiscovery()
        waitFor { find("HC-05") != null }
        assertNotNull(find("hc-08"))
        assertNull(find("HC-06"))
        assertNull(find("Printer"))

        // each close of the filter dialog applies it and restarts the scan once
        var updates = 0
        // Every value posted to foundDevices increments the counter.
        scan.viewModel.foundDevices.observeForever { updates++ }
        // Each window starts with scanning running and a zero count, runs the action, and then
        // counts the updates over 600 ms.
        fun updatesDuring(action: () -> Unit): Int {
            waitFor { scan.viewModel.scanning.value == true }
            updates = 0
            action()
            AppDriver.idle(600)
            return updates
        }
        scan.viewModel.rescan(true)     // pulled to refresh: the scan runs again
        val oneRescan = updatesDuring { scan.viewModel.rescan(true) }
        repeat(2) {
            // Closing the filter dialog, twice in turn, must cause exactly as many list updates as
            // a single rescan.
            assertEquals(oneRescan, updatesDuring {
                shadowOf(scan).clickMenuItem(R.id.menuFilter)
                shownDialogs().last().dismiss()
            })
        }
    }

    @Test
    fun cyclicScanStartsDiscoveryAgainWhenItEnds() {
        MyApplication.mmkv.encode("cyclic_scan", true)
        val scan = openScan()
        endDiscovery()
        // Right after discovery ends, scanning is false, and then the cyclic setting starts it
        // again.
        assertEquals(false, scan.viewModel.scanning.value)
        waitFor { scan.viewModel.scanning.value == true }
        // a rescan while discovering restarts it once; the new scan keeps what it finds
        scan.viewModel.rescan(true)
        AppDriver.idle(2500)
        announce("00:11:22:33:44:55", "HC-05", -50)
        AppDriver.idle(2000)
        assertNotNull(find("HC-05"))
    }

    @Test
    fun namedOnlyAndFavouritesOnlyAndTheFavouriteFoundAlert() {
        MyApplication.mmkv.encode("scan_filter", """{"nameOrAddr":"","rssi":-120,"onlyNameNonnull":true,"onlyFavor":false}""")
        var scan = openScan()
        announce("00:11:22:33:44:55", "HC-05", -50)
        announce("66:77:88:99:AA:BB", "", -50)
        endDiscovery()
        waitFor { find("HC-05") != null }
        // With onlyNameNonnull set, the nameless device is not listed, not even by its address.
        assertNull(find("66:77:88:99:AA:BB"))
        scan.finish()

        runBlocking {
            // The favourite has an empty name and the alias "door", which the alert is expected to
            // show.
            DataSourceManager.getFavorDeviceDataSource(AppDriver.app).insert(FavorDevice("66:77:88:99:AA:BB", "", "door", true))
        }
        MyApplication.mmkv.encode("scan_filter", """{"nameOrAddr":"","rssi":-120,"onlyNameNonnull":false,"onlyFavor":true}""")
        tap("搜索设备")
        scan = startNext() as ScanActivity
        // Announcing before the favourites have loaded could miss the match, so both conditions
        // are awaited.
        waitFor { scan.viewModel.favorDevices.value?.isNotEmpty() == true && scan.viewModel.scanning.value == true }
        announce("00:11:22:33:44:55", "HC-05", -50)
        announce("66:77:88:99:AA:BB", "", -50)
        // a favourite asked to be prompted stops the scan and raises the alert
        waitFor { shownDialogs().isNotEmpty() }
        assertNotNull(find("door"))
        assertEquals(false, scan.viewModel.scanning.value)
        // HC-05 is not a favourite, so the favourites-only filter leaves it out.
        assertNull(find("HC-05"))
    }

    @Test
    fun quickConnectGoesToTheLastDeviceWithItsUuidOnceAutoConfirmIsOn() {
        val scan = openScan()
        announce("00:11:22:33:44:55", "HC-05", -50)
        tap("连接")
        uuidInput().setText("not a uuid")
        tap("连接")
        // An invalid UUID is rejected without closing the dialog.
        assertTrue("a wrong UUID keeps the dialog open", shownDialogs().isNotEmpty())
        // The extra choice switches on auto-confirm, which is checked against MMKV further down.
        confirmUuid(uuid, "开启")
        var device = startNext() as DeviceActivity
        waitFor { connection()?.isConnected == true }
        assertTrue(MyApplication.mmkv.decodeBool("auto_confirm_uuid"))
        device.onBackPressed()
        // This time the device is disconnected instead of kept, so the connection list becomes
        // empty.
        tap("断开连接")
        waitFor { connection() == null }

        // the empty list offers the last device; with auto-confirm no UUID is asked for
        AppDriver.top().findViewById<android.view.View>(R.id.emptyIcon).performClick()
        device = startNext() as DeviceActivity
        // The UUID passed on may differ in letter case, so it is upper-cased before comparing.
        assertEquals(uuid, device.intent.getStringExtra("uuid_string")!!.uppercase())
        // No shown dialog has a text field, meaning the UUID was not asked for.
        assertTrue(shownDialogs().none { AppDriver.first<EditText>(it.window!!.decorView) != null })
    }

    @Test
    fun aFailedConnectIsReportedAndNothingIsRemembered() {
        // the device refuses: its socket fails to connect
        val socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
            .createRfcommSocketToServiceRecord(UUID.fromString(uuid))
        socket.close()
        // Connecting this socket now throws an IOException with "refused", and the page's log is
        // expected to contain that text.
        shadowOf(socket).setConnectException(IOException("refused"))
        val scan = openScan()
        announce("00:11:22:33:44:55", "HC-05", -50)
        tap("连接")
        confirmUuid(uuid)
        startNext() as DeviceActivity
        waitFor { AppDriver.app.getPage("00:11:22:33:44:55").logs.any { it.content.contains("refused") } }
        assertTrue(connection()?.isConnected != true)
        runBlocking {
            // The lookup succeeds but holds no data, so no UUID was stored for the address.
            assertNull((DataSourceManager.getServiceUuidDataSource(AppDriver.app).selectOne("00:11:22:33:44:55") as Result.Success).data)
        }
    }

    @Test
    fun aQrCodeWithAnAddressConnectsToThatDevice() {
        toMainScreen()
        tap("扫码连接")
        tap("知道了")
        val qr = startNext() as ScanQrCodeActivity
        // The QR code carries "BT:" followed by the address.
        val matrix = QRCodeWriter().encode("BT:00:11:22:33:44:55", BarcodeFormat.QR_CODE, 200, 200)
        val frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        // A set module becomes a black pixel, and everything else is white.
        for (x in 0 until 200) for (y in 0 until 200) frame.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        // The bitmap is decoded directly instead of through a camera frame.
        qr.findViewById<ZXingView>(R.id.zxingView).decodeQRCode(frame)
        waitFor { qr.isDestroyed }
        // back on the main screen, the UUID for the scanned address is asked for
        confirmUuid()
        val device = startNext() as DeviceActivity
        // The device extra carries the address read from the code.
        assertEquals("00:11:22:33:44:55", (device.intent.getParcelableExtra<BTDevice>("device"))!!.origin.address)
    }

    /**
     * This is null when the manager holds no connection for the address.
     */
    private fun connection() =
        BTManager.getInstance().getConnection(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"))
}
