/*
 * Room entity that maps a device address, the primary key, to a service UUID, so each address
 * keeps at most one UUID.
 */
package cn.wandersnail.spptool.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.UUID

@Entity(tableName = "service_uuid")
class ServiceUuid(@PrimaryKey val address: String, val uuid: UUID)
