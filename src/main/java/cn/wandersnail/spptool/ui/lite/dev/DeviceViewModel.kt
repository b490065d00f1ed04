/*
 * Backs a Bluetooth serial device page: it opens a connection to a BTDevice on a service UUID,
 * logs connection, adapter, read and write events, and sends user input once or in a loop.
 * BTManager delivers events through EventObserver callbacks. Each callback adds counts to plain
 * ints and appends coloured entries to a shared log list under this object's lock. A timer started
 * in onResume and stopped in onPause copies the counters into LiveData and fires list refresh
 * events. Display settings are read from MMKV when the object is built and saved back as JSON in
 * onDestroy.
 */
package cn.wandersnail.spptool.ui.lite.dev

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.graphics.Color
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.ConnectCallback
import cn.wandersnail.bluetooth.Connection
import cn.wandersnail.bluetooth.EventObserver
import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.commons.poster.RunOn
import cn.wandersnail.commons.poster.ThreadMode
import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.spptool.entity.Event
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.entity.BTDevice
import cn.wandersnail.spptool.entity.DevPageSettings
import cn.wandersnail.spptool.data.entity.ServiceUuid
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.ui.common.adapter.RealtimeLogListAdapter

import com.tencent.mmkv.MMKV

import io.reactivex.android.schedulers.AndroidSchedulers

import java.nio.charset.Charset
import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * device and serverUuid are lateinit and must be set before connect() is called. onCreate
 * registers this object with BTManager, and onDestroy unregisters it.
 */
class DeviceViewModel:BaseViewModel(), EventObserver {
    private val executorService = MyApplication.instance.executor
    lateinit var device: BTDevice
    lateinit var serverUuid: UUID
    val filterKeyword = MutableLiveData<String>()
    private var connection: Connection? = null
    /**
     * settings must be declared before the LiveData fields below, because their initial values are
     * read from it while the object is built.
     */
    private val settings = loadSettings()
    val autoScroll: MutableLiveData<Boolean> = MutableLiveData(settings.autoScroll)
    val showWrite: MutableLiveData<Boolean> = MutableLiveData(settings.showWrite)
    val showReceiveSetting: MutableLiveData<Boolean> = MutableLiveData(settings.showReceiveSetting)
    val showWriteSetting: MutableLiveData<Boolean> = MutableLiveData(settings.showWriteSetting)
    val writeDelay: MutableLiveData<Long> = MutableLiveData(settings.writeDelay)
    var showEncoding = MutableLiveData(settings.showEncoding)
    var writeEncoding = MutableLiveData(settings.writeEncoding)
    private var writing = false
    private var receiveCount = 0
    private var successWriteCount = 0
    private var failWriteCount = 0
    val receivedBytes = MutableLiveData(0)
    val writeSuccessBytes = MutableLiveData(0)
    val writeFailBytes = MutableLiveData(0)
    val hexContent = MutableLiveData<String>()
    val asciiContent = MutableLiveData<String>()
    val loopWrite: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * decodeBool returns false when the key is missing, so the tip is shown until
     * dismissLogSelectionTip stores true.
     */
    val showLogSelectionTip: MutableLiveData<Boolean> =
        MutableLiveData(!MMKV.defaultMMKV().decodeBool("to_enter_log_selection_tip_shown"))
    val onDataSetChangeEvent = MutableLiveData<Event<Unit>>()
    val logs = ArrayList<RealtimeLogListAdapter.Item>()
    private var logLength = 0
    var pause = false
    var state = MutableLiveData(0)
    val onLoopLimitEvent = MutableLiveData<Event<Unit>>()
    val onInputFormatErrorEvent = MutableLiveData<Event<Unit>>()
    val canWrite = MutableLiveData(false)

    /**
     * Any exception from parsing the stored JSON falls back to a fresh DevPageSettings.
     */
    private fun loadSettings(): DevPageSettings {
        val json = MMKV.defaultMMKV().decodeString("dev_page_settings")
        return try {
            MyApplication.gson.fromJson(json, DevPageSettings::class.java)
        } catch (e: Exception) {
            DevPageSettings()
        }
    }

    /**
     * The update is posted to the main thread, so write() can also call this from its executor
     * thread.
     */
    private fun updateCanWriteState() {
        AndroidSchedulers.mainThread().scheduleDirect {
            canWrite.value = isConnected() && !writing
        }
    }

    /**
     * Both the raw counters and their published LiveData are reset, so the next timer tick does
     * not bring back the old totals.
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
     * Runs under the same lock as addLog, so it cannot interleave with an append. It fires the
     * change event at once instead of waiting for the next tick.
     */
    fun clearLogs() {
        synchronized(this) {
            logLength = 0
            logs.clear()
            onDataSetChangeEvent.value = Event(Unit)
        }
    }

    fun clearQueue() {
        connection?.clearQueue()
    }

    /**
     * The connection is created once and then reused on later calls. On success, the device
     * address and UUID are stored as a ServiceUuid through a coroutine. On failure, the message is
     * logged in the error colour.
     */
    fun connect() {
        if (connection == null) {
            connection = BTManager.getInstance().createConnection(device.origin)
        }
        connection!!.connect(serverUuid, object : ConnectCallback {
            override fun onSuccess() {
                MainScope().launch {
                    DataSourceManager.getServiceUuidDataSource(context).insert(
                        ServiceUuid(device.origin.address, serverUuid)
                    )
                }
            }

            override fun onFail(errMsg: String, e: Throwable?) {
                addLog(errMsg, ContextCompat.getColor(context, R.color.errorColor))
            }
        })
    }

    fun disconnect() {
        connection?.disconnect()
    }

    fun dismissLogSelectionTip() {
        MMKV.defaultMMKV().encode("to_enter_log_selection_tip_shown", true)
        showLogSelectionTip.value = false
    }

    /**
     * State 4 is the one onConnectionStateChanged logs as connected.
     */
    fun isConnected(): Boolean {
        return state.value == 4
    }

    /**
     * States 5 and 0 are the ones logged as connection released and disconnected, so the initial
     * state of 0 also counts.
     */
    fun isDisconnected(): Boolean {
        return state.value == 5 || state.value ==
                0
    }

    /**
     * Adapter states other than on and off map to an empty string, which addLog discards.
     */
    override fun onBluetoothAdapterStateChanged(state: Int) {
        addLog(
            when (state) {
                BluetoothAdapter.STATE_ON -> context.getString(R.string.bluetooth_on)
                BluetoothAdapter.STATE_OFF -> context.getString(R.string.bluetooth_off)
                else -> ""
            },
            Color.BLACK
        )
    }

    /**
     * Setting LiveData.value is only allowed on the main thread, which is why this callback is
     * annotated to run there. Unknown state numbers give an empty log that addLog skips, but state
     * and canWrite are still updated.
     */
    @RunOn(ThreadMode.MAIN)
    override fun onConnectionStateChanged(device: BluetoothDevice, state: Int) {
        this.state.value = state
        val log = when (state) {
            0 -> context.getString(R.string.disconnected)
            1 -> context.getString(R.string.connecting)
            2 -> context.getString(R.string.pairing)
            3 -> context.getString(R.string.paired)
            4 -> context.getString(R.string.connected)
            5 -> context.getString(R.string.connection_released)
            else -> ""
        }
        updateCanWriteState()
        addLog(log, Color.BLACK)
    }

    override fun onCreate(owner: LifecycleOwner) {
        BTManager.getInstance().registerObserver(this)
    }

    /**
     * Setting loopWrite to false makes a running write loop end after its current pass. The
     * current LiveData values are then copied into settings and saved as JSON before the observer
     * is removed and the connection is released.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        loopWrite.value = false
        settings.showEncoding = showEncoding.value!!
        settings.writeEncoding = writeEncoding.value!!
        settings.autoScroll = autoScroll.value!!
        settings.showWrite = showWrite.value!!
        settings.showReceiveSetting = showReceiveSetting.value!!
        settings.showWriteSetting = showWriteSetting.value!!
        settings.writeDelay = writeDelay.value!!
        MMKV.defaultMMKV().encode(
            "dev_page_settings", MyApplication.gson.toJson(settings)
        )
        BTManager.getInstance().unregisterObserver(this)
        connection?.release()
    }

    /**
     * Stopping the timer here halts LiveData and list refresh updates while the page is paused.
     */
    override fun onPause(owner: LifecycleOwner) {
        timer.stop()
    }

    /**
     * Bytes are counted before the keyword filter, so the received total includes data the filter
     * hides. The encoding "hex" is formatted with StringUtils.toHex; any other value is used as a
     * charset name.
     */
    override fun onRead(device: BluetoothDevice, data: ByteArray) {
        receiveCount += data.size
        val content = if (showEncoding.value == "hex") {
            StringUtils.toHex(data)
        } else {
            String(data, Charset.forName(showEncoding.value!!))
        }
        // The match ignores case. For example, keyword "ok" keeps the content "OK\r\n" and drops
        // "ERR".
        val keyword = filterKeyword.value
        if (!TextUtils.isEmpty(keyword)) {
            if (!content.contains(keyword!!, true)) {
                return
            }
        }
        addLog(content, 0xFF088C32.toInt())
    }

    override fun onResume(owner: LifecycleOwner) {
        timer.start(100, 300)
    }

    /**
     * Success and failure byte counts are added even when showWrite is off or the filter hides the
     * entry.
     */
    override fun onWrite(device: BluetoothDevice, encoding: String, data: ByteArray, success: Boolean) {
        if (success) {
            successWriteCount += data.size
        } else {
            failWriteCount += data.size
        }
        if (showWrite.value == true) {
            val content = if (encoding == "hex") {
                StringUtils.toHex(data)
            } else {
                String(data, Charset.forName(encoding))
            }
            val keyword = filterKeyword.value
            if (!TextUtils.isEmpty(keyword)) {
                if (!content.contains(keyword!!, true)) {
                    return
                }
            }
            addLog(content, 0xFF2D78E7.toInt())
        }
    }

    /**
     * Callbacks only add to plain ints. The LiveData values change once per tick, which limits how
     * often the UI updates. While pause is true, only the list refresh is held back; the counters
     * keep updating.
     */
    private val timer = object : AbstractTimer(true) {
        override fun onTick() {
            if (isRunning) {
                if (!pause) {
                    onDataSetChangeEvent.value = Event(Unit)
                }
                receivedBytes.value = receiveCount
                writeSuccessBytes.value = successWriteCount
                writeFailBytes.value = failWriteCount
            }
        }
    }

    fun toggleReceiveSettingView() {
        showReceiveSetting.value = !showReceiveSetting.value!!
    }

    fun toggleWriteSettingView() {
        showWriteSetting.value = !showWriteSetting.value!!
    }

    /**
     * Empty text is ignored. Entries are appended under this object's lock, because callbacks and
     * clearLogs may touch the list from different threads.
     */
    private fun addLog(log: String, color: Int) {
        if (TextUtils.isEmpty(log)) {
            return
        }
        synchronized(this) {
            // Drop the oldest entries once the total text length grows too large
            if (logLength > 100000) {
                var length = 0
                val iterator = logs.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    length += item.content.length
                    iterator.remove()
                    if (length > 50000) {
                        break
                    }
                }
                logLength = length
            }
            logLength += log.length
            logs.add(RealtimeLogListAdapter.Item(System.currentTimeMillis(), log, color))
        }
    }

    /**
     * The writing flag is checked and set under the lock, so a second call while a write or loop
     * is still running returns at once.
     */
    fun write() {
        synchronized(this) {
            if (writing) {
                return
            }
            writing = true
        }
        updateCanWriteState()
        val encoding = writeEncoding.value!!
        val content: String
        val data = if (encoding == "hex") {
            // Spaces are removed, and an odd length gets a leading zero. For example, "A 1 F"
            // becomes "A1F", then "0A1F", which gives the bytes 0x0A and 0x1F and the logged
            // content "0A1F".
            var hex = hexContent.value?.replace(" ", "") ?: ""
            if (hex.length % 2 != 0) {
                hex = "0$hex"
            }
            val bytes = ByteArray(hex.length / 2)
            try {
                for (i in bytes.indices) {
                    bytes[i] = hex.substring(i * 2, i * 2 + 2).toInt(16).toByte()
                }
            } catch (e: NumberFormatException) {
                onInputFormatErrorEvent.value = Event(Unit)
                writing = false
                updateCanWriteState()
                return
            }
            content = hex.uppercase(Locale.ENGLISH)
            bytes
        } else {
            content = asciiContent.value ?: ""
            content.toByteArray(Charset.forName(encoding))
        }

        // Empty input is rejected the same way as badly formatted hex, and nothing is sent.
        if (content.isEmpty()) {
            onInputFormatErrorEvent.value = Event(Unit)
            writing = false
            updateCanWriteState()
            return
        }
        // loopWrite is read at the start to choose the delay, so a loop pause only applies if
        // looping was on when the write began. loopWrite is read again after each pass, so turning
        // it off ends the loop. Inside this lambda, this is still the view model, so the lock is
        // the same one write() and addLog use.
        executorService.execute {
            val loop = loopWrite.value!!
            val delay = if (loop) {
                writeDelay.value!!
            } else {
                0L
            }
            while (true) {
                connection!!.write(encoding, data, null)
                if (delay > 0) {
                    try {
                        // 延时
                        Thread.sleep(delay)
                    } catch (e: Exception) {
                        // ignore
                    }
                }
                if (!loopWrite.value!!) {
                    synchronized(this) {
                        writing = false
                        updateCanWriteState()
                    }
                    return@execute
                }
            }
        }
    }
}
