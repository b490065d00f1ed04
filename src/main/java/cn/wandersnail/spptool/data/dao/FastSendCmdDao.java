/*
 * Room data access interface for the FastSendCmd table. It supports insert, update, delete, and
 * lookups by id or by encoding and command text. List reads are returned as LiveData ordered by
 * the index column.
 */
package cn.wandersnail.spptool.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import cn.wandersnail.spptool.data.entity.FastSendCmd;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Dao
public interface FastSendCmdDao {
    /**
     * REPLACE makes an insert with an existing primary key overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NonNull FastSendCmd cmd);
    
    @Update
    void update(@NonNull FastSendCmd cmd);
    
    @Transaction
    @Update
    void update(@NonNull List<FastSendCmd> cmds);
    
    @Query("delete from FastSendCmd where _id = :id")
    void delete(long id);
    
    @Query("delete from FastSendCmd")
    void deleteAll();
    
    @Query("select * from FastSendCmd order by `index`")
    @NonNull
    LiveData<List<FastSendCmd>> selectAll();
    
    /**
     * Returns at most limit rows, lowest index first.
     */
    @Query("select * from FastSendCmd order by `index` limit :limit")
    @NonNull
    LiveData<List<FastSendCmd>> selectList(int limit);
    
    @Nullable
    @Query("select * from FastSendCmd where _id = :id")
    FastSendCmd selectOne(long id);
    
    /**
     * Null when no row matches; if several rows match, only the first is returned.
     */
    @Nullable
    @Query("select * from FastSendCmd where encoding = :encoding and cmd = :cmd")
    FastSendCmd selectOne(@NonNull String encoding, @NonNull String cmd);
}
