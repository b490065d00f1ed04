/*
 * DevPage keeps the state of one Bluetooth serial device page. It registers as a BTManager
 * observer when it is built. It takes connection-state, read and write callbacks for the matching
 * device address, turns their bytes into text by the chosen encoding, and appends that text to a
 * size-capped log list. A timer started in onResume and stopped in onPause copies the counters
 * into LiveData and signals list changes. write() parses the input, stores history, appends the
 * configured line break and sends from an executor thread; the writing flag stops overlapping
 * jobs. device and serviceUuid must be set right after construction, because callbacks read device
 * and throw while it is unset.
 */
package cn.wandersnail.spptool.ui.standard.dev

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.ConnectCallback
import cn.wandersnail.bluetooth.Connection
import cn.wandersnail.bluetooth.EventObserver
import cn.wandersnail.commons.base.AppHolder
import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.commons.poster.RunOn
import cn.wandersnail.commons.poster.ThreadMode
import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.spptool.entity.Event
import cn.wandersnail.spptool.AppLogSaver
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.data.entity.ServiceUuid
import cn.wandersnail.spptool.data.entity.WriteHistory
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.data.source.local.WriteHistoryDataSource
import cn.wandersnail.spptool.entity.BTDevice
import cn.wandersnail.spptool.entity.DevPageSettings
import cn.wandersnail.spptool.ui.common.adapter.RealtimeLogListAdapter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.nio.charset.Charset
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutorService

class DevPage : EventObserver {
    var connection: Connection? = null
        private set
    lateinit var device: BTDevice
    /**
     * Counts bytes, not write calls: onWrite adds value.size for each failed write.
     */
    private var failWriteCount = 0
    /**
     * Sum of the content lengths of every entry in logs, kept in step under the same lock; addLog
     * uses it to decide when to trim.
     */
    private var logLength = 0
    /**
     * While true, the timer stops raising onDataSetChangeEvent, but logs still grow and the
     * counters still update.
     */
    var pause = false
    var receiveCount = 0
        private set
    lateinit var serviceUuid: UUID
    private var successWriteCount = 0
    /**
     * True from the moment write() claims the job until the worker finishes; it is checked and set
     * under synchronized(this).
     */
    private var writing = false
    val filterKeyword = MutableLiveData<String>()
    /**
     * Seeds the LiveData fields below; onDestroy writes their values back into it.
     */
    private val settings: DevPageSettings = MyApplication.instance.commonDevPageSettings
    val autoScroll = MutableLiveData<Boolean>().apply { value = settings.autoScroll }
    val showTimestamp = MutableLiveData<Boolean>().apply { value = settings.showTimestamp }
    val showWrite = MutableLiveData<Boolean>().apply { value = settings.showWrite }
    val showReceiveSetting = MutableLiveData<Boolean>().apply { value = settings.showReceiveSetting }
    val showWriteSetting = MutableLiveData<Boolean>().apply { value = settings.showWriteSetting }
    val writeDelay = MutableLiveData<Long>().apply { value = settings.writeDelay }
    var showEncoding = MutableLiveData<String>().apply { value = settings.showEncoding }
    var writeEncoding = MutableLiveData<String>().apply { value = settings.writeEncoding }
    val receivedBytes = MutableLiveData<Int>().apply { value = 0 }
    val writeSuccessBytes = MutableLiveData<Int>().apply { value = 0 }
    val writeFailBytes = MutableLiveData<Int>().apply { value = 0 }
    val hexContent = MutableLiveData<String>()
    val asciiContent = MutableLiveData<String>()
    val loopWrite = MutableLiveData<Boolean>().apply { value = false }
    val showLogSelectionTip = MutableLiveData<Boolean>().apply {
        value = !MyApplication.getMMKV().decodeBool("to_enter_log_selection_tip_shown")
    }
    val onDataSetChangeEvent = MutableLiveData<Event<Unit>>()
    /**
     * Changed only under synchronized(this) in addLog and clearLogs.
     */
    val logs = ArrayList<RealtimeLogListAdapter.Item>()
    /**
     * Connection state codes from onConnectionStateChanged: 0 disconnected, 1 connecting, 2
     * pairing, 3 paired, 4 connected, 5 released.
     */
    var state = MutableLiveData<Int>().apply { value = 0 }
    val onLoopLimitEvent = MutableLiveData<Event<Unit>>()
    val onInputFormatErrorEvent = MutableLiveData<Event<Unit>>()
    val canWrite = MutableLiveData<Boolean>().apply { value = false }
    private val writeHistoryDataSource: WriteHistoryDataSource = DataSourceManager.getWriteHistoryDataSource(getContext())
    private val executorService: ExecutorService = MyApplication.instance.executor
    /**
     * The byte counters are plain fields, so the UI totals change only when this tick copies them
     * into LiveData.
     */
    private val timer = object : AbstractTimer(true) {
        override fun onTick() {
            if (isRunning()) {
                if (!pause) {
                    onDataSetChangeEvent.value = Event(Unit)
                }
                receivedBytes.value = receiveCount
                writeSuccessBytes.value = successWriteCount
                writeFailBytes.value = failWriteCount
            }
        }
    }
    /**
     * Main-looper handler, so canWrite can be updated from the executor thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        BTManager.getInstance().registerObserver(this)
    }

    /**
     * Null or empty content is dropped. Once logLength passes 1,000,000, the oldest entries are
     * removed until more than 500,000 characters are gone. For example, at 1,000,010 with
     * 200,000-character entries, three are removed and 400,010 remains.
     */
    private fun addLog(content: String?, color: Int) {
        if (TextUtils.isEmpty(content)) {
            return
        }
        synchronized(this) {
            // 日志过长时移除最早的记录
            if (logLength > 1000000) {
                var removedLength = 0
                val iterator = logs.iterator()
                while (iterator.hasNext()) {
                    removedLength += iterator.next().content.length
                    iterator.remove()
                    if (removedLength > 500000) {
                        break
                    }
                }
                logLength -= removedLength
            }
            // The new entry is counted after trimming, so the total can go past 1,000,000 until
            // the next call.
            logLength += content!!.length
            logs.add(RealtimeLogListAdapter.Item(System.currentTimeMillis(), content, color))
        }
    }

    /**
     * Uses the top activity when there is one, otherwise the application instance.
     */
    private fun getContext(): Context {
        return AppHolder.getInstance().topActivity ?: MyApplication.instance
    }

    /**
     * 更新写入设备的开关状态
     */
    private fun updateCanWriteState() {
        // Posted because write() calls this from a worker thread, and LiveData.setValue must run
        // on the main thread.
        handler.post {
            canWrite.value = isConnected() && !writing
        }
    }

    /**
     * Resets the fields and their LiveData copies at once instead of waiting for a tick; this must
     * be called on the main thread.
     */
    fun clearCount() {
        successWriteCount = 0
        failWriteCount = 0
        receiveCount = 0
        writeFailBytes.value = 0
        writeSuccessBytes.value = 0
        receivedBytes.value = 0
    }

    /**
     * 清空日志
     */
    fun clearLogs() {
        synchronized(this) {
            logLength = 0
            logs.clear()
            // Sets LiveData inside the lock, so this too must run on the main thread.
            onDataSetChangeEvent.value = Event(Unit)
        }
    }

    /**
     * 清空队列
     */
    fun clearQueue() {
        connection?.clearQueue()
    }

    /**
     * 连接
     */
    fun connect() {
        // A connection that is already connected is kept; otherwise a new one is created for the
        // device and replaces the reference.
        if (connection != null && connection!!.isConnected) {
            return
        }
        connection = BTManager.getInstance().createConnection(device.origin)
        connection!!.connect(serviceUuid, object : ConnectCallback {
            // A failure is only logged here; state changes reach the page through
            // onConnectionStateChanged.
            override fun onFail(errMsg: String, e: Throwable?) {
                addLog(errMsg, ContextCompat.getColor(getContext(), R.color.errorColor))
                AppLogSaver.instance.log(Log.ERROR, errMsg)
            }

            override fun onSuccess() {
                // On success, the device address and service UUID are stored through the service
                // UUID data source.
                MainScope().launch {
                    val serviceUuidDataSource = DataSourceManager.getServiceUuidDataSource(getContext())
                    serviceUuidDataSource.insert(ServiceUuid(device.origin.address, serviceUuid))
                }
            }
        })
    }

    /**
     * 断开连接
     */
    fun disconnect() {
        connection?.disconnect()
    }

    fun dismissLogSelectionTip() {
        MyApplication.getMMKV().encode("to_enter_log_selection_tip_shown", true)
        showLogSelectionTip.value = false
    }

    /**
     * 是否已连接
     */
    fun isConnected(): Boolean {
        return state.value == 4
    }

    fun isDisconnected(): Boolean {
        // Both 0 and 5 count as disconnected, while 1 to 3 count as neither connected nor
        // disconnected.
        return state.value == 5 || state.value == 0
    }

    override fun onBluetoothAdapterStateChanged(state: Int) {
        // Other adapter states give an empty message, which addLog drops but AppLogSaver still
        // receives.
        val msg = when (state) {
            BluetoothAdapter.STATE_OFF -> getContext().getString(R.string.bluetooth_off)
            BluetoothAdapter.STATE_ON -> getContext().getString(R.string.bluetooth_on)
            else -> ""
        }
        AppLogSaver.instance.log(Log.DEBUG, msg)
        addLog(msg, Color.BLACK)
    }

    @RunOn(ThreadMode.MAIN)
    override fun onConnectionStateChanged(device: BluetoothDevice, state: Int) {
        // The observer is registered on the shared BTManager, so events for other devices are
        // ignored.
        if (this.device.origin.address != device.address) {
            return
        }
        this.state.value = state
        val msg = when (state) {
            0 -> getContext().getString(R.string.disconnected)
            1 -> getContext().getString(R.string.connecting)
            2 -> getContext().getString(R.string.pairing)
            3 -> getContext().getString(R.string.paired)
            4 -> getContext().getString(R.string.connected)
            // Clearing loopWrite ends a running write loop after its current send and sleep.
            5 -> {
                loopWrite.value = false
                getContext().getString(R.string.connection_released)
            }
            else -> ""
        }
        AppLogSaver.instance.log(Log.DEBUG, msg)
        updateCanWriteState()
        addLog(msg, Color.BLACK)
    }

    @Throws(CloneNotSupportedException::class)
    fun onDestroy() {
        // Each value was seeded from settings at construction, so the !! assumes none was later
        // set to null.
        settings.showEncoding = showEncoding.value!!
        settings.writeEncoding = writeEncoding.value!!
        settings.autoScroll = autoScroll.value!!
        settings.showTimestamp = showTimestamp.value!!
        settings.showWrite = showWrite.value!!
        settings.showReceiveSetting = showReceiveSetting.value!!
        settings.showWriteSetting = showWriteSetting.value!!
        settings.writeDelay = writeDelay.value!!
        MyApplication.instance.updateCommonDevPageSettings(settings)
        BTManager.getInstance().unregisterObserver(this)
    }

    fun onPause() {
        timer.stop()
    }

    override fun onRead(device: BluetoothDevice, value: ByteArray) {
        if (this.device.origin.address != device.address) {
            return
        }
        receiveCount += value.size
        // "hex" selects a hex dump; any other value is used as a charset name, and Charset.forName
        // throws for an unknown name.
        val string = if (showEncoding.value == "hex") {
            StringUtils.toHex(value)
        } else {
            String(value, Charset.forName(showEncoding.value!!))
        }
        val keyword = filterKeyword.value
        // Matching ignores case. Data that does not match is still counted and passed to
        // AppLogSaver, but it is not shown.
        if (!TextUtils.isEmpty(keyword)) {
            if (string.contains(keyword!!, true)) {
                addLog(string, -16217038)
            }
        } else {
            addLog(string, -16217038)
        }
        AppLogSaver.instance.log(Log.DEBUG, string)
    }

    fun onResume() {
        timer.start(100L, 300L)
    }

    /**
     * tag is the encoding that write() passed to connection.write, so the bytes are decoded the
     * same way they were encoded.
     */
    override fun onWrite(device: BluetoothDevice, tag: String, value: ByteArray, result: Boolean) {
        if (this.device.origin.address != device.address) {
            return
        }
        if (result) {
            successWriteCount += value.size
        } else {
            failWriteCount += value.size
        }
        val string = if (tag == "hex") {
            StringUtils.toHex(value)
        } else {
            String(value, Charset.forName(tag))
        }
        // Written data is shown only when showWrite is on; the counters update either way.
        if (showWrite.value == true) {
            val keyword = filterKeyword.value
            if (!TextUtils.isEmpty(keyword)) {
                if (string.contains(keyword!!, true)) {
                    addLog(string, -13797145)
                }
            } else {
                addLog(string, -13797145)
            }
        }
        AppLogSaver.instance.log(Log.DEBUG, string)
    }

    fun toggleReceiveSettingView() {
        showReceiveSetting.value = !showReceiveSetting.value!!
    }

    fun toggleWriteSettingView() {
        showWriteSetting.value = !showWriteSetting.value!!
    }

    fun write() {
        // The check and the set happen under one lock, so a second call while a job is pending
        // returns at once.
        synchronized(this) {
            if (writing) {
                return
            }
            writing = true
        }
        updateCanWriteState()
        val encoding = writeEncoding.value!!
        // A loop with a delay under 5 ms is refused, and the flag is released again.
        if (loopWrite.value!! && writeDelay.value!! < 5L) {
            onLoopLimitEvent.value = Event(Unit)
            writing = false
            updateCanWriteState()
            return
        }
        var bytes: ByteArray
        val str: String
        if (encoding == "hex") {
            // Spaces are removed, and an odd length gets a leading zero: "ABC" becomes "0ABC",
            // which gives the bytes 0x0A and 0xBC.
            var hex = hexContent.value?.replace(" ", "") ?: ""
            if (hex.length % 2 != 0) {
                hex = "0$hex"
            }
            bytes = ByteArray(hex.length / 2)
            try {
                for (i in bytes.indices) {
                    // A pair that is not hex, such as "G1", throws NumberFormatException, which
                    // the catch below reports as a format error.
                    bytes[i] = hex.substring(i * 2, i * 2 + 2).toInt(16).toByte()
                }
            } catch (e: NumberFormatException) {
                onInputFormatErrorEvent.value = Event(Unit)
                writing = false
                updateCanWriteState()
                return
            }
            // In hex mode str is used only for the empty check; the history value is rebuilt from
            // the parsed bytes.
            str = hex.uppercase(Locale.ENGLISH)
        } else {
            str = asciiContent.value ?: ""
            bytes = str.toByteArray(Charset.forName(encoding))
        }
        // Empty input, including input made only of spaces in hex mode, is reported as a format
        // error.
        if (str.isEmpty()) {
            onInputFormatErrorEvent.value = Event(Unit)
            writing = false
            updateCanWriteState()
            return
        }
        MainScope().launch {
            val value = if (encoding == "hex") StringUtils.toHex(bytes) else str
            writeHistoryDataSource.insert(WriteHistory(encoding, value, System.currentTimeMillis()))
        }
        // 按设置追加换行符
        when (MyApplication.getMMKV().decodeInt("line_break", 0)) {
            1 -> {
                bytes = bytes.copyOf(bytes.size + 2)
                bytes[bytes.size - 2] = 13
                bytes[bytes.size - 1] = 10
            }
            2 -> {
                bytes = bytes.copyOf(bytes.size + 1)
                bytes[bytes.size - 1] = 10
            }
            3 -> {
                bytes = bytes.copyOf(bytes.size + 1)
                bytes[bytes.size - 1] = 13
            }
        }
        executorService.execute {
            // The delay is read once, but loopWrite is read again after every send, so turning the
            // loop off stops it after the current send and sleep.
            val delay = (if (loopWrite.value!!) writeDelay.value!! else 0).toLong()
            do {
                // No callback is passed here; results come back through onWrite, with the encoding
                // as the tag.
                connection!!.write(encoding, bytes, null)
                if (delay > 0L) {
                    try {
                        Thread.sleep(delay)
                    } catch (e: Exception) {
                    }
                }
            } while (loopWrite.value!!)
            // The flag is cleared under the same lock that write() checks, which lets a new job
            // start.
            synchronized(this) {
                writing = false
                updateCanWriteState()
            }
        }
    }
}
