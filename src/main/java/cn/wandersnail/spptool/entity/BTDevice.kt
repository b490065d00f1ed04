/*
 * Wraps a Bluetooth device with its signal strength, a favourite flag and an alias, for sorting,
 * parceling and connection checks. Equality and hashing rest on the wrapped device alone, so two
 * wrappers with different rssi or alias are equal. The parcel order must match between
 * writeToParcel and the Parcel constructor: device, rssi, alias, then the favourite flag as 1 or
 * 0.
 */
package cn.wandersnail.spptool.entity

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import cn.wandersnail.bluetooth.BTManager
import kotlin.jvm.JvmField

@SuppressLint("MissingPermission")
class BTDevice(val origin: BluetoothDevice, val rssi: Int = -120) : Comparable<BTDevice>,
    Cloneable, Parcelable {
    var isFavor: Boolean = false
    var alias: String? = null

    /**
     * Reads the fields in the same order that writeToParcel writes them, and asserts that the
     * device read back is not null.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<BluetoothDevice>(BluetoothDevice::class.java.classLoader)!!,
        source.readInt()
    ) {
        alias = source.readString()
        isFavor = source.readInt() == 1
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): BTDevice {
        // Object.clone makes a shallow copy, so the clone shares the same BluetoothDevice and
        // alias references.
        return super.clone() as BTDevice
    }

    override fun compareTo(other: BTDevice): Int {
        return when {
            // An rssi of 0 sorts ahead of the other device, so a device with rssi 0 compared with
            // one at -40 gives -1.
            rssi == 0 -> -1
            other.rssi == 0 -> 1
            else -> {
                // Stronger signal first, then by name
                val compare = other.rssi.compareTo(rssi)
                if (compare == 0) {
                    // For equal rssi, the name comparison is case-sensitive on the fallback-safe
                    // name.
                    name.compareTo(other.name)
                } else {
                    compare
                }
            }

        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BTDevice) {
            return false
        }

        if (origin != other.origin) return false

        return true
    }

    val name: String
        get() = if (TextUtils.isEmpty(origin.name)) {
            "N/A"
        } else {
            origin.name
        }

    override fun hashCode() = origin.hashCode()

    val isConnected: Boolean
        get() {
            // The device counts as connected only if the shared BTManager holds a connection for
            // it and that connection reports connected.
            val connection = BTManager.getInstance().getConnection(origin)
            return connection != null && connection.isConnected
        }

    fun isPaired(): Boolean {
        return origin.bondState == BluetoothDevice.BOND_BONDED
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(origin, 0)
        writeInt(rssi)
        writeString(alias)
        writeInt(if (isFavor) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BTDevice> = object : Parcelable.Creator<BTDevice> {
            override fun createFromParcel(source: Parcel): BTDevice = BTDevice(source)
            override fun newArray(size: Int): Array<BTDevice?> = arrayOfNulls(size)
        }
    }
}
