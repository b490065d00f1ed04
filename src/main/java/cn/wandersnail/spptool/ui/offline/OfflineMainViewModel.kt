/*
 * Runs the offline-mode main screen: once a second it checks the locally stored offline-use
 * license on the main thread, and it keeps the list of active Bluetooth connections in step with
 * favorite-device data. onCreate starts a single-thread scheduler that posts each tick to a
 * main-looper handler. The ticks run checkOfflineUseLicense while canLicenseCheck is true and
 * syncTime on every 60th tick. The view model also registers itself as a BTManager observer.
 * Connection callbacks build ActiveDeviceHolder values and merge favorite alias and flag into them
 * before they replace entries in activeDevices. onDestroy stops the scheduler, drops pending
 * posts, unregisters, releases all connections and cancels mainScope.
 */
package cn.wandersnail.spptool.ui.offline

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.EventObserver
import cn.wandersnail.bluetooth.UUIDWrapper
import cn.wandersnail.commons.poster.RunOn
import cn.wandersnail.commons.poster.ThreadMode
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.entity.resp.OfflineUseLicense
import cn.wandersnail.spptool.entity.Event
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.data.entity.FavorDevice
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.entity.ActiveDeviceHolder
import cn.wandersnail.spptool.entity.BTDevice
import cn.wandersnail.spptool.entity.SimpleDevice
import cn.wandersnail.spptool.model.AppConfigHelper
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class OfflineMainViewModel : BaseViewModel(), EventObserver {
    /**
     * 把主线程的执行取消放到[android.app.Activity.onDestroy]等生命周期方法中执行
     */
    val mainScope = MainScope()
    /**
     * Starts as an empty list so the `!!` reads in the update methods never see null; every change
     * publishes a new list instead of mutating the old one.
     */
    val activeDevices = MutableLiveData<List<ActiveDeviceHolder>>().apply { 
        value = listOf()
    }
    private val favorDataSource = DataSourceManager.getFavorDeviceDataSource(context)
    /**
     * Its value can be null until the data source delivers, so every lookup below goes through
     * `?.` and finds nothing in that case.
     */
    val favorDevices: LiveData<List<FavorDevice>> = favorDataSource.selectAll()
    /**
     * Each failure branch in checkOfflineUseLicense clears this, so each error event fires once
     * and the per-second check then does nothing.
     */
    var canLicenseCheck = true
    private val handler = Handler(Looper.getMainLooper())
    val offlineModeStateError = MutableLiveData<Event<Unit>>()
    val deviceRebooted = MutableLiveData<Event<Unit>>()
    val timeCalledBack = MutableLiveData<Event<Unit>>()
    val licenseExpired = MutableLiveData<Event<Unit>>()
    private val licenseCheckScheduler = Executors.newSingleThreadScheduledExecutor()
    
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Counts scheduler ticks; it is only touched on the single scheduler thread.
        var time = 0L
        licenseCheckScheduler.scheduleWithFixedDelay({
            time++
            handler.post { 
                if (canLicenseCheck) {
                    checkOfflineUseLicense()
                }
                // With one-second ticks, time reaches 60, 120, … so the network time sync runs
                // about once a minute.
                if (time % 60 == 0L) {
                    syncTime()
                }
            }
        }, 1, 1, TimeUnit.SECONDS)
        BTManager.getInstance().registerObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The scheduler is shut down before pending handler posts are removed, so no new check is
        // queued after the callbacks are cleared.
        licenseCheckScheduler.shutdown()
        handler.removeCallbacksAndMessages(null)
        BTManager.getInstance().unregisterObserver(this)
        BTManager.getInstance().releaseAllConnections()
        try {
            mainScope.cancel()
        } catch (e: Throwable) {
        }
    }

    private fun checkOfflineUseLicense() {
        val localOfflineUseLicense = AppConfigHelper.localOfflineUseLicense
        // A missing license or a device-ID mismatch also switches AppConfigHelper.offlineMode off
        // before the error event is sent.
        if (localOfflineUseLicense == null || !AppConfigHelper.isDevIdsMatch(localOfflineUseLicense.devIds)) {//许可为空或者设备ID不匹配
            canLicenseCheck = false
            AppConfigHelper.offlineMode = false
            offlineModeStateError.value = Event(Unit)
            Logger.e("OfflineMainViewModel", "离线模式状态异常：许可为空或者设备ID不匹配")
            return
        }
        // elapsedRealtime restarts from zero after a reboot, so a current value below the stored
        // one means the device restarted after the license was saved.
        if (SystemClock.elapsedRealtime() < localOfflineUseLicense.elapsedRealtime) {
            canLicenseCheck = false
            deviceRebooted.value = Event(Unit)
        } else if (localOfflineUseLicense.startTime > System.currentTimeMillis()) {//系统时间被调整，导致实际的启动时间比许可开始时间还要早
            canLicenseCheck = false
            timeCalledBack.value = Event(Unit)
        } else {
            val currentTime = SystemClock.elapsedRealtime() //启动到现在的时长
            //从许可开始时间到现在的时长
            val useTime = currentTime - localOfflineUseLicense.elapsedRealtime
            //判断是否过期
            if (localOfflineUseLicense.startTime + useTime > localOfflineUseLicense.expireTime) {//过期了
                canLicenseCheck = false
                // Removes the cached license before the expiry event, so later reads of the cache
                // no longer find it.
                Api.cache().clean(OfflineUseLicense::class.java)
                licenseExpired.value = Event(Unit)
                Logger.e("OfflineMainViewModel", "离线模式状态异常：已过期")
            }
        }
    }

    private fun removeActiveDevice(holder: ActiveDeviceHolder) {
        val list = ArrayList(activeDevices.value!!)
        if (list.remove(holder)) {
            activeDevices.value = list
        }
    }
    
    /**
     * 联网同步时间
     */
    fun syncTime(callback: (Long) -> Unit = {}) {
        var networkTime = 0L
        // The callback may arrive on another thread; a value of 0 means no answer has arrived yet.
        Api.instance().getNetworkTime {
            networkTime = it
        }
        val elapsedTime = System.currentTimeMillis()
        MyApplication.instance.executor.execute {
            // Polls every 100 ms for up to 10 seconds on the application executor, so the caller's
            // thread is not blocked.
            while (networkTime == 0L && System.currentTimeMillis() - elapsedTime < 10000) {
                Thread.sleep(100)
            }
            handler.post {
                // Only a positive time updates the stored license, but the callback always runs on
                // the main thread and gets 0 after a timeout.
                if (networkTime > 0) {
                    AppConfigHelper.updateLocalOfflineUseLicense(networkTime)
                }
                callback(networkTime)
            }
        }
    }

    private fun updateActiveDevice(holder: ActiveDeviceHolder) {
        val list = ArrayList(activeDevices.value!!)
        // Matching relies on ActiveDeviceHolder's equals: an equal holder is replaced in place,
        // otherwise the new one is appended.
        val index = list.indexOf(holder)
        if (index >= 0) {
            list[index] = holder
        } else {
            list.add(holder)
        }
        activeDevices.value = list
    }

    private fun BluetoothDevice.valueOf(wrapper: UUIDWrapper): ActiveDeviceHolder {
        // Wraps the device with favorite info already filled from the current favorDevices value.
        return ActiveDeviceHolder(BTDevice(this).apply { fillFavorInfo(this) }, wrapper)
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

    fun fillFavorInfo(device: BTDevice) {
        // Only sets favorite state when a match exists; it never clears alias or isFavor.
        favorDevices.value?.firstOrNull { it.address == device.origin.address }?.let {
            device.apply { 
                isFavor = true
                alias = it.alias
            }
        }
    }

    fun getFavorDevice(address: String): FavorDevice? {
        return favorDevices.value?.firstOrNull { address == it.address }
    }
    
    @RunOn(ThreadMode.MAIN)
    @Throws(CloneNotSupportedException::class)
    override fun onConnectionStateChanged(device: BluetoothDevice, wrapper: UUIDWrapper, state: Int) {
        val holder = device.valueOf(wrapper)
        // For state 5 the holder is removed and the page registered under the device address is
        // closed, and the active list is not updated again.
        if (state == 5) {
            //移出活动设备并关闭对应页面
            removeActiveDevice(holder)
            MyApplication.instance.removePage(device.address)
            return
        } else if (holder.isConnected()) {
            favorDevices.value?.let {
                // No match gives fd as null, which clears the alias and the favorite flag on a
                // connected device.
                it.firstOrNull { fd -> fd.address == device.address }.let { fd ->
                    holder.device.apply {
                        alias = fd?.alias
                        isFavor = fd != null
                    }
                }
            }
            //保存最后连接的设备
            MyApplication.mmkv.encode("last_connected_device", MyApplication.gson.toJson(SimpleDevice.valueOf(holder.device)))
        }
        // Every state other than 5 ends here, whether or not the holder reports connected.
        updateActiveDevice(holder)
    }

    /**
     * 更新已打开链接设备的收藏状态
     */
    fun updateActiveDeviceFavorState() {
        //先全部清掉收藏和别名状态，可能有些设备的收藏被清掉了，为空的遍历过程中将不会执行到
        activeDevices.value!!.forEach {
            it.device.alias = null
            it.device.isFavor = false
        }
        //再更新收藏状态和别名
        favorDevices.value?.forEach { fd ->
            activeDevices.value!!.find { ac -> ac.device.origin.address == fd.address }?.also { ac ->
                ac.device.alias = fd.alias
                ac.device.isFavor = true
            }
        }
        // The holders were changed in place, so reassigning the same list is what notifies
        // observers.
        activeDevices.value = activeDevices.value
    }
}
