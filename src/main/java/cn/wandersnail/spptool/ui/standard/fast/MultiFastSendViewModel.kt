/*
 * Holds the commands, delay text and loop flag for the multi-send screen and sends the commands
 * over the device's Bluetooth connection. loadCmds looks up each id in its own coroutine and
 * appends successful results, so list order follows the order the lookups finish. write runs on
 * the app's executor: it turns each command into bytes, appends the line break chosen in settings,
 * writes them, waits the delay, and repeats the list while loop is true.
 */
package cn.wandersnail.spptool.ui.standard.fast

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.data.entity.FastSendCmd
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.data.source.Result
import cn.wandersnail.spptool.data.source.succeeded
import cn.wandersnail.spptool.entity.BTDevice
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MultiFastSendViewModel : BaseViewModel() {
    private val dataSource = DataSourceManager.getFastSendCmdDataSource(MyApplication.instance)
    lateinit var device: BTDevice
    /**
     * Milliseconds as text, parsed in write. Null or empty means no wait between commands.
     */
    val delay = MutableLiveData<String>()
    /**
     * Starting false makes write send the list once unless looping is turned on.
     */
    val loop = MutableLiveData<Boolean>().apply {
        value = false
    }
    val list = arrayListOf<FastSendCmd>()

    fun loadCmds(ids: LongArray?) {
        // Null ids load nothing, and failed lookups are skipped without notice.
        ids?.forEach {
            MainScope().launch {
                val result = dataSource.selectOne(it)
                if (result.succeeded) {
                    list.add((result as Result.Success).data!!)
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // A running write loop ends after its current pass, since it checks this flag only between
        // passes.
        loop.value = false
    }

    fun write() {
        val conn = BTManager.getInstance().getConnection(device.origin)
        // With no connection for the device, nothing is sent.
        if (conn != null) {
            MyApplication.instance.executor.execute {
                // The loop flag is checked only after a full pass, so every call sends the whole
                // list at least once.
                while (true) {
                    list.forEach {
                        var bytes = if (it.encoding == "hex") {
                            var cs = it.cmd.replace(" ", "")
                            // Odd-length hex gets a leading zero: "A 1F" becomes "A1F", then
                            // "0A1F", giving bytes 0x0A and 0x1F.
                            if (cs.length % 2 != 0) {
                                cs = "0$cs"
                            }
                            cs.indices.step(2).map { i ->
                                cs.substring(i, i + 2).toInt(16).toByte()
                            }.toByteArray()
                        } else {
                            // Any encoding other than hex is used as a charset name.
                            it.cmd.toByteArray(charset(it.encoding))
                        }
                        // The setting is read again for every command, so a change applies
                        // mid-loop: 1 appends CR LF, 2 LF, 3 CR, and any other value adds nothing.
                        bytes = when (MyApplication.mmkv.decodeInt("line_break", 0)) {
                            1 -> {
                                bytes + byteArrayOf('\r'.code.toByte(), '\n'.code.toByte())
                            }

                            2 -> {
                                bytes + byteArrayOf('\n'.code.toByte())
                            }

                            3 -> {
                                bytes + byteArrayOf('\r'.code.toByte())
                            }

                            else -> {
                                bytes
                            }
                        }
                        conn.write(it.encoding, bytes, null)
                        delay.value?.also { s ->
                            if (s.isNotEmpty()) {
                                // A delay text that is not a whole number throws here on the
                                // executor thread.
                                Thread.sleep(s.toLong())
                            }
                        }
                    }
                    if (loop.value != true) {
                        break
                    }
                }
            }
        }
    }
}
