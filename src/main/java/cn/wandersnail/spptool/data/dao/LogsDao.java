/*
 * Declares Room operations on Logs, keyed by the createDate string: insert entries, list or search
 * one day's entries in createTime order, list the days, and delete one day or everything. Only
 * selectAllDates is observed through LiveData; every other call runs its query on the caller's
 * thread.
 */
package cn.wandersnail.spptool.data.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import cn.wandersnail.spptool.data.entity.Logs;

import java.util.List;

/**
 * App logs, grouped by their createDate (yyyy-MM-dd).
 */
@Dao
public interface LogsDao {
    /**
     * An id of 0 is written as null through nullif, so SQLite assigns the row id.
     */
    @Insert
    void insert(@NonNull Logs logs);

    /**
     * Removes every entry of that day, so the day also drops out of selectAllDates.
     */
    @Query("delete from Logs where createDate = :date")
    void delete(@NonNull String date);

    @Query("delete from Logs")
    void deleteAll();

    @Query("select * from Logs where createDate = :date order by createTime")
    @NonNull
    List<Logs> select(@NonNull String date);

    /**
     * Sorting the strings in descending order puts the newest day first, since yyyy-MM-dd sorts
     * the same way as the dates it holds.
     */
    @Query("select distinct createDate from Logs order by createDate desc")
    @NonNull
    LiveData<List<String>> selectAllDates();

    /**
     * The keyword is matched anywhere in the content.
     */
    @Query("select * from Logs where createDate = :date and content like '%' || :like || '%' order by createTime")
    @NonNull
    List<Logs> selectLike(@NonNull String date, @NonNull String like);
}
