package cn.wandersnail.spptool.data.source;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import cn.wandersnail.spptool.data.converter.DataConverter;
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

import nullness.NeverNull;

/**
 * Adding, removing or changing any of these entities changes the schema, which requires raising
 * the version above 4 and supplying a matching migration. Schema export is off, so no schema file
 * is written.
 */
@Database(entities = {FavorDevice.class, Logs.class, WriteHistory.class, FastSendCmd.class,
        ServiceUuid.class, LocalMessage.class}, version = 4, exportSchema = false)
@TypeConverters(value = {DataConverter.class})
public abstract class AppDatabase extends RoomDatabase {
    @NeverNull
    public abstract WriteHistoryDao writeHistoryDao();
    @NeverNull
    public abstract FavorDeviceDao favorDeviceDao();
    @NeverNull
    public abstract LogsDao logsDao();
    @NeverNull
    public abstract FastSendCmdDao fastSendCmdDao();
    @NeverNull
    public abstract ServiceUuidDao serviceUuidData();
    @NeverNull
    public abstract LocalMessageDao localMessageDao();
}
