/*
 * Pairs a Bluetooth device with a UUID wrapper as one connection key. Two holders are equal when
 * the devices are equal and the wrapper UUIDs match. The shared BTManager then reports whether
 * that pair is connected.
 */
package cn.wandersnail.spptool.entity

import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.UUIDWrapper

class ActiveDeviceHolder(val device: BTDevice, val wrapper: UUIDWrapper) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ActiveDeviceHolder

        if (device != other.device) return false
        // Only the UUID is compared, so wrappers that differ elsewhere still match.
        if (wrapper.uuid != other.wrapper.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = device.hashCode()
        result = 31 * result + wrapper.uuid.hashCode()
        return result
    }

    fun isConnected(): Boolean {
        // No registered connection for this device and wrapper counts as not connected.
        val conn = BTManager.getInstance().getConnection(device.origin, wrapper)
        return conn != null && conn.isConnected
    }
}
