/*
 * Pairs a device name with its address. It is built from a BTDevice and turned back into one
 * through the adapter.
 */
package cn.wandersnail.spptool.entity

import android.bluetooth.BluetoothAdapter

class SimpleDevice {
    var name = ""
    var address = ""

    fun toBTDevice(adapter: BluetoothAdapter): BTDevice? {
        // Any exception from getRemoteDevice, such as one thrown for a malformed address, yields
        // null.
        return try {
            BTDevice(adapter.getRemoteDevice(address))
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        fun valueOf(device: BTDevice): SimpleDevice {
            return SimpleDevice().apply {
                name = device.name
                address = device.origin.address
            }
        }
    }
}
