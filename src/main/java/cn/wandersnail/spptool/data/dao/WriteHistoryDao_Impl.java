/*
 * Stores and reads write-history rows, each an encoding, a value and an update time, in a Room
 * table named WriteHistory. The constructor builds three reusable statements on the one shared
 * database: an insert-or-replace, a delete keyed on encoding and value, and a delete of every row.
 * Insert, delete and deleteAll each run one statement inside its own transaction on the calling
 * thread. Both select methods instead return LiveData that re-runs its query, newest update time
 * first, whenever the WriteHistory table changes.
 */
package cn.wandersnail.spptool.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.wandersnail.spptool.data.entity.WriteHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WriteHistoryDao_Impl implements WriteHistoryDao {
  private final RoomDatabase __db;

  // Binds encoding, value and updateTime to parameters 1 to 3; a row that conflicts with a
  // uniqueness constraint on the table is replaced instead of making the insert fail.
  private final EntityInsertionAdapter<WriteHistory> __insertionAdapterOfWriteHistory;

  private final EntityDeletionOrUpdateAdapter<WriteHistory> __deletionAdapterOfWriteHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WriteHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWriteHistory = new EntityInsertionAdapter<WriteHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `WriteHistory` (`encoding`,`value`,`updateTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WriteHistory value) {
        // A null string binds SQL NULL; updateTime is a primitive long, so it needs no such check.
        if (value.getEncoding() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEncoding());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        stmt.bindLong(3, value.getUpdateTime());
      }
    };
    this.__deletionAdapterOfWriteHistory = new EntityDeletionOrUpdateAdapter<WriteHistory>(__db) {
      @Override
      public String createQuery() {
        // Matches rows by encoding and value only, so the entity's updateTime plays no part; a
        // null field binds NULL, and since `= NULL` is never true in SQLite such an entity deletes
        // nothing.
        return "DELETE FROM `WriteHistory` WHERE `encoding` = ? AND `value` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WriteHistory value) {
        if (value.getEncoding() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEncoding());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from WriteHistory";
        return _query;
      }
    };
  }

  @Override
  public void delete(final WriteHistory his) {
    // Room throws here if the call runs inside a suspending transaction; the delete commits only
    // because setTransactionSuccessful runs before endTransaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that handle returns is dropped, so an entity with no matching
      // row is deleted silently with no error.
      __deletionAdapterOfWriteHistory.handle(his);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released only after
    // endTransaction, so later calls reuse the same compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insert(final WriteHistory his) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWriteHistory.insert(his);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<WriteHistory>> select(final String encoding, final int limit) {
    // Example: with limit 10 this yields the 10 rows of the given encoding with the largest
    // updateTime; limit 0 yields an empty list, and a negative limit means no upper bound in
    // SQLite.
    final String _sql = "select * from WriteHistory where encoding = ? order by updateTime desc limit ?";
    // The query and its two bound arguments are fixed once here and reused every time the LiveData
    // re-runs the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (encoding == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, encoding);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // While the LiveData is active, the tracker calls the callable again after each change to the
    // WriteHistory table; false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WriteHistory"}, false, new Callable<List<WriteHistory>>() {
      @Override
      public List<WriteHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run and throw if a column is missing
          // from the result.
          final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          // Presized to the row count, so the list does not grow while it fills; NULL text columns
          // become null strings in each item.
          final List<WriteHistory> _result = new ArrayList<WriteHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WriteHistory _item;
            final String _tmpEncoding;
            if (_cursor.isNull(_cursorIndexOfEncoding)) {
              _tmpEncoding = null;
            } else {
              _tmpEncoding = _cursor.getString(_cursorIndexOfEncoding);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item = new WriteHistory(_tmpEncoding,_tmpValue,_tmpUpdateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callable is garbage-collected, because every
      // LiveData run needs it again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Works like the encoding variant but spans all encodings, binding the limit as its only
  // argument.
  @Override
  public LiveData<List<WriteHistory>> select(final int limit) {
    final String _sql = "select * from WriteHistory order by updateTime desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    return __db.getInvalidationTracker().createLiveData(new String[]{"WriteHistory"}, false, new Callable<List<WriteHistory>>() {
      @Override
      public List<WriteHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final List<WriteHistory> _result = new ArrayList<WriteHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WriteHistory _item;
            final String _tmpEncoding;
            if (_cursor.isNull(_cursorIndexOfEncoding)) {
              _tmpEncoding = null;
            } else {
              _tmpEncoding = _cursor.getString(_cursorIndexOfEncoding);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item = new WriteHistory(_tmpEncoding,_tmpValue,_tmpUpdateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed because every column maps directly to a String or a long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
