/*
 * Holds the state of a quick-send command list for one Bluetooth device: saved commands arrive as
 * LiveData from the local data source, and checkableCmds wraps them for selection, sorting and
 * deletion in manage mode. Inserts, updates and deletes run as coroutines in mainScope, which
 * onDestroy cancels along with unregistering the Bluetooth observer registered in onCreate.
 * Selection methods keep selectedCount in step with the checked flags and push the same list back
 * into checkableCmds so observers refresh. write encodes a command, appends the configured line
 * break and sends it; the result comes back through onWrite and is toasted only between onResume
 * and onPause.
 */
package cn.wandersnail.spptool.ui.standard.fast

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.EventObserver
import cn.wandersnail.commons.base.entity.CheckableItem
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.spptool.entity.Event
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.data.entity.FastSendCmd
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.data.source.local.FastSendCmdDataSource
import cn.wandersnail.spptool.entity.ActionEvent
import cn.wandersnail.spptool.entity.BTDevice
import java.nio.charset.Charset
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class FastSendViewModel : BaseViewModel(), EventObserver {
    lateinit var device: BTDevice
    private var isPageVisible = false
    /**
     * Must equal the number of checked items in checkableCmds; only selectAllOrNot and selectOrNot
     * change it.
     */
    private var selectedCount = 0
    val manageMode = MutableLiveData<Boolean?>().apply { value = false }
    val sortMode = MutableLiveData<Boolean?>().apply { value = false }
    private val dataSource: FastSendCmdDataSource = DataSourceManager.getFastSendCmdDataSource(MyApplication.instance)
    val cmds: LiveData<List<FastSendCmd>> = dataSource.selectAll()
    val checkableCmds = MutableLiveData<List<CheckableItem<FastSendCmd>>>().apply { value = emptyList() }
    val showUpdateFastSendCmdEvent = MutableLiveData<Event<FastSendCmd>?>()
    val selectAll = MutableLiveData<Boolean?>().apply { value = false }
    // 数据已填充到写输入框事件
    val onDataFillToInputBoxEvent = MutableLiveData<Event<Unit>>()
    private val mainScope = MainScope()
    /**
     * Results that arrive while the page is paused are dropped silently.
     */
    private fun onWriteResult(success: Boolean) {
        if (isPageVisible) {
            ToastUtils.showShort(if (success) R.string.send_success else R.string.send_failed)
        }
    }

    fun addToDb(cmd: FastSendCmd) {
        mainScope.launch {
            // If cmds has no value yet the comparison is null == false, so nothing is inserted.
            if (cmds.value?.contains(cmd) == false) {
                // Appends at the end: with three listed items the new command gets index 3.
                cmd.index = checkableCmds.value!!.size
                dataSource.insert(cmd)
            }
        }
    }

    fun addToDb(cmd: FastSendCmd, callback: (Boolean) -> Unit) {
        mainScope.launch {
            if (cmds.value?.contains(cmd) == false) {
                cmd.index = checkableCmds.value!!.size
                dataSource.insert(cmd)
                callback(true)
            } else {
                callback(false)
                ToastUtils.showShort(R.string.exist_same_data)
            }
        }
    }

    fun deleteSelectedItems() {
        // Each checked item is deleted in its own coroutine, while manage mode and selection are
        // reset at once without waiting for the deletes.
        val cmds = ArrayList(checkableCmds.value!!)
        cmds.forEach {
            if (it.isChecked) {
                //删除
                mainScope.launch {
                    dataSource.delete(it.data.id)
                }
            }
        }
        manageMode.value = false
        selectAllOrNot(false)
    }

    fun fillDataToWriteInput(cmd: FastSendCmd) {
        val bundle = Bundle()
        bundle.putString("encoding", cmd.encoding)
        // The bundle carries the command's encoding and text under these two keys for the fill
        // action.
        bundle.putString("value", cmd.cmd)
        EventBus.getDefault().post(ActionEvent("cn.wandersnail.spptool.ACTION_FILL_DATA_TO_WRITE_BOX", bundle))
        onDataFillToInputBoxEvent.value = Event(Unit)
    }

    fun hasItemSelected(): Boolean {
        return selectedCount > 0
    }

    override fun onCreate(owner: LifecycleOwner) {
        BTManager.getInstance().registerObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        BTManager.getInstance().unregisterObserver(this)
        try {
            mainScope.cancel()
        } catch (ignored: Throwable) {
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        isPageVisible = false
    }

    override fun onResume(owner: LifecycleOwner) {
        isPageVisible = true
    }

    /**
     * Device, tag and bytes are ignored, so every write result this observer receives produces the
     * same toast.
     */
    override fun onWrite(device: BluetoothDevice, tag: String, value: ByteArray, success: Boolean) {
        onWriteResult(success)
    }

    /**
     * The list's order becomes the stored index, so the first item gets 0, and all commands are
     * updated in one call.
     */
    fun saveSort(items: List<CheckableItem<FastSendCmd>>) {
        val list = ArrayList<FastSendCmd>()
        items.forEachIndexed { index, item ->
            val cmd = item.data
            cmd.index = index
            list.add(cmd)
            Logger.d("saveSort", "item: name = ${item.data.name}, index = $index")
        }
        mainScope.launch {
            dataSource.update(list)
        }
    }

    fun selectAllOrNot(checked: Boolean) {
        val list = checkableCmds.value!!
        list.forEach {
            it.isChecked = checked
        }
        // The list is changed in place, so reassigning it is what makes checkableCmds notify its
        // observers.
        selectedCount = if (checked) list.size else 0
        selectAll.value = checked
        checkableCmds.value = list
    }

    fun selectOrNot(index: Int) {
        val cmds = checkableCmds.value!!
        // Out-of-range indices are ignored.
        if (index in cmds.indices) {
            val checked = cmds[index].isChecked
            cmds[index].isChecked = !checked
            // With two of three checked, checking the third gives a count of 3, so selectAll turns
            // true.
            selectedCount += if (checked) -1 else 1
            selectAll.value = selectedCount == cmds.size
            checkableCmds.value = cmds
            // Checking any item enters manage mode, but unchecking the last one does not leave it.
            if (manageMode.value != true && selectedCount > 0) {
                manageMode.value = true
            }
        }
    }

    fun updateDbCmd(cmd: FastSendCmd, callback: (Boolean) -> Unit) {
        mainScope.launch {
            // The command being edited is in cmds too, so only an equal command with another id
            // counts as a duplicate.
            val foundCmd = cmds.value?.find { it == cmd && it.id != cmd.id }
            if (foundCmd != null) {
                //存在相同数据
                ToastUtils.showShort(R.string.exist_same_data)
                callback(false)
            } else {
                dataSource.update(cmd)
                callback(true)
            }
        }
    }

    fun write(cmd: FastSendCmd) {
        // device must be assigned before write is called, since it is a lateinit property.
        val connection = BTManager.getInstance().getConnection(device.origin)
        if (connection != null) {
            var value = if (cmd.encoding == "hex") {
                // Spaces are removed and an odd length gets a leading zero: "A BC" becomes "0ABC",
                // sent as the bytes 0x0A and 0xBC.
                var hex = cmd.cmd.replace(" ", "")
                if (hex.length % 2 != 0) {
                    hex = "0$hex"
                }
                ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
            } else {
                // Any other encoding value is used as a charset name.
                cmd.cmd.toByteArray(Charset.forName(cmd.encoding))
            }
            // Setting 0 or an unknown value appends nothing; 1 appends CR LF, 2 appends LF and 3
            // appends CR.
            val lineBreak = MyApplication.getMMKV().decodeInt("line_break", 0)
            when (lineBreak) {
                1 -> {
                    value = value.copyOf(value.size + 2)
                    value[value.size - 2] = '\r'.code.toByte()
                    value[value.size - 1] = '\n'.code.toByte()
                }
                2 -> {
                    value = value.copyOf(value.size + 1)
                    value[value.size - 1] = '\n'.code.toByte()
                }
                3 -> {
                    value = value.copyOf(value.size + 1)
                    value[value.size - 1] = '\r'.code.toByte()
                }
            }
            // The encoding is passed as the tag, and success or failure is reported later through
            // onWrite.
            connection.write(cmd.encoding, value, null)
        } else {
            // Without a connection no write is attempted and a failure toast is shown directly,
            // subject to page visibility.
            onWriteResult(false)
        }
    }
}
