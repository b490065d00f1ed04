/*
 * Room keeps one row per address in service_uuid, where address is the primary key, and the
 * generated implementation runs each call on the calling thread.
 */
package cn.wandersnail.spptool.data.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cn.wandersnail.spptool.data.entity.ServiceUuid;

/**
 * The service UUID last used per device address.
 */
@Dao
public interface ServiceUuidDao {
    /**
     * REPLACE makes a second insert for the same address overwrite the stored UUID.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NonNull ServiceUuid uuid);

    @Query("delete from service_uuid where address = :address")
    void delete(@NonNull String address);

    /**
     * Returns null when no row has the address.
     */
    @Nullable
    @Query("select * from service_uuid where address = :address")
    ServiceUuid selectOne(@NonNull String address);
}
