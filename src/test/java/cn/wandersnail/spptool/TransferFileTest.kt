/*
 * Tests sending a picked file to the connected device in packages of a set size, with a set pause
 * between them. openTransfer opens the transfer screen from the device page's menu and fills its
 * first two fields with size and delay, in that order. pick answers the screen's
 * ACTION_OPEN_DOCUMENT request with a FileProvider Uri for a file in the cache. Packages are
 * counted by a BTManager observer whose onWrite sees each write, while deviceReceives reads the
 * device's side.
 */
package cn.wandersnail.spptool

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.widget.EditText
import androidx.core.content.FileProvider
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.EventObserver
import cn.wandersnail.spptool.AppDriver.all
import cn.wandersnail.spptool.AppDriver.deviceReceives
import cn.wandersnail.spptool.AppDriver.find
import cn.wandersnail.spptool.AppDriver.openDevicePage
import cn.wandersnail.spptool.AppDriver.socket
import cn.wandersnail.spptool.AppDriver.startNext
import cn.wandersnail.spptool.AppDriver.tap
import cn.wandersnail.spptool.AppDriver.waitFor
import cn.wandersnail.spptool.ui.standard.transfile.TransferFileActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A file sent to the connected device in packages. */
@RunWith(RobolectricTestRunner::class)
class TransferFileTest {
    @Before
    fun newProcess() = AppDriver.newProcess()

    /** From the device page's menu, with [size] bytes a package and [delay] ms between them. */
    private fun openTransfer(size: String, delay: String): TransferFileActivity {
        val page = openDevicePage()
        shadowOf(page).clickMenuItem(R.id.menuTransferFile)
        val transfer = startNext() as TransferFileActivity
        val edits = all(transfer.window.decorView).filterIsInstance<EditText>()
        // The order of the fields is taken from the layout: the first is the package size and the
        // second the delay.
        edits[0].setText(size)
        edits[1].setText(delay)
        return transfer
    }

    /** The user picks [content] as a file: the document picker answers with its Uri. */
    private fun pick(transfer: Activity, content: ByteArray): String {
        tap("选择文件")
        val request = shadowOf(transfer).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        val file = File(transfer.cacheDir, "firmware.bin").apply { writeBytes(content) }
        // The authority must match the app's FileProvider declaration, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(transfer, "cn.wandersnail.spptool.fileprovider", file)
        // receiveResult hands the Uri to the screen as if the picker had returned it.
        shadowOf(transfer).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        // The screen shows the picked Uri, so it is returned for the test to look for.
        return uri.toString()
    }

    @Test
    fun aFileIsSentInPackagesAndCanBeSentAgain() {
        val transfer = openTransfer("1000", "10")
        // Multiplying by 7 gives varied bytes, so a package sent twice or out of order would fail
        // the comparison.
        val content = ByteArray(2500) { (it * 7).toByte() }
        val packages = java.util.Collections.synchronizedList(ArrayList<Int>())
        BTManager.getInstance().registerObserver(object : EventObserver {
            override fun onWrite(device: BluetoothDevice, tag: String, value: ByteArray, result: Boolean) {
                packages.add(value.size)
            }
        })
        val shown = pick(transfer, content)
        // Before sending, progress reads 0 of 2500.
        waitFor { find(shown) != null && find("0/2500") != null }

        tap("发送")
        assertArrayEquals(content, deviceReceives(2500))
        waitFor(what = "the end of the transfer") { find("发送完成") != null && find("2500/2500") != null && find("100.00%") != null }
        // 2500 bytes at 1000 a package: two full packages, then the remaining 500.
        assertEquals(listOf(1000, 1000, 500), packages)
        // Progress 10000 goes with the shown "100.00%".
        assertEquals(10000, transfer.findViewById<android.widget.ProgressBar>(R.id.progressBar).progress)

        tap("发送")
        assertArrayEquals("the same file a second time", content, deviceReceives(2500))
        // The second send adds three more packages, making six.
        waitFor { packages.size == 6 }
    }

    @Test
    fun aPackageSizeOfZeroIsRefused() {
        val transfer = openTransfer("0", "0")
        pick(transfer, ByteArray(10))
        tap("发送")
        // A size of 0 is refused with a toast, and the send button stays enabled.
        assertEquals("包大小必须大于0", ShadowToast.getTextOfLatestToast())
        assertTrue(transfer.findViewById<android.view.View>(R.id.sendButton).isEnabled)
    }

    @Test
    fun anEmptyDelaySendsWithoutPause() {
        // An empty delay counts as no pause, and all 2500 bytes still arrive.
        val transfer = openTransfer("1000", "")
        val content = ByteArray(2500) { it.toByte() }
        pick(transfer, content)
        tap("发送")
        assertArrayEquals(content, deviceReceives(2500))
    }

    @Test
    fun backWhileSendingAsksThenStops() {
        // 1000 bytes in 10-byte packages make 100 packages with 50 ms between them, slow enough to
        // press back midway.
        val transfer = openTransfer("10", "50")
        val packages = java.util.concurrent.atomic.AtomicInteger()
        BTManager.getInstance().registerObserver(object : EventObserver {
            override fun onWrite(device: BluetoothDevice, tag: String, value: ByteArray, result: Boolean) {
                packages.incrementAndGet()
            }
        })
        pick(transfer, ByteArray(1000))
        tap("发送")
        // 30 bytes means three packages have arrived, so sending is under way.
        deviceReceives(30)
        transfer.onBackPressed()
        tap("确定")
        waitFor { transfer.isDestroyed }
        val stoppedAt = packages.get()
        // 500 ms would allow about ten more packages at 50 ms each had sending gone on.
        AppDriver.idle(500)
        // the package in flight and the one it had queued may still go; 50 ms each, 100 in all
        assertTrue(packages.get() <= stoppedAt + 2)
    }

    @Test
    fun aDroppedConnectionStopsTheTransfer() {
        val transfer = openTransfer("10", "50")
        pick(transfer, ByteArray(1000) { it.toByte() })
        tap("发送")
        deviceReceives(30)
        // Closing the feeder on the connection's socket drops the link in the middle of the
        // transfer.
        shadowOf(socket()).inputStreamFeeder.close()
        waitFor(what = "the transfer to stop") { find("已断开") != null }
        // After the drop, the send button is enabled again.
        waitFor(what = "picking to be offered again") { transfer.findViewById<android.view.View>(R.id.sendButton).isEnabled }
    }
}
