/*
 * Runs classic Bluetooth discovery through BTManager and keeps a list of found devices, published
 * through LiveData, filtered by a ScanFilter stored in MMKV and marked with stored favorites.
 * onCreate loads the filter and registers the discovery listener. startScan or rescan check the
 * adapter state and reach doStartScan, which quietly stops any running discovery, clears the list
 * and starts again after 200 ms. The listener callbacks then update the scanning flag, add
 * accepted devices with throttled UI pushes, and may schedule a cyclic restart. Requests the view
 * must act on go out as Event LiveData. onDestroy undoes the registration, cancels pending posts
 * and stops discovery.
 */
package cn.wandersnail.spptool.ui.common

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.DiscoveryListener
import cn.wandersnail.spptool.entity.Event
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.wandersnail.spptool.AppLogSaver
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.data.entity.FavorDevice
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.entity.BTDevice
import cn.wandersnail.spptool.entity.ScanFilter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale

open class BaseScanViewModel : BaseViewModel() {
    /**
     * Backing list for foundDevices; each push assigns this same ArrayList instance, so observers
     * hold a reference to the list that keeps changing.
     */
    protected val _foundDevices = ArrayList<BTDevice>()

    /**
     * 扫描到的设备
     */
    val foundDevices = MutableLiveData<List<BTDevice>>(listOf())

    /**
     * 是否拒绝开启蓝牙
     */
    var refuseEnableBt = false
    /**
     * Set by rescan. Only while true does a scanned favorite with promptScanned stop the scan and
     * raise favorDeviceIsScannedEvent. Every stop that is not quiet resets it to false.
     */
    private var manual = false
    /**
     * Set by doStartScan when it stops a running discovery in order to restart it. The next
     * onDiscoveryStop then keeps manual, skips the cyclic restart and clears this flag.
     */
    private var stopQuietly = false
    private var lastUpdateUiTime = 0L

    /**
     * 正在扫描
     */
    val scanning = MutableLiveData(false)

    /**
     * 需要开启蓝牙
     */
    val requestEnableBluetoothEvent = MutableLiveData<Event<Unit>>()

    /**
     * 缺少定位服务
     */
    val lackLocationServiceEvent = MutableLiveData<Event<Unit>>()

    /**
     * 收藏的设备被扫描到
     */
    val favorDeviceIsScannedEvent = MutableLiveData<Event<BTDevice>>()
    val requestDeleteFavorDeviceEvent = MutableLiveData<Event<String>>()
    val requestAddFavorDeviceEvent = MutableLiveData<Event<BTDevice>>()
    private val favorDataSource = DataSourceManager.getFavorDeviceDataSource(context)

    /**
     * 已收藏的设备
     */
    val favorDevices = favorDataSource.selectAll()

    /**
     * 扫描过滤条件
     */
    private val scanFilter = MutableLiveData(ScanFilter())
    val filter: MutableLiveData<ScanFilter>
        get() = scanFilter
    protected val handler = Handler(Looper.getMainLooper())
    var connectEvent = MutableLiveData<Event<BTDevice>>()

    /**
     * 显示缺少权限提示
     */
    val showMissPermission = MutableLiveData(false)
    
    /**
     * Registered in onCreate and removed in onDestroy; every callback touches LiveData with
     * setValue, so it must run on the main thread.
     */
    private val discoveryListener = object : DiscoveryListener {
        @SuppressLint("MissingPermission")
        override fun onDeviceFound(device: BluetoothDevice, rssi: Int) {
            // Asks the remote device for its service UUIDs over SDP; the result arrives later
            // through a system broadcast, not through this callback.
            device.fetchUuidsWithSdp()
            val btDevice = BTDevice(device, rssi)
            // Duplicates, as judged by BTDevice equality, are skipped. A device rejected by the
            // filter is not stored, so a later report of it in the same scan is checked again.
            if (!_foundDevices.contains(btDevice)) {
                AppLogSaver.instance.log(Log.DEBUG, String.format(Locale.US,
                    "found device! [name: %s, address: %s]", btDevice.name, device.address))
                var favorDevice: FavorDevice? = null
                favorDevices.value?.let { list ->
                    favorDevice = list.firstOrNull { it.address == device.address }
                    favorDevice?.let {
                        btDevice.isFavor = true
                        btDevice.alias = it.alias
                    }
                }
                if (acceptDevice(btDevice)) {
                    _foundDevices.add(btDevice)
                    //最多每500毫秒刷新一次列表
                    if (System.currentTimeMillis() - lastUpdateUiTime >= 500) {
                        lastUpdateUiTime = System.currentTimeMillis()
                        foundDevices.value = _foundDevices
                    }
                    if (favorDevice?.promptScanned == true) {
                        onFavorDeviceIsScanned(btDevice)
                    }
                }
            }
        }

        override fun onDiscoveryError(errorCode: Int, errorMsg: String) {
            when (errorCode) {
                // Codes 0, 3 and 4 show the missing-permission prompt, and code 1 raises the
                // location event; any other code is ignored.
                0, 3, 4 -> showMissPermission.value = true
                1 -> lackLocationServiceEvent.value = Event(Unit)
            }
        }

        override fun onDiscoveryStart() {
            scanning.value = true
            showMissPermission.value = false
        }

        override fun onDiscoveryStop() {
            scanning.value = false
            if (!stopQuietly) {
                manual = false
            }
            // Final push, so devices held back by the 500 ms throttle still reach the UI.
            foundDevices.value = _foundDevices
            // When cyclic scanning is on, each stop that is not quiet queues a new scan after
            // 2000 ms. onDestroy clears the queued runs.
            if (!stopQuietly && MyApplication.getMMKV().decodeBool("cyclic_scan")) {
                handler.postDelayed({
                    doStartScan()
                }, 2000)
            }
            stopQuietly = false
        }
    }

    @SuppressLint("MissingPermission")
    private fun acceptDevice(btDevice: BTDevice): Boolean {
        // The filter is never null here, because scanFilter starts with ScanFilter() and only
        // non-null values are assigned to it.
        val filter = scanFilter.value!!
        // The text filter matches, ignoring case, against the name, the address or the alias. For
        // example, "ab" keeps a device whose alias is "LAB" even if its name and address lack it.
        if (filter.nameOrAddr.isNotEmpty() && !btDevice.name.contains(filter.nameOrAddr, true)
            && !btDevice.origin.address.contains(filter.nameOrAddr, true)
            && btDevice.alias?.contains(filter.nameOrAddr, true) != true
        ) {
            return false
        }
        
        // Minimum signal: with filter.rssi -80, a device at -85 is rejected and one at -80 is
        // kept.
        if (filter.rssi > btDevice.rssi) {
            return false
        }
        // Checks the platform device name, not BTDevice.name.
        if (filter.onlyNameNonnull && TextUtils.isEmpty(btDevice.origin.name)) {
            return false
        }
        if (filter.onlyFavor && !btDevice.isFavor) {
            return false
        }
        return true
    }
    
    private fun loadScanFilter() {
        // If no filter is stored, the default ScanFilter stays. A stored string that is not valid
        // JSON makes the JSONObject constructor throw inside onCreate.
        MyApplication.getMMKV().decodeString("scan_filter")?.let {
            val json = JSONObject(it)
            scanFilter.value = ScanFilter().apply { 
                nameOrAddr = json.optString("nameOrAddr", "")
                onlyFavor = json.optBoolean("onlyFavor")
                onlyNameNonnull = json.optBoolean("onlyNameNonnull")
                // -120 is used when the key is absent.
                rssi = json.optInt("rssi", -120)
            }
        }
    }
    
    /**
     * 收藏的设备被扫描到
     */
    private fun onFavorDeviceIsScanned(btDevice: BTDevice) {
        // Automatic scans, including cyclic restarts, never stop on a favorite; only a manual
        // rescan does.
        if (manual) {
            stopScan()
            favorDeviceIsScannedEvent.value = Event(btDevice)
        }
    }
    
    private fun saveScanFilter() {
        val json = JSONObject()
        val filter = scanFilter.value!!
        json.put("nameOrAddr", filter.nameOrAddr)
        json.put("onlyFavor", filter.onlyFavor)
        json.put("rssi", filter.rssi)
        json.put("onlyNameNonnull", filter.onlyNameNonnull)
        // The keys must match those read in loadScanFilter.
        MyApplication.getMMKV().encode("scan_filter", json.toString())
    }

    fun addFavorite(favorDevice: FavorDevice) {
        // Each call launches the insert on a new MainScope, which runs on the main dispatcher.
        MainScope().launch { 
            favorDataSource.insert(favorDevice)
        }
    }
    
    fun connect(btDevice: BTDevice) {
        connectEvent.value = Event(btDevice)
    }

    fun deleteFavor(address: String) {
        MainScope().launch { 
            favorDataSource.delete(address)
        }
    }

    protected open fun doStartScan() {
        if (BTManager.getInstance().isDiscovering) {
            // Marks the stop as quiet before it happens, so the resulting onDiscoveryStop does not
            // reset manual or queue a cyclic scan on top of this restart.
            stopQuietly = true
            BTManager.getInstance().stopDiscovery()
        }
        _foundDevices.clear()
        foundDevices.value = _foundDevices
        //延时后开始搜索
        handler.postDelayed({
            BTManager.getInstance().startDiscovery(MyApplication.instance)
        }, 200)
    }

    /**
     * Only sets favor data and never clears it; updateFavorState is the method that resets stale
     * marks.
     */
    fun fillFavorInfo(btDevice: BTDevice) {
        var favorDevice: FavorDevice? = null
        favorDevices.value?.let { list ->
            favorDevice = list.firstOrNull { it.address == btDevice.origin.address }
        }
        favorDevice?.let {
            btDevice.isFavor = true
            btDevice.alias = it.alias
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        loadScanFilter()
        BTManager.getInstance().addDiscoveryListener(discoveryListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        BTManager.getInstance().removeDiscoveryListener(discoveryListener)
        // Drops pending 200 ms starts and 2000 ms cyclic restarts, so none runs after destruction.
        handler.removeCallbacksAndMessages(null)
        BTManager.getInstance().releaseAllConnections()
        // The listener is already removed, so its onDiscoveryStop will not arrive here; that is
        // why scanning is cleared by hand on the next line.
        stopScan()
        scanning.value = false
    }

    /**
     * @param manual 是否手动触发重新扫描
     */
    fun rescan(manual: Boolean) {
        // Stored even when BTManager is not initialized and no scan follows.
        this.manual = manual
        if (BTManager.getInstance().isInitialized) {
            // Unlike startScan, rescan clears an earlier refusal and always asks to enable
            // Bluetooth again when it is off.
            refuseEnableBt = false
            if (BTManager.getInstance().isBluetoothOn) {
                doStartScan()
            } else {
                requestEnableBluetoothEvent.value = Event(Unit)
            }
        }
    }

    fun setFavorDevice(btDevice: BTDevice, isFavor: Boolean) {
        if (isFavor) {
            requestAddFavorDeviceEvent.value = Event(btDevice)
        } else {
            requestDeleteFavorDeviceEvent.value = Event(btDevice.origin.address)
        }
    }

    fun startScan() {
        if (BTManager.getInstance().isInitialized) {
            if (BTManager.getInstance().isBluetoothOn) {
                doStartScan()
            } else if (!refuseEnableBt) {
                requestEnableBluetoothEvent.value = Event(Unit)
            }
        }
    }

    fun stopScan() {
        if (BTManager.getInstance().isInitialized) {
            BTManager.getInstance().stopDiscovery()
        }
    }

    /**
     * Clears every mark first and then reapplies it from the current favorites, so removed
     * favorites lose their alias and flag.
     */
    fun updateFavorState() {
        _foundDevices.forEach {
            it.isFavor = false
            it.alias = null
        }
        favorDevices.value?.forEach { favorDevice ->
            val btDevice = _foundDevices.firstOrNull { it.origin.address == favorDevice.address }
            btDevice?.alias = favorDevice.alias
            btDevice?.isFavor = true
        }
        foundDevices.value = _foundDevices
    }

    /**
     * 更新过滤条件
     */
    fun updateScanFilter() {
        saveScanFilter()
        // The filter is saved before the scan restarts, and the restart counts as automatic.
        rescan(false)
    }

    /**
     * Builds a BTDevice without an rssi and copies the favor data onto it.
     */
    fun valueOf(device: BluetoothDevice): BTDevice {
        val btDevice = BTDevice(device)
        fillFavorInfo(btDevice)
        return btDevice
    }
}
