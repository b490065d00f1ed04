/*
 * Room entity for a saved device, keyed by address, with an optional name, a user alias and a
 * promptScanned flag.
 */
package cn.wandersnail.spptool.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "FavorDevice")
class FavorDevice(
    @PrimaryKey
    val address: String,
    val name: String = "",
    var alias: String = "",
    var promptScanned: Boolean = false
) {
    /**
     * Identity is the address alone, matching the primary key, so records that differ only in
     * name, alias or flag are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavorDevice) return false
        if (address != other.address) return false
        return true
    }

    override fun hashCode(): Int {
        return address.hashCode()
    }
}
