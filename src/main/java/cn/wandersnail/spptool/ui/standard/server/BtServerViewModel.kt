/*
 * Runs an insecure RFCOMM Bluetooth server, tracks the connected client sockets and keeps a capped
 * in-memory log of connections, received data and errors for a realtime log list. startServer
 * opens the listening socket and loops on accept in an executor task. It hands each client to
 * manageConnectedSocket, which reads in its own task and can echo the bytes back. Changes to the
 * connection list are posted to the main looper, while log writes are guarded by a lock because
 * data arrives on worker threads. Every 300 ms, unless paused, the timer raises
 * onDataSetChangeEvent instead of each log line raising its own. release stops the timer and
 * closes all sockets.
 */
package cn.wandersnail.spptool.ui.standard.server

import android.annotation.SuppressLint
import android.bluetooth.BluetoothServerSocket
import android.bluetooth.BluetoothSocket
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.spptool.entity.Event
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.wandersnail.spptool.AppLogSaver
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.ui.common.adapter.RealtimeLogListAdapter
import java.io.IOException
import java.nio.charset.Charset
import java.util.UUID

class BtServerViewModel : BaseViewModel() {
    /**
     * startServer reads this when opening the server socket. If it is unassigned, the access
     * throws inside startServer's try and is reported as a start failure.
     */
    lateinit var serverUuid: UUID
    /**
     * Holds the same ArrayList instance throughout; code mutates it and then reassigns it to value
     * so observers are notified.
     */
    val connectedConnections = MutableLiveData<ArrayList<BluetoothSocket>>().apply { value = ArrayList() }
    val showLogSelectionTip = MutableLiveData<Boolean>().apply {
        // True until dismissLogSelectionTip stores the flag, after which the tip stays hidden on
        // later launches.
        value = !MyApplication.getMMKV().decodeBool("to_enter_log_selection_tip_shown")
    }
    val onDataSetChangeEvent = MutableLiveData<Event<Unit>>()
    private val timer = object : AbstractTimer(true) {
        override fun onTick() {
            // Ticks signal a refresh only while the timer runs and the log is not paused, so
            // pausing freezes the visible list while addLog keeps collecting.
            if (isRunning && !pause.value!!) {
                onDataSetChangeEvent.value = Event(Unit)
            }
        }
    }
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Running sum of the content lengths in logs, used by addLog to decide when to trim; guarded
     * by the same lock as logs.
     */
    private var logLength = 0
    val logs = ArrayList<RealtimeLogListAdapter.Item>()
    private var serverSocket: BluetoothServerSocket? = null
    /**
     * Cleared by release and by an accept failure on the current socket. startServer returns early
     * while it is set.
     */
    private var running = false
    var pause = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Each of these four initializers reads and parses the stored settings separately.
     */
    val autoScroll = MutableLiveData<Boolean>().apply { value = getSettings().autoScroll }
    val response = MutableLiveData<Boolean>().apply { value = getSettings().response }
    val simplify = MutableLiveData<Boolean>().apply { value = getSettings().simplify }
    var showEncoding = MutableLiveData<String>().apply { value = getSettings().showEncoding }

    private fun addLog(text: String?, color: Int) {
        // Null text is dropped without logging.
        text ?: return
        synchronized(this) {
            // 日志总长度超过100000个字符时，从最早的日志开始移除约50000个字符
            if (logLength > 10000 * 10) {
                // Example: with logLength 100010 and entries of 1000 chars each, entries are
                // removed oldest first until the removed total passes 50000. That is 51 entries
                // (51000 chars), leaving logLength 49010 before the new text is added.
                var length = 0
                val listIterator = logs.iterator()
                while (listIterator.hasNext()) {
                    val item = listIterator.next()
                    length += item.content.length
                    listIterator.remove()
                    if (length > 5000 * 10) {
                        break
                    }
                }
                logLength -= length
            }
            logLength += text.length
            logs.add(RealtimeLogListAdapter.Item(System.currentTimeMillis(), text, color))
        }
    }

    fun clear() {
        synchronized(this) {
            logLength = 0
            logs.clear()
        }
        // Raised directly rather than through the timer, so the cleared list shows even while
        // paused.
        onDataSetChangeEvent.value = Event(Unit)
    }

    fun dismissLogSelectionTip() {
        MyApplication.getMMKV().encode("to_enter_log_selection_tip_shown", true)
        showLogSelectionTip.value = false
    }

    private fun getSettings(): BtServerSettings {
        val json = MyApplication.getMMKV().decodeString("server_mode_settings")
        // With no stored JSON, the defaults from BtServerSettings are used.
        return if (json == null) {
            BtServerSettings()
        } else {
            MyApplication.gson.fromJson(json, BtServerSettings::class.java)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun pauseOrResume(v: View) {
        // While true, the timer stops raising refresh events.
        pause.value = pause.value!!.not()
    }

    fun release() {
        timer.stop()
        running = false
        // Close failures on clients are swallowed, so every socket is tried and the server socket
        // is still closed afterwards.
        connectedConnections.value?.forEach {
            try {
                it.close()
            } catch (e: Exception) {
            }
        }
        try {
            // Closing the listening socket makes the blocked accept throw, which ends the accept
            // loop.
            serverSocket?.close()
        } catch (e: IOException) {
            Logger.e(TAG, "Could not close the connect socket", e)
        }
    }

    private fun manageConnectedSocket(socket: BluetoothSocket) {
        // List and log updates go through the main looper because this method is called from the
        // accept task.
        handler.post {
            connectedConnections.value!!.also { connections ->
                if (!connections.contains(socket)) {
                    connections.add(socket)
                }
            }.also {
                connectedConnections.value = it
            }
            val simpleMsg = getString(R.string.connected)
            val msg = "[${socket.remoteDevice.address}]" + getString(R.string.connected)
            addLog(if (simplify.value!!) simpleMsg else msg, Color.BLACK)
            AppLogSaver.instance.log(Log.DEBUG, msg)
        }
        // Each client gets its own executor task that reads until the stream or a write fails.
        MyApplication.instance.executor.execute {
            val inputStream = socket.inputStream
            val outputStream = socket.outputStream
            val buffer = ByteArray(1024)
            try {
                // 保持接收来自InputStream的bytes
                while (true) {
                    // read blocks for up to 1024 bytes, and copyOf trims the copy to the count
                    // read. At end of stream read returns -1, copyOf then throws, and the catch
                    // below treats that as a disconnect.
                    var bytes: ByteArray = buffer.copyOf(inputStream.read(buffer))
                    // With "hex" the bytes become hex text. Any other value is used as a charset
                    // name, and an unknown name throws and disconnects the client.
                    val content = if (showEncoding.value == "hex") {
                        StringUtils.toHex(bytes)
                    } else {
                        String(bytes, Charset.forName(showEncoding.value))
                    }
                    val msg = "[${socket.remoteDevice.address}]$content"
                    addLog(if (simplify.value!!) content else msg, 0xFF088C32.toInt())
                    AppLogSaver.instance.log(Log.DEBUG, msg)
                    // A write failure here also ends this client's loop.
                    if (response.value!!) {
                        //回复一样的消息
                        outputStream.write(bytes)
                    }
                }
            } catch (e: java.lang.Exception) {
                // The socket is closed first; then its removal from the list and the disconnected
                // log line are posted to the main looper.
                try {
                    socket.close()
                } catch (e2: Exception) {
                }
                handler.post {
                    connectedConnections.value!!.apply {
                        remove(socket)
                    }.also {
                        connectedConnections.value = it
                    }
                    val simpleMsg = getString(R.string.disconnected)
                    val msg = "[${socket.remoteDevice.address}]" + getString(R.string.disconnected)
                    addLog(if (simplify.value!!) simpleMsg else msg, Color.BLACK)
                    AppLogSaver.instance.log(Log.DEBUG, msg)
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun startServer() {
        // The timer is started on every call, including when the server is already running.
        timer.start(0L, 300L)
        if (running) {
            return
        }
        running = true
        try {
            // A null socket is turned into an exception so it takes the same failure path as an
            // adapter error. A missing adapter also throws into this catch through the !!
            // operator.
            serverSocket = BTManager.getInstance().bluetoothAdapter!!.listenUsingInsecureRfcommWithServiceRecord(
                "Spp Server", serverUuid
            ) ?: throw Exception()
            addLog(getString(R.string.server_start_success), Color.BLACK)
            AppLogSaver.instance.log(Log.DEBUG, getString(R.string.server_start_success))
            // The loop captures this socket, so a later startServer that replaces serverSocket
            // does not change which socket this task accepts on.
            val server = serverSocket
            MyApplication.instance.executor.execute {
                while (running) {
                    var socket: BluetoothSocket? = null
                    // accept() blocks until a client connects; an IOException ends the loop and
                    // allows the server to be started again.
                    try {
                        socket = server?.accept()
                    } catch (e: IOException) {
                        Logger.e(TAG, "accept failed", e)
                        // Only a failure on the current server socket clears running, so a stale
                        // loop from an older socket leaves a newer server's flag alone.
                        if (serverSocket === server) {
                            running = false
                        }
                        break
                    }
                    if (socket != null) {
                        // A connection was accepted. Perform work associated with
                        // the connection in a separate thread.
                        manageConnectedSocket(socket)
                    }
                }
            }
        } catch (e: Exception) {
            // Resets running so a later call can try again, and logs the failure in the error
            // color.
            running = false
            addLog(getString(R.string.server_start_failed) + ": " + e.message, ContextCompat.getColor(context, R.color.errorColor))
            AppLogSaver.instance.log(Log.ERROR, getString(R.string.server_start_failed) + ": " + e.message)
        }
    }

    companion object {
        private const val TAG = "BtServerViewModel"
    }
}
