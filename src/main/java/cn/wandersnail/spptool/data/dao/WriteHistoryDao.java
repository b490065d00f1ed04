/*
 * Room keys each WriteHistory row on encoding plus value, so the same text under two encodings
 * makes two rows. Both select queries return LiveData, which Room queries again whenever the table
 * changes.
 */
package cn.wandersnail.spptool.data.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cn.wandersnail.spptool.data.entity.WriteHistory;

import java.util.List;

/**
 * Written values, newest first. Writing the same value again replaces its row with a new time.
 */
@Dao
public interface WriteHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NonNull WriteHistory his);

    @Delete
    void delete(@NonNull WriteHistory his);

    /**
     * Empties the table for every encoding, and any observed select then emits an empty list.
     */
    @Query("delete from WriteHistory")
    void deleteAll();

    /**
     * The encoding filter runs before the limit. With limit 10 and rows in two encodings, this
     * gives at most ten rows of the given encoding, newest first.
     */
    @Query("select * from WriteHistory where encoding = :encoding order by updateTime desc limit :limit")
    @NonNull
    LiveData<List<WriteHistory>> select(@NonNull String encoding, int limit);

    /**
     * Same ordering and limit, across all encodings.
     */
    @Query("select * from WriteHistory order by updateTime desc limit :limit")
    @NonNull
    LiveData<List<WriteHistory>> select(int limit);
}
