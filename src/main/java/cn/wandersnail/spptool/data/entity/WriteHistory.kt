/*
 * Room entity for a written value, keyed by the encoding and value pair so only one row exists per
 * pair; updateTime is stored alongside.
 */
package cn.wandersnail.spptool.data.entity

import androidx.room.Entity

@Entity(tableName = "WriteHistory", primaryKeys = ["encoding", "value"])
class WriteHistory(
    val encoding: String,
    val value: String,
    val updateTime: Long
) {
    /**
     * Returns only the value, so showing a record displays just the written text.
     */
    override fun toString(): String {
        return value
    }
}
