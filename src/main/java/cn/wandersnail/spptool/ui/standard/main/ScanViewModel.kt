/*
 * Runs Bluetooth classic discovery for the scan screen and publishes what it finds as LiveData.
 * BTManager reports each device to the discovery listener, which adds favorite flags and aliases
 * and applies the saved ScanFilter. Accepted devices go into _foundDevices, which is pushed to
 * foundDevices at most every 500 ms. The flags stopQuietly and manual link doStartScan and rescan
 * to the listener's stop handling. onCreate must run first to load the filter and register the
 * listener; onDestroy undoes both and cancels pending work.
 */
package cn.wandersnail.spptool.ui.standard.main

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.DiscoveryListener
import cn.wandersnail.spptool.entity.Event
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.wandersnail.spptool.AppLogSaver
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.data.entity.FavorDevice
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.data.source.local.FavorDeviceDataSource
import cn.wandersnail.spptool.entity.BTDevice
import cn.wandersnail.spptool.entity.ScanFilter
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

class ScanViewModel : BaseViewModel() {
    /**
     * foundDevices is always assigned this same list object, not a copy, so its value reflects
     * every later add or clear.
     */
    private val _foundDevices = ArrayList<BTDevice>()
    val foundDevices = MutableLiveData<List<BTDevice>>(emptyList())
    val showMissPermission = MutableLiveData(false)
    val scanning = MutableLiveData(false)
    val requestEnableBluetoothEvent = MutableLiveData<Event<Unit>>()
    val lackLocationServiceEvent = MutableLiveData<Event<Unit>>()
    val favorDeviceIsScannedEvent = MutableLiveData<Event<BTDevice>>()
    private val favorDataSource: FavorDeviceDataSource = DataSourceManager.getFavorDeviceDataSource(getContext())
    val favorDevices: LiveData<List<FavorDevice>> = favorDataSource.selectAll()
    //用户拒绝开启蓝牙后，为避免循环申请打开蓝牙，设置该变量
    var refuseEnableBt = false
    /**
     * Set only by doStartScan when it stops a running discovery itself; onDiscoveryStop reads and
     * resets it so that such a stop keeps manual and queues no cyclic restart.
     */
    private var stopQuietly = false
    /**
     * Set by rescan; while true, a favorite marked promptScanned ends the scan. Any stop that is
     * not quiet clears it.
     */
    private var manual = false
    private val scanFilter = MutableLiveData(ScanFilter())
    val filter: MutableLiveData<ScanFilter>
        get() = scanFilter
    //用一个弱引用，在Activity被回收后就不影响回收了
    var weakActivity: WeakReference<Activity>? = null
    private val handler = Handler(Looper.getMainLooper())
    val mainScope: CoroutineScope = MainScope()
    private var lastUpdateUiTime: Long = 0
    private val discoveryListener = object : DiscoveryListener {
        @SuppressLint("MissingPermission")
        override fun onDeviceFound(device: BluetoothDevice, rssi: Int) {
            device.fetchUuidsWithSdp()
            val btDevice = BTDevice(device, rssi)
            // Duplicates are detected through BTDevice equality. A device the filter rejects is
            // never stored, so it is checked again whenever it is reported again.
            if (!_foundDevices.contains(btDevice)) {
                AppLogSaver.instance.log(
                    Log.DEBUG,
                    String.format(Locale.US, "found device! [name: %s, address: %s]", btDevice.name, device.address)
                )
                val favorDevice = favorDevices.value?.find { it.address == device.address }
                if (favorDevice != null) {
                    btDevice.isFavor = true
                    btDevice.alias = favorDevice.alias
                }
                if (acceptDevice(btDevice)) {
                    _foundDevices.add(btDevice)
                    // With finds at 0, 300 and 600 ms, the list is published at 0 and 600 ms; the
                    // 300 ms device appears at 600 ms, or at stop, when the full list is
                    // republished.
                    if (System.currentTimeMillis() - lastUpdateUiTime >= 500) {//限制界面刷新频率
                        lastUpdateUiTime = System.currentTimeMillis()
                        foundDevices.value = _foundDevices
                    }
                    //收藏设备已被扫描到
                    if (favorDevice != null && favorDevice.promptScanned) {
                        onFavorDeviceIsScanned(btDevice)
                    }
                }
            }
        }

        override fun onDiscoveryError(errorCode: Int, errorMsg: String) {
            when (errorCode) {
                // Codes 0, 3 and 4 all show the missing-permission prompt, 1 raises the
                // location-service event, and any other code is ignored.
                0 -> showMissPermission.value = true
                1 -> lackLocationServiceEvent.value = Event(Unit)
                3 -> showMissPermission.value = true
                4 -> showMissPermission.value = true
            }
        }

        override fun onDiscoveryStart() {
            scanning.value = true
            showMissPermission.value = false
        }

        override fun onDiscoveryStop() {
            scanning.value = false
            // A stop caused by doStartScan's restart keeps manual, so a scan started with
            // rescan(true) stays manual through the restart.
            if (!stopQuietly) {
                manual = false
            }
            foundDevices.value = _foundDevices
            // The flag is copied before it is reset, so the cyclic check below still sees why this
            // stop happened.
            val quiet = stopQuietly
            stopQuietly = false
            // With cyclic_scan set, every stop except quiet ones schedules a fresh scan 2 s
            // later.
            if (!quiet && MyApplication.mmkv.decodeBool("cyclic_scan")) {
                handler.postDelayed({
                    doStartScan()
                }, 2000)
            }
        }
    }

    /**
     * 是否要接收发现的设备
     */
    @SuppressLint("MissingPermission")
    private fun acceptDevice(btDevice: BTDevice): Boolean {
        // Never null: the field starts with ScanFilter() and loadScanFilter only stores non-null
        // filters.
        val filter = scanFilter.value!!
        val nameOrAddr = filter.nameOrAddr
        // The text matches the name, address or alias, ignoring case; a null alias counts as no
        // match.
        if (nameOrAddr.isNotEmpty() && !btDevice.name.contains(nameOrAddr, true)
            && !btDevice.origin.address.contains(nameOrAddr, true) && btDevice.alias?.contains(nameOrAddr, true) != true
        ) {
            return false
        }
        // rssi acts as a minimum. With a filter of -80, a device at -90 is dropped and one at -70
        // is kept.
        if (filter.rssi > btDevice.rssi) {
            return false
        }
        if (filter.onlyNameNonnull && TextUtils.isEmpty(btDevice.origin.name)) {
            return false
        }
        return !(filter.onlyFavor && !btDevice.isFavor)
    }

    private fun doStartScan() {
        // Stopping quietly stops onDiscoveryStop from clearing manual or posting a second, cyclic
        // restart.
        if (BTManager.getInstance().isDiscovering) {
            stopQuietly = true
            BTManager.getInstance().stopDiscovery()
        }
        _foundDevices.clear()
        foundDevices.value = _foundDevices
        // Discovery starts 200 ms after the stop and the list clear. It uses the Activity if it is
        // still alive, otherwise the application.
        handler.postDelayed({
            val activity = weakActivity?.get()
            if (activity != null) {
                BTManager.getInstance().startDiscovery(activity)
            } else {
                BTManager.getInstance().startDiscovery(MyApplication.instance)
            }
        }, 200)
    }

    private fun loadScanFilter() {
        // Without saved text the default ScanFilter stays; missing keys fall back to an empty
        // string, false, false and -120.
        val text = MyApplication.mmkv.decodeString("scan_filter")
        if (text != null) {
            val json = JSONObject(text)
            val filter = ScanFilter()
            filter.nameOrAddr = json.optString("nameOrAddr", "")
            filter.onlyFavor = json.optBoolean("onlyFavor")
            filter.onlyNameNonnull = json.optBoolean("onlyNameNonnull")
            filter.rssi = json.optInt("rssi", -120)
            scanFilter.value = filter
        }
    }

    private fun onFavorDeviceIsScanned(device: BTDevice) {
        // Only manual scans stop here; automatic and cyclic scans ignore promptScanned.
        if (manual) {
            stopScan()
            favorDeviceIsScannedEvent.value = Event(device)
        }
    }

    private fun saveScanFilter() {
        val json = JSONObject()
        val filter = scanFilter.value!!
        json.put("nameOrAddr", filter.nameOrAddr)
        json.put("onlyFavor", filter.onlyFavor)
        json.put("rssi", filter.rssi)
        json.put("onlyNameNonnull", filter.onlyNameNonnull)
        MyApplication.mmkv.encode("scan_filter", json.toString())
    }

    fun addFavorite(favorDevice: FavorDevice) {
        mainScope.launch { favorDataSource.insert(favorDevice) }
    }

    fun deleteFavor(address: String) {
        mainScope.launch { favorDataSource.delete(address) }
    }

    fun fillFavorInfo(device: BTDevice) {
        // Matches on the raw device address, as onDeviceFound does.
        val favorDevice = favorDevices.value?.find { it.address == device.origin.address }
        if (favorDevice != null) {
            device.isFavor = true
            device.alias = favorDevice.alias
        }
    }

    fun getFavorDevice(address: String): FavorDevice? {
        return favorDevices.value?.find { it.address == address }
    }

    override fun onCreate(owner: LifecycleOwner) {
        loadScanFilter()
        BTManager.getInstance().addDiscoveryListener(discoveryListener)
    }

    /**
     * The listener and pending posts are removed first, so the stop below cannot clear flags or
     * schedule a restart or a delayed start; scanning is cleared here because no stop callback
     * will arrive.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        BTManager.getInstance().removeDiscoveryListener(discoveryListener)
        handler.removeCallbacksAndMessages(null)
        stopScan()
        scanning.value = false
        try {
            mainScope.cancel()
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Unlike startScan, this resets refuseEnableBt, so an explicit rescan asks to enable Bluetooth
     * again. If BTManager is not initialized, nothing happens.
     */
    fun rescan(manual: Boolean) {
        this.manual = manual
        if (BTManager.getInstance().isInitialized()) {
            refuseEnableBt = false
            if (BTManager.getInstance().isBluetoothOn) {
                doStartScan()
            } else {
                requestEnableBluetoothEvent.value = Event(Unit)
            }
        }
    }

    fun startScan() {
        if (BTManager.getInstance().isInitialized()) {
            if (BTManager.getInstance().isBluetoothOn) {
                doStartScan()
            } else if (!refuseEnableBt) {
                requestEnableBluetoothEvent.value = Event(Unit)
            }
        }
    }

    fun stopScan() {
        if (BTManager.getInstance().isInitialized()) {
            BTManager.getInstance().stopDiscovery()
        }
    }

    fun updateFavorState() {
        // Flags are rebuilt from scratch, so devices whose favorite was deleted lose their flag
        // and alias.
        _foundDevices.forEach {
            it.isFavor = false
            it.alias = null
        }
        favorDevices.value?.forEach { favor ->
            _foundDevices.find { it.origin.address == favor.address }?.apply {
                alias = favor.alias
                isFavor = true
            }
        }
        foundDevices.value = _foundDevices
    }

    fun updateScanFilter() {
        // The filter is saved before the scan restarts, and the restart is not manual, so
        // favorites will not stop it.
        saveScanFilter()
        rescan(false)
    }
}
