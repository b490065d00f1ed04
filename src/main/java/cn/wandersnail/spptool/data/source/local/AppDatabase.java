/*
 * Declares the Room database that holds six entity tables, from which Room generates the concrete
 * implementation. Callers reach each table only through the DAO accessors below. The registered
 * DateConverter lets entity fields of the types it handles be stored in columns.
 */
package cn.wandersnail.spptool.data.source.local;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import cn.wandersnail.spptool.data.source.local.converter.DateConverter;
import cn.wandersnail.spptool.data.dao.FastSendCmdDao;
import cn.wandersnail.spptool.data.dao.FavorDeviceDao;
import cn.wandersnail.spptool.data.dao.LocalMessageDao;
import cn.wandersnail.spptool.data.dao.LogsDao;
import cn.wandersnail.spptool.data.dao.ServiceUuidDao;
import cn.wandersnail.spptool.data.dao.WriteHistoryDao;
import cn.wandersnail.spptool.data.entity.FastSendCmd;
import cn.wandersnail.spptool.data.entity.FavorDevice;
import cn.wandersnail.spptool.data.entity.LocalMessage;
import cn.wandersnail.spptool.data.entity.Logs;
import cn.wandersnail.spptool.data.entity.ServiceUuid;
import cn.wandersnail.spptool.data.entity.WriteHistory;

import androidx.annotation.NonNull;

/**
 * Adding, removing or changing any of these entities changes the schema, which requires raising
 * the version above 4 and supplying a matching migration. Schema export is off, so no schema file
 * is written.
 */
@Database(entities = {FavorDevice.class, Logs.class, WriteHistory.class, FastSendCmd.class,
        ServiceUuid.class, LocalMessage.class}, version = 4, exportSchema = false)
@TypeConverters(value = {DateConverter.class})
public abstract class AppDatabase extends RoomDatabase {
    // Room implements each abstract accessor in its generated subclass, and @NonNull tells callers
    // the returned DAO needs no null check.
    @NonNull
    public abstract WriteHistoryDao writeHistoryDao();
    @NonNull
    public abstract FavorDeviceDao favorDeviceDao();
    @NonNull
    public abstract LogsDao logsDao();
    @NonNull
    public abstract FastSendCmdDao fastSendCmdDao();
    // Unlike the other accessors this name ends in Data, but it still returns the ServiceUuid DAO,
    // so callers must use this exact name.
    @NonNull
    public abstract ServiceUuidDao serviceUuidData();
    @NonNull
    public abstract LocalMessageDao localMessageDao();
}
