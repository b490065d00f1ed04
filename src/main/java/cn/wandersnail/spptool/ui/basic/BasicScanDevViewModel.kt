/*
 * Runs Bluetooth device discovery for a scan screen and publishes the results and scan state as
 * LiveData. The listener registered in onCreate collects devices into a private list, skipping
 * duplicates. It pushes that list to foundDevices at most every 500 ms while scanning, and in full
 * when discovery stops. doStartScan quietly stops any running discovery, clears the list, seeds it
 * with bonded devices and starts discovery 200 ms later. startScan and rescan first check that the
 * manager is initialized and Bluetooth is on, and otherwise raise an enable request; onDestroy
 * undoes the registration and any pending posts.
 */
package cn.wandersnail.spptool.ui.basic

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.DiscoveryListener
import cn.wandersnail.commons.base.AppHolder
import cn.wandersnail.spptool.entity.Event
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.entity.BTDevice
import java.lang.ref.WeakReference

class BasicScanDevViewModel: BaseViewModel() {
    /**
     * Preferred context for startDiscovery, held weakly; if it is null or collected, the top
     * activity from AppHolder is used instead.
     */
    var weakActivity: WeakReference<Activity>? = null
    /**
     * 是否拒绝了开启蓝牙操作
     */
    var refuseEnableBt = false
    /**
     * Time of the last push to foundDevices, used to throttle UI updates during discovery.
     */
    private var lastUpdateUiTime = 0L
    private var manual = false
    /**
     * Set when doStartScan stops a running discovery itself, so that the stop callback neither
     * resets manual nor schedules a cyclic restart; that callback clears it again.
     */
    private var stopQuietly = false
    /**
     * foundDevices is assigned this same instance, so observers receive the live mutable list
     * rather than a copy.
     */
    private val _foundDevices = arrayListOf<BTDevice>()
    val foundDevices = MutableLiveData(emptyList<BTDevice>())
    val showMissPermission = MutableLiveData(false)
    val scanning = MutableLiveData(false)
    val requestEnableBluetoothEvent = MutableLiveData<Event<Unit>>()
    val lackLocationServiceEvent = MutableLiveData<Event<Unit>>()
    private val handler = Handler(Looper.getMainLooper())
    private val discoveryListener = object : DiscoveryListener {
        @SuppressLint("MissingPermission")
        override fun onDeviceFound(device: BluetoothDevice, rssi: Int) {
            //SDP查询
            device.fetchUuidsWithSdp()
            val d = BTDevice(device, rssi)
            // Only devices not already in the list, by BTDevice equality, are added and can
            // trigger an update.
            if (!_foundDevices.contains(d)) {
                _foundDevices.add(d)
                // Example: finds at 0, 300 and 600 ms after a push publish at 600 only; devices
                // skipped here show up with the next publish or in onDiscoveryStop.
                if (System.currentTimeMillis() - lastUpdateUiTime >= 500L) {
                    lastUpdateUiTime = System.currentTimeMillis()
                    foundDevices.value = _foundDevices
                }
            }
        }

        override fun onDiscoveryError(errorCode: Int, errorMsg: String) {
            // Codes 0, 3 and 4 raise the missing-permission flag, code 1 sends the
            // location-service event, and any other code is ignored.
            when (errorCode) {
                0 -> {
                    showMissPermission.value = true
                }
                1 -> {
                    lackLocationServiceEvent.value = Event(Unit)
                }
                3 -> {
                    showMissPermission.value = true
                }
                4 -> {
                    showMissPermission.value = true
                }
                else -> {}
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
            foundDevices.value = _foundDevices
            // The flag is read before it is reset, because it must decide this stop yet be clear
            // for the next one.
            val quiet = stopQuietly
            stopQuietly = false
            // With cyclic scanning on, every stop not caused by a restart schedules a new scan 2 s later.
            if (!quiet && MyApplication.getMMKV().decodeBool("cyclic_scan")) {
                handler.postDelayed({ doStartScan() }, 2000)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun doStartScan() {
        // A quiet stop keeps the resulting onDiscoveryStop from posting a cyclic restart on top of
        // this new scan.
        if (BTManager.getInstance().isDiscovering) {
            stopQuietly = true
            BTManager.getInstance().stopDiscovery()
        }
        _foundDevices.clear()
        foundDevices.value = _foundDevices
        //直接添加系统已绑定设备
        BTManager.getInstance().bluetoothAdapter?.bondedDevices?.forEach { 
            // Bonded devices go through the listener so they follow the same de-duplication and
            // throttled publish as discovered ones.
            discoveryListener.onDeviceFound(it, -120/* 这个值随便传，只是把设备加进去而已 */)
        }
        //延迟200毫秒开始扫描
        handler.postDelayed({
            // 优先使用传入的activity，否则使用栈顶的activity
            val activity = weakActivity?.get()
            if (activity != null) {
                BTManager.getInstance().startDiscovery(activity)
            } else {
                BTManager.getInstance().startDiscovery(AppHolder.getInstance().topActivity)
            }
        }, 200)
    }

    override fun onCreate(owner: LifecycleOwner) {
        BTManager.getInstance().addDiscoveryListener(discoveryListener)
    }

    /**
     * The listener is removed before stopScan, so the stop callback from stopScan never runs here;
     * for that reason scanning is cleared by hand below.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        BTManager.getInstance().removeDiscoveryListener(discoveryListener)
        handler.removeCallbacksAndMessages(null)
        stopScan()
        scanning.value = false
    }

    /**
     * 重新扫描
     */
    fun rescan(manual: Boolean) {
        // Unlike startScan, rescan clears refuseEnableBt, so the enable request is raised again
        // even after an earlier refusal.
        this.manual = manual
        if (BTManager.getInstance().isInitialized) {
            refuseEnableBt = false
            if (BTManager.getInstance().isBluetoothOn) {
                doStartScan()
            } else {
                requestEnableBluetoothEvent.value = Event(Unit)
            }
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
}
