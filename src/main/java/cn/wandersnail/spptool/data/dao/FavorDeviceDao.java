/*
 * Room data access interface for favourite devices keyed by address. It offers an observable list
 * of all rows and single-row lookups.
 */
package cn.wandersnail.spptool.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import cn.wandersnail.spptool.data.entity.FavorDevice;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Dao
public interface FavorDeviceDao {
    
    @Query("select * from FavorDevice")
    @NonNull
    LiveData<List<FavorDevice>> selectAll();
    
    @Query("delete from FavorDevice where address = :address")
    void delete(@NonNull String address);
    
    /**
     * A row whose key already exists is overwritten instead of raising an error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NonNull FavorDevice device);
    
    /**
     * Returns null when no device has this address.
     */
    @Nullable
    @Query("select * from FavorDevice where address = :address")
    FavorDevice selectOne(@NonNull String address);
    
    @Update
    void update(@NonNull FavorDevice device);
}
