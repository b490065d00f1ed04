package cn.wandersnail.spptool.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "FastSendCmd")
class FastSendCmd(var name: String = "", var encoding: String, var cmd: String, var index: Int = 0) {
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    var id = 0L

    /**
     * Only encoding and cmd decide equality, so commands that differ only in name, index or id are
     * equal. Their hash is 31 * encoding.hashCode() + cmd.hashCode().
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FastSendCmd) return false
        if (encoding != other.encoding) return false
        if (cmd != other.cmd) return false
        return true
    }

    override fun hashCode(): Int {
        var result = encoding.hashCode()
        result = 31 * result + cmd.hashCode()
        return result
    }
}
