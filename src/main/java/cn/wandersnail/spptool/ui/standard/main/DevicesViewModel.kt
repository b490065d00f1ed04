/*
 * Holds the device list state for the standard edition. activeDevices tracks devices reported by
 * BTManager connection callbacks, while quickConnectEnabled, noNetEvent, showLoginPrompt and
 * requestScanPermissionEvent are LiveData for the screen to observe. The view model must be
 * attached as a lifecycle observer, because its onCreate registers it with BTManager and onDestroy
 * unregisters it. Adding or removing an active device replaces the list with a fresh copy, while
 * favorite updates change entries in place and set the same list again. Favorite state comes from
 * favorDevices and is copied onto active devices by address.
 */
package cn.wandersnail.spptool.ui.standard.main

import android.bluetooth.BluetoothDevice
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.EventObserver
import cn.wandersnail.commons.poster.RunOn
import cn.wandersnail.commons.poster.ThreadMode
import cn.wandersnail.spptool.entity.Event
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.entity.BTDevice
import cn.wandersnail.spptool.entity.SimpleDevice
import cn.wandersnail.spptool.ui.common.BaseScanViewModel
import cn.wandersnail.spptool.ui.common.adapter.ScanListAdapter
import androidx.lifecycle.Observer
import com.tencent.mmkv.MMKV

class DevicesViewModel : BaseScanViewModel(), EventObserver, ScanListAdapter.Listener {
    /**
     * 已连接的设备列表
     */
    val activeDevices = MutableLiveData<List<BTDevice>>().apply { value = emptyList() }
    /**
     * 没有网络的事件
     */
    val noNetEvent = MutableLiveData<Event<Unit>>()
    /**
     * 是否启用一键连接
     */
    val quickConnectEnabled = MutableLiveData<Boolean>().apply {
        // True only when a last connected device was saved and Bluetooth was on when the view
        // model was created.
        value = MMKV.defaultMMKV().decodeString("last_connected_device") != null && BTManager.getInstance().isBluetoothOn
    }
    /**
     * 是否显示登录引导
     */
    val showLoginPrompt = MutableLiveData<Boolean>().apply { value = false }
    /**
     * 请求扫描权限的事件：搜索因缺少权限失败时
     */
    val requestScanPermissionEvent = MutableLiveData<Event<Unit>>()
    /**
     * Turns each true value of showMissPermission into a one-shot permission request event; false
     * values are ignored.
     */
    private val missPermissionObserver = Observer<Boolean> {
        if (it) requestScanPermissionEvent.value = Event(Unit)
    }

    init {
        // observeForever has no lifecycle owner, so onCleared has to remove this observer.
        showMissPermission.observeForever(missPermissionObserver)
    }

    override fun onCleared() {
        showMissPermission.removeObserver(missPermissionObserver)
        super.onCleared()
    }

    override fun onConnectClick(device: BTDevice) {
        connect(device)
    }

    override fun onFavorClick(device: BTDevice) {
        setFavorDevice(device, !device.isFavor)
    }

    fun updateActiveDeviceFavorState() {
        // Clears every alias and favorite flag first, so devices that are no longer in
        // favorDevices lose them.
        activeDevices.value!!.forEach { it.alias = null;it.isFavor = false }
        favorDevices.value?.forEach { favor ->
            activeDevices.value!!.firstOrNull { it.origin.address == favor.address }?.apply {
                alias = favor.alias
                isFavor = true
            }
        }
        // The entries were changed in place, so the same list is set again to notify observers.
        activeDevices.value = activeDevices.value
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        BTManager.getInstance().registerObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        BTManager.getInstance().unregisterObserver(this)
        super.onDestroy(owner)
    }

    private fun removeActiveDevice(device: BTDevice) {
        val list = ArrayList(activeDevices.value!!)
        if (list.remove(device)) {
            activeDevices.value = list
        }
    }

    private fun updateActiveDevice(device: BTDevice) {
        val list = ArrayList(activeDevices.value!!)
        // Matching uses BTDevice equality; a matching entry is replaced, otherwise the device is
        // appended.
        val index = list.indexOf(device)
        if (index >= 0) {
            list[index] = device
        } else {
            list.add(device)
        }
        activeDevices.value = list
    }

    @Throws(CloneNotSupportedException::class)
    @RunOn(ThreadMode.MAIN)
    override fun onConnectionStateChanged(device: BluetoothDevice, state: Int) {
        val btDevice = valueOf(device)
        // State 5 removes the device and its page; any other state keeps or adds the device.
        if (state == 5) {
            removeActiveDevice(btDevice)
            MyApplication.instance.removePage(device.address)
        } else {
            // For a connected device, favorite data is copied by address, and the device is saved
            // as JSON as the quick-connect target.
            if (btDevice.isConnected) {
                favorDevices.value?.let { list ->
                    val favor = list.firstOrNull { it.address == device.address }
                    btDevice.alias = favor?.alias
                    btDevice.isFavor = favor != null
                }
                MMKV.defaultMMKV().encode("last_connected_device", MyApplication.gson.toJson(SimpleDevice.valueOf(btDevice)))
                quickConnectEnabled.value = true
            }
            updateActiveDevice(btDevice)
        }
    }

    override fun doStartScan() {
        // Without a network, the scan is replaced by noNetEvent when canAdShow is true; otherwise
        // the scan starts anyway.
        if (!MyApplication.instance.standardNoNetworkChecker.isNetworkAvailable) {
            if (MyApplication.instance.canAdShow()) {
                noNetEvent.value = Event(Unit)
            } else {
                super.doStartScan()
            }
        } else {
            super.doStartScan()
        }
    }
}
