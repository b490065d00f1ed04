package cn.wandersnail.spptool.data.dao;

import androidx.room.Dao;

/**
 * The LocalMessage table; no caller queries it yet.
 */
@Dao
public interface LocalMessageDao {
}
