package cn.wandersnail.spptool

import android.bluetooth.BluetoothAdapter
import android.widget.EditText
import android.widget.SeekBar
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.spptool.AppDriver.announce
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** J3, J4, J8: find devices, connect with a service UUID, and the active connections. */
@RunWith(RobolectricTestRunner::class)
class ScanConnectTest {
    private val uuid = "0000FFE0-0000-1000-8000-00805F9B34FB"

    private fun openScan(): ScanActivity {
        toMainScreen()
        tap("搜索设备")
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
        assertNotNull(find("-90 dBm"))

        shadowOf(scan).clickMenuItem(R.id.menuFilter)
        val dialog = shownDialogs().last()
        AppDriver.first<SeekBar>(dialog.window!!.decorView)!!.progress = 30   // -70 dBm
        dialog.dismiss()
        waitFor { find("HC-06") == null }
        AppDriver.idle(400)
        waitFor { scan.viewModel.scanning.value == true }
        announce("00:11:22:33:44:55", "HC-05", -50)
        announce("66:77:88:99:AA:BB", "HC-06", -90)
        endDiscovery()
        waitFor { find("HC-05") != null }
        assertNull(find("HC-06"))
        assertTrue(MyApplication.mmkv.decodeString("scan_filter")!!.contains("-70"))
    }

    @Test
    fun aDeviceConnectedWithAUuidIsActiveUntilReleased() {
        val scan = openScan()
        announce("00:11:22:33:44:55", "HC-05", -50)
        tap("连接")
        waitFor { shownDialogs().isNotEmpty() }
        AppDriver.first<EditText>(shownDialogs().last().window!!.decorView)!!.setText(uuid)
        tap("连接")
        tap("暂不")
        val device = startNext() as DeviceActivity
        assertTrue(scan.isFinishing)
        val connection = { BTManager.getInstance().getConnection(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")) }
        waitFor { connection()?.isConnected == true }
        // the UUID is remembered for the device
        runBlocking {
            val stored = DataSourceManager.getServiceUuidDataSource(AppDriver.app).selectOne("00:11:22:33:44:55")
            assertEquals(UUID.fromString(uuid), (stored as Result.Success).data!!.uuid)
        }
        // back on the main screen, keeping the connection
        device.onBackPressed()
        tap("保持连接")
        waitFor { find("HC-05") != null }
        tap("释放")
        waitFor { find("HC-05") == null }
        assertNull(connection())
    }
}
