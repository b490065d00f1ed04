package cn.wandersnail.spptool.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * createDate is formatted from createTime in the default time zone, so the day follows local time.
 */
@Entity(tableName = "Logs")
class Logs(
    /** 创建时间，毫秒 */
    val createTime: Long,
    /** 字体颜色 */
    val color: Int,
    /** 内容 */
    val content: String
) {
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    var id = 0L

    /** 创建日期，格式为yyyy-MM-dd */
    var createDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(createTime)!!
}
