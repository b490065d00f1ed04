/*
 * Sends an input stream over an existing Bluetooth connection as a chain of writes, with one
 * packet outstanding at a time. send reads the stream on a background executor into packets of
 * packageSize bytes, queues them and writes the first one. Each onWrite callback then writes the
 * next packet or retries the failed one. sending is the shared stop flag that the activity, the
 * reader loop and onWrite all check. totalLength must be set by the activity before send so that
 * progress and completion work.
 */
package cn.wandersnail.spptool.ui.standard.transfile

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.Connection
import cn.wandersnail.bluetooth.EventObserver
import cn.wandersnail.commons.poster.RunOn
import cn.wandersnail.commons.poster.ThreadMode
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.entity.BTDevice
import java.io.InputStream
import java.text.DecimalFormat
import java.util.concurrent.ConcurrentLinkedQueue

class TransferFileViewModel : BaseViewModel(), EventObserver {
    /**
     * Assigned in send before sending becomes true, and onWrite uses it only while sending is
     * true.
     */
    private lateinit var connection: Connection
    lateinit var device: BTDevice
    /**
     * delay and packageSize are kept as strings and parsed where they are used.
     */
    val delay = MutableLiveData<String>()
    val packageSize = MutableLiveData<String>()
    val path = MutableLiveData<String>()
    val max = MutableLiveData<Int>()
    val progress = MutableLiveData<Int>()
    val percent = MutableLiveData<String>()
    val progressLabel = MutableLiveData<String>()
    val state = MutableLiveData<String>()
    /**
     * Filled by the reader thread and drained by onWrite, so it has to be a concurrent queue.
     */
    val queue = ConcurrentLinkedQueue<ByteArray>()
    val sending = MutableLiveData<Boolean>()
    val fileSelected = MutableLiveData<Boolean>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Counts consecutive failed writes. It is reset on each success and before the first write.
     */
    private var failCount = 0
    // 总包大小
    var totalLength: Long = 0
    // 已发送的包大小
    var sentLength: Long = 0
    private var lastUpdateUiTime = 0L

    init {
        delay.value = "0"
        packageSize.value = "10240"
        path.value = getString(R.string.unselected)
        // A maximum of 10000 lets the progress bar show hundredths of a percent.
        max.value = 10000
        progress.value = 0
        percent.value = "0%"
        progressLabel.value = "-/-"
        state.value = ""
        sending.value = false
        fileSelected.value = false
    }
    
    @RunOn(ThreadMode.MAIN)
    override fun onConnectionStateChanged(device: BluetoothDevice, connectionState: Int) {
        // 4：已连接
        if (connectionState != 4) {
            sending.value = false
            state.value = getString(R.string.disconnected)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        BTManager.getInstance().registerObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        BTManager.getInstance().unregisterObserver(this)
    }

    /**
     * On success, the delay sleep blocks this callback thread before the next write's result can
     * arrive, which is what slows the sending. On failure, the post-increment compares the old
     * count, so the first four consecutive failures are retried and the fifth stops the send.
     */
    override fun onWrite(device: BluetoothDevice, tag: String, value: ByteArray, success: Boolean) {
        if (sending.value!!) {
            if (success) {
                failCount = 0
                sentLength += value.size
                if (!queue.isEmpty()) {
                    connection.write("hex", queue.remove(), null)
                    //用控制delay的值改变发送速度
                    val del = delay.value?.toLongOrNull() ?: 0L
                    if (del > 0) {
                        try {
                            Thread.sleep(del)
                        } catch (ignore: Exception) {
                        }
                    }
                } else {
                    handler.post {
                        state.value = getString(R.string.send_complete)
                    }
                }
                updateProgress()
            } else {
                if (failCount++ > 3) {
                    //连续多次失败的话就取消发送
                    handler.post {
                        sending.value = false
                        state.value = getString(R.string.send_fail_continuous_write_fail)
                    }
                } else {
                    connection.write("hex", value, null)
                }
            }
        }
    }

    /**
     * Returns silently when the device has no connection. The whole stream is queued before the
     * first write, and a cleared sending flag stops the reading early.
     */
    fun send(input: InputStream) {
        connection = BTManager.getInstance().getConnection(device.origin) ?: return
        val size = packageSize.value!!.toInt()
        if (size <= 0) {
            ToastUtils.showShort("包大小必须大于0")
            return
        }
        sending.value = true
        // A file sent before counts from 0 again, or the progress would end this send at once.
        sentLength = 0
        queue.clear()
        updateProgress()
        MyApplication.instance.executor.execute {
            val buf = ByteArray(size)
            var len: Int
            //读取文件存入队列
            while (input.read(buf).also { len = it } != -1 && sending.value!!) {
                // The buffer is reused, so each packet is copied at its real length. For example,
                // 25000 bytes with size 10240 gives packets of 10240, 10240 and 4520 bytes.
                queue.add(buf.copyOf(len))
            }
            input.close()
            if (!queue.isEmpty()) {
                failCount = 0
                connection.write("hex", queue.remove(), null)
            }
        }
    }

    /**
     * UI updates are limited to one per 200 ms until sent reaches total. For example, 5120 of
     * 20480 gives a rate of 0.25, shown as "25.00%" with progress 2500.
     */
    fun updateProgress() {
        // 发送完成时不限频，保证最终进度和状态能更新
        if (sentLength < totalLength && System.currentTimeMillis() - lastUpdateUiTime < 200) {
            return
        }
        lastUpdateUiTime = System.currentTimeMillis()
        handler.post {
            progressLabel.value = "$sentLength/$totalLength"
            val rate = if (totalLength == 0L) 0f else sentLength.toFloat() / totalLength
            percent.value = "${DecimalFormat("#0.00").format((rate * 100))}%"
            progress.value = (max.value!! * rate).toInt()
            // 总大于0，并且已发送等于总大小，则发送完成
            if (totalLength in 1..sentLength) {
                sending.value = false
            }
        }
    }
}
