/*
 * Keeps the list of Bluetooth devices that currently have connection activity and tags each one
 * with its favorite alias. BTManager connection events arrive on the main thread in
 * onConnectionStateChanged. Each event wraps the BluetoothDevice in a BTDevice, marks it from the
 * cached favorites, then swaps, appends or drops it in activeDevices by publishing a new list.
 * onCreate registers for events. onDestroy unregisters, releases all connections and cancels the
 * scope used for favorite inserts and deletes.
 */
package cn.wandersnail.spptool.ui.standard.main

import android.bluetooth.BluetoothDevice

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.EventObserver
import cn.wandersnail.commons.poster.RunOn
import cn.wandersnail.commons.poster.ThreadMode
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.data.entity.FavorDevice
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.data.source.local.FavorDeviceDataSource
import cn.wandersnail.spptool.entity.BTDevice
import cn.wandersnail.spptool.entity.SimpleDevice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ActiveDevicesViewModel : BaseViewModel(), EventObserver {
    val showLoginPrompt = MutableLiveData<Boolean>(false)
    val loginPromptText = MutableLiveData<String>("开通VIP去广告")
    /**
     * True only if a last device was saved and Bluetooth is on when the view model is built;
     * afterwards this class only ever sets it to true.
     */
    val quickConnectEnabled = MutableLiveData<Boolean>(MyApplication.mmkv.decodeString("last_connected_device") != null && BTManager.getInstance().isBluetoothOn)
    val activeDevices = MutableLiveData<List<BTDevice>>(emptyList())
    private val favorDataSource: FavorDeviceDataSource = DataSourceManager.getFavorDeviceDataSource(context)
    val favorDevices: LiveData<List<FavorDevice>> = favorDataSource.selectAll()
    val mainScope: CoroutineScope = MainScope()

    /**
     * Removes from a copy, matching by equals, and publishes only when something was actually
     * removed, so observers see no change for unknown devices.
     */
    private fun removeActiveDevice(device: BTDevice) {
        val list = activeDevices.value!!.toMutableList()
        if (list.remove(device)) {
            this.activeDevices.value = list
        }
    }

    /**
     * Keeps list order: with [A, B], an update for B gives [A, B'], while a new C gives [A, B, C];
     * a new list is always published.
     */
    private fun updateActiveDevice(device: BTDevice) {
        val list = activeDevices.value!!.toMutableList()
        val index = list.indexOf(device)

        if (index >= 0) {
            list[index] = device
        } else {
            list.add(device)
        }
        this.activeDevices.value = list
    }

    fun addFavorite(favorDevice: FavorDevice) {
        mainScope.launch {
            favorDataSource.insert(favorDevice)
        }
    }

    fun deleteFavor(address: String) {
        mainScope.launch {
            favorDataSource.delete(address)
        }
    }

    private fun valueOf(device: BluetoothDevice): BTDevice {
        val btDevice = BTDevice(device)
        fillFavorInfo(btDevice)
        return btDevice
    }

    fun fillFavorInfo(device: BTDevice){
        // If favorites have not loaded yet (value is null), the device stays unmarked.
        favorDevices.value?.find { it.address == device.origin.address }?.let {
            device.isFavor = true
            device.alias = it.alias
        }
    }

    fun getFavorDevice(address: String): FavorDevice? {
        val list = favorDevices.value ?: return null
        for (i in list.indices) {
            val favor = list[i]
            if (address == favor.address) {
                return favor
            }
        }
        return null
    }

    @RunOn(ThreadMode.MAIN)
    override fun onConnectionStateChanged(device: BluetoothDevice, newState: Int) {
        val btDevice = valueOf(device)
        //5：连接已断开
        if (newState == 5) {
            removeActiveDevice(btDevice)
            MyApplication.instance.removePage(device.address)
        } else {
            // For a connected device, favor state is set again from a copy of the favorites: a
            // missing match clears alias and isFavor. The device is then saved as the
            // quick-connect target.
            if (btDevice.isConnected) {
                favorDevices.value?.let { favors ->
                    val favor = ArrayList(favors).find { it.address == device.address }
                    btDevice.alias = favor?.alias
                    btDevice.isFavor = favor != null
                }
                //保存最后连接的设备
                MyApplication.mmkv.encode("last_connected_device", MyApplication.gson.toJson(SimpleDevice.valueOf(btDevice)))
                quickConnectEnabled.value = true
            }
            updateActiveDevice(btDevice)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        BTManager.getInstance().registerObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Unregistered before connections are released, so this object receives no events from
        // that teardown.
        BTManager.getInstance().unregisterObserver(this)
        BTManager.getInstance().releaseAllConnections()
        try {
            // Any error from cancelling the scope is swallowed so teardown always completes.
            mainScope.cancel()
        } catch (e: Throwable) {
        }
    }

    /**
     * 根据收藏列表重新设置活动设备的别名和收藏状态
     */
    fun updateActiveDeviceFavorState() {
        // Resets every device first, so devices whose favorite was deleted lose their alias and
        // flag.
        for (device in activeDevices.value!!) {
            device.alias = null
            device.isFavor = false
        }
        favorDevices.value?.forEach {
            val btDevice = activeDevices.value!!.find { btDevice -> btDevice.origin.address == it.address }
            btDevice?.apply {
                alias = it.alias
                isFavor = true
            }
        }
        // Items were changed in place, so the same list is assigned again only to notify
        // observers.
        activeDevices.value = activeDevices.value
    }
}
