package cn.wandersnail.spptool.data.source.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import cn.wandersnail.spptool.data.dao.FastSendCmdDao;
import cn.wandersnail.spptool.data.dao.FastSendCmdDao_Impl;
import cn.wandersnail.spptool.data.dao.FavorDeviceDao;
import cn.wandersnail.spptool.data.dao.FavorDeviceDao_Impl;
import cn.wandersnail.spptool.data.dao.LocalMessageDao;
import cn.wandersnail.spptool.data.dao.LocalMessageDao_Impl;
import cn.wandersnail.spptool.data.dao.LogsDao;
import cn.wandersnail.spptool.data.dao.LogsDao_Impl;
import cn.wandersnail.spptool.data.dao.ServiceUuidDao;
import cn.wandersnail.spptool.data.dao.ServiceUuidDao_Impl;
import cn.wandersnail.spptool.data.dao.WriteHistoryDao;
import cn.wandersnail.spptool.data.dao.WriteHistoryDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile WriteHistoryDao _writeHistoryDao;

  private volatile FavorDeviceDao _favorDeviceDao;

  private volatile LogsDao _logsDao;

  private volatile FastSendCmdDao _fastSendCmdDao;

  private volatile ServiceUuidDao _serviceUuidDao;

  private volatile LocalMessageDao _localMessageDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `FavorDevice` (`address` TEXT NOT NULL, `name` TEXT NOT NULL, `alias` TEXT NOT NULL, `promptScanned` INTEGER NOT NULL, PRIMARY KEY(`address`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Logs` (`createTime` INTEGER NOT NULL, `color` INTEGER NOT NULL, `content` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createDate` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WriteHistory` (`encoding` TEXT NOT NULL, `value` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`encoding`, `value`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `FastSendCmd` (`name` TEXT NOT NULL, `encoding` TEXT NOT NULL, `cmd` TEXT NOT NULL, `index` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `service_uuid` (`address` TEXT NOT NULL, `uuid` TEXT NOT NULL, PRIMARY KEY(`address`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `LocalMessage` (`id` INTEGER, `title` TEXT, `content` TEXT, `expirationTime` INTEGER, `createTime` INTEGER, `targetUserId` TEXT, `detailUrl` TEXT, `hasRead` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '85339539e5dd9ff613678c8f5283315a')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `FavorDevice`");
        db.execSQL("DROP TABLE IF EXISTS `Logs`");
        db.execSQL("DROP TABLE IF EXISTS `WriteHistory`");
        db.execSQL("DROP TABLE IF EXISTS `FastSendCmd`");
        db.execSQL("DROP TABLE IF EXISTS `service_uuid`");
        db.execSQL("DROP TABLE IF EXISTS `LocalMessage`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsFavorDevice = new HashMap<String, TableInfo.Column>(4);
        _columnsFavorDevice.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorDevice.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorDevice.put("alias", new TableInfo.Column("alias", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorDevice.put("promptScanned", new TableInfo.Column("promptScanned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavorDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavorDevice = new TableInfo("FavorDevice", _columnsFavorDevice, _foreignKeysFavorDevice, _indicesFavorDevice);
        final TableInfo _existingFavorDevice = TableInfo.read(db, "FavorDevice");
        if (!_infoFavorDevice.equals(_existingFavorDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "FavorDevice(cn.wandersnail.spptool.data.entity.FavorDevice).\n"
                  + " Expected:\n" + _infoFavorDevice + "\n"
                  + " Found:\n" + _existingFavorDevice);
        }
        final HashMap<String, TableInfo.Column> _columnsLogs = new HashMap<String, TableInfo.Column>(5);
        _columnsLogs.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("createDate", new TableInfo.Column("createDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogs = new TableInfo("Logs", _columnsLogs, _foreignKeysLogs, _indicesLogs);
        final TableInfo _existingLogs = TableInfo.read(db, "Logs");
        if (!_infoLogs.equals(_existingLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "Logs(cn.wandersnail.spptool.data.entity.Logs).\n"
                  + " Expected:\n" + _infoLogs + "\n"
                  + " Found:\n" + _existingLogs);
        }
        final HashMap<String, TableInfo.Column> _columnsWriteHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsWriteHistory.put("encoding", new TableInfo.Column("encoding", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWriteHistory.put("value", new TableInfo.Column("value", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWriteHistory.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWriteHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWriteHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWriteHistory = new TableInfo("WriteHistory", _columnsWriteHistory, _foreignKeysWriteHistory, _indicesWriteHistory);
        final TableInfo _existingWriteHistory = TableInfo.read(db, "WriteHistory");
        if (!_infoWriteHistory.equals(_existingWriteHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "WriteHistory(cn.wandersnail.spptool.data.entity.WriteHistory).\n"
                  + " Expected:\n" + _infoWriteHistory + "\n"
                  + " Found:\n" + _existingWriteHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsFastSendCmd = new HashMap<String, TableInfo.Column>(5);
        _columnsFastSendCmd.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFastSendCmd.put("encoding", new TableInfo.Column("encoding", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFastSendCmd.put("cmd", new TableInfo.Column("cmd", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFastSendCmd.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFastSendCmd.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFastSendCmd = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFastSendCmd = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFastSendCmd = new TableInfo("FastSendCmd", _columnsFastSendCmd, _foreignKeysFastSendCmd, _indicesFastSendCmd);
        final TableInfo _existingFastSendCmd = TableInfo.read(db, "FastSendCmd");
        if (!_infoFastSendCmd.equals(_existingFastSendCmd)) {
          return new RoomOpenHelper.ValidationResult(false, "FastSendCmd(cn.wandersnail.spptool.data.entity.FastSendCmd).\n"
                  + " Expected:\n" + _infoFastSendCmd + "\n"
                  + " Found:\n" + _existingFastSendCmd);
        }
        final HashMap<String, TableInfo.Column> _columnsServiceUuid = new HashMap<String, TableInfo.Column>(2);
        _columnsServiceUuid.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceUuid.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServiceUuid = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServiceUuid = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServiceUuid = new TableInfo("service_uuid", _columnsServiceUuid, _foreignKeysServiceUuid, _indicesServiceUuid);
        final TableInfo _existingServiceUuid = TableInfo.read(db, "service_uuid");
        if (!_infoServiceUuid.equals(_existingServiceUuid)) {
          return new RoomOpenHelper.ValidationResult(false, "service_uuid(cn.wandersnail.spptool.data.entity.ServiceUuid).\n"
                  + " Expected:\n" + _infoServiceUuid + "\n"
                  + " Found:\n" + _existingServiceUuid);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalMessage = new HashMap<String, TableInfo.Column>(8);
        _columnsLocalMessage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMessage.put("expirationTime", new TableInfo.Column("expirationTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMessage.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMessage.put("targetUserId", new TableInfo.Column("targetUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMessage.put("detailUrl", new TableInfo.Column("detailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMessage.put("hasRead", new TableInfo.Column("hasRead", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalMessage = new TableInfo("LocalMessage", _columnsLocalMessage, _foreignKeysLocalMessage, _indicesLocalMessage);
        final TableInfo _existingLocalMessage = TableInfo.read(db, "LocalMessage");
        if (!_infoLocalMessage.equals(_existingLocalMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "LocalMessage(cn.wandersnail.spptool.data.entity.LocalMessage).\n"
                  + " Expected:\n" + _infoLocalMessage + "\n"
                  + " Found:\n" + _existingLocalMessage);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "85339539e5dd9ff613678c8f5283315a", "6fece680d89b106152c5e74e546440ee");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FavorDevice","Logs","WriteHistory","FastSendCmd","service_uuid","LocalMessage");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FavorDevice`");
      _db.execSQL("DELETE FROM `Logs`");
      _db.execSQL("DELETE FROM `WriteHistory`");
      _db.execSQL("DELETE FROM `FastSendCmd`");
      _db.execSQL("DELETE FROM `service_uuid`");
      _db.execSQL("DELETE FROM `LocalMessage`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WriteHistoryDao.class, WriteHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavorDeviceDao.class, FavorDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LogsDao.class, LogsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FastSendCmdDao.class, FastSendCmdDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ServiceUuidDao.class, ServiceUuidDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalMessageDao.class, LocalMessageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public WriteHistoryDao writeHistoryDao() {
    if (_writeHistoryDao != null) {
      return _writeHistoryDao;
    } else {
      synchronized(this) {
        if(_writeHistoryDao == null) {
          _writeHistoryDao = new WriteHistoryDao_Impl(this);
        }
        return _writeHistoryDao;
      }
    }
  }

  @Override
  public FavorDeviceDao favorDeviceDao() {
    if (_favorDeviceDao != null) {
      return _favorDeviceDao;
    } else {
      synchronized(this) {
        if(_favorDeviceDao == null) {
          _favorDeviceDao = new FavorDeviceDao_Impl(this);
        }
        return _favorDeviceDao;
      }
    }
  }

  @Override
  public LogsDao logsDao() {
    if (_logsDao != null) {
      return _logsDao;
    } else {
      synchronized(this) {
        if(_logsDao == null) {
          _logsDao = new LogsDao_Impl(this);
        }
        return _logsDao;
      }
    }
  }

  @Override
  public FastSendCmdDao fastSendCmdDao() {
    if (_fastSendCmdDao != null) {
      return _fastSendCmdDao;
    } else {
      synchronized(this) {
        if(_fastSendCmdDao == null) {
          _fastSendCmdDao = new FastSendCmdDao_Impl(this);
        }
        return _fastSendCmdDao;
      }
    }
  }

  @Override
  public ServiceUuidDao serviceUuidData() {
    if (_serviceUuidDao != null) {
      return _serviceUuidDao;
    } else {
      synchronized(this) {
        if(_serviceUuidDao == null) {
          _serviceUuidDao = new ServiceUuidDao_Impl(this);
        }
        return _serviceUuidDao;
      }
    }
  }

  @Override
  public LocalMessageDao localMessageDao() {
    if (_localMessageDao != null) {
      return _localMessageDao;
    } else {
      synchronized(this) {
        if(_localMessageDao == null) {
          _localMessageDao = new LocalMessageDao_Impl(this);
        }
        return _localMessageDao;
      }
    }
  }
}
