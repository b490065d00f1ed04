/*
 * Declares the Room operations on LocalMessage. The generated implementation runs each write in
 * its own transaction. The LiveData from selectAll re-runs its query whenever the LocalMessage
 * table changes.
 */
package cn.wandersnail.spptool.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import cn.wandersnail.spptool.data.entity.LocalMessage;

import java.util.List;

import androidx.annotation.NonNull;

/**
 * The messages pulled from the server, kept with whether they were read.
 */
@Dao
public interface LocalMessageDao {
    /**
     * Newest first.
     */
    @Query("select * from LocalMessage order by createTime desc")
    @NonNull
    LiveData<List<LocalMessage>> selectAll();

    /**
     * A message already stored is kept as it is, read or not.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(@NonNull List<LocalMessage> messages);

    /**
     * Matches the row by id and rewrites every column, hasRead included. A message with no stored
     * row changes nothing.
     */
    @Update
    void update(@NonNull LocalMessage message);

    /**
     * All messages are updated in one transaction, so one failure rolls back the whole batch.
     */
    @Update
    void update(@NonNull List<LocalMessage> messages);
}
