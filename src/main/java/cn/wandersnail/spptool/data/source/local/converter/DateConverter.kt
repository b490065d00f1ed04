/*
 * Room type converters that map a nullable Date to its epoch-millisecond Long and back, a UUID to
 * its string form and back, and a Boolean to 1 or 0.
 */
package cn.wandersnail.spptool.data.source.local.converter

import androidx.room.TypeConverter
import java.util.Date
import java.util.UUID

class DateConverter {
    @TypeConverter
    fun toDate(timestamp: Long?): Date? {
        return if (timestamp == null) null else Date(timestamp)
    }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? {
        return if (date == null) null else date.time
    }

    @TypeConverter
    fun toUUID(str: String): UUID {
        return UUID.fromString(str)
    }

    @TypeConverter
    fun toString(uuid: UUID): String {
        return uuid.toString()
    }

    @TypeConverter
    fun toInteger(boolean: Boolean): Int {
        return if (boolean) 1 else 0
    }

    @TypeConverter
    fun toBoolean(integer: Int?): Boolean {
        // A stored null reads back as false, as does any integer other than 1, for example 2.
        return integer?.let { it == 1 } ?: false
    }
}
