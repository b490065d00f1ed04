/*
 * Implements FastSendCmdDao on a RoomDatabase using four SQL helpers created once in the
 * constructor: an insertion adapter, an update adapter and two reusable delete statements. Every
 * write runs inside its own transaction, which commits only if setTransactionSuccessful is
 * reached, so an exception rolls it back. The two list reads return LiveData backed by the
 * invalidation tracker, which reruns the query whenever the FastSendCmd table changes. The two
 * selectOne reads run at once on the calling thread. All four reads turn cursor rows into
 * FastSendCmd objects the same way: four constructor arguments, then setId.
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

import cn.wandersnail.spptool.data.entity.FastSendCmd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FastSendCmdDao_Impl implements FastSendCmdDao {
    // Database that every query and transaction in this class goes through.
    private final RoomDatabase __db;
    
    private final EntityInsertionAdapter<FastSendCmd> __insertionAdapterOfFastSendCmd;
    
    // Shares a compiled delete statement across calls. Each acquire must be matched by a release,
    // which returns the statement for reuse.
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    
    private final EntityDeletionOrUpdateAdapter<FastSendCmd> __updateAdapterOfFastSendCmd;
    
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    
    public FastSendCmdDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFastSendCmd = new EntityInsertionAdapter<FastSendCmd>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id. For
                // example, a new command with id 0 gets the next free _id, while id 7 inserts or
                // replaces row 7.
                return "INSERT OR REPLACE INTO `FastSendCmd` (`name`,`encoding`,`cmd`,`index`,`_id`) VALUES (?,?,?,?,nullif(?, 0))";
            }
            
            @Override
            public void bind(SupportSQLiteStatement stmt, FastSendCmd value) {
                // Nullable text columns are bound as SQL NULL when the getter returns null.
                // Binding positions 1 to 5 must match the column order in the query.
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                if (value.getEncoding() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEncoding());
                }
                if (value.getCmd() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCmd());
                }
                stmt.bindLong(4, value.getIndex());
                stmt.bindLong(5, value.getId());
            }
        };
        // Update adapter used by both update methods. OR ABORT makes a constraint clash throw, and
        // the caller's transaction then rolls back.
        this.__updateAdapterOfFastSendCmd = new EntityDeletionOrUpdateAdapter<FastSendCmd>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `FastSendCmd` SET `name` = ?,`encoding` = ?,`cmd` = ?,`index` = ?,`_id` = ? WHERE `_id` = ?";
            }
            
            @Override
            public void bind(SupportSQLiteStatement stmt, FastSendCmd value) {
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                if (value.getEncoding() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEncoding());
                }
                if (value.getCmd() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCmd());
                }
                stmt.bindLong(4, value.getIndex());
                // The id fills both the SET _id and the WHERE _id placeholders, so the row with
                // the object's id is rewritten in place and keeps its id. If no row has that id,
                // nothing changes.
                stmt.bindLong(5, value.getId());
                stmt.bindLong(6, value.getId());
            }
        };
        // The :id parameter of the interface query becomes the single ? here, bound on each call
        // in delete(long).
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from FastSendCmd where _id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from FastSendCmd";
            }
        };
    }
    
    @Override
    public void insert(FastSendCmd cmd) {
        // Throws if called from within a suspending coroutine transaction, where this blocking
        // call is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the INSERT OR REPLACE for the bound object. Without setTransactionSuccessful,
            // the endTransaction in finally rolls the insert back.
            __insertionAdapterOfFastSendCmd.insert(cmd);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
    
    @Override
    public void delete(long id) {
        __db.assertNotSuspendingTransaction();
        // Acquired and bound before the transaction begins. It is released only after
        // endTransaction, so the statement is not handed out while still in use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // Deleting an id that no row has changes nothing and is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }
    
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Empties the table; with no rows, it still commits normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }
    
    @Override
    public LiveData<List<FastSendCmd>> selectAll() {
        final String _sql = "select * from FastSendCmd order by `index`";
        // Zero bind arguments, since the SQL has no placeholders. The statement stays acquired for
        // the LiveData's lifetime and is released in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table name list tells the invalidation tracker to rerun call() after any write to
        // FastSendCmd. False means the query is not wrapped in a transaction. Observers receive a
        // fresh list on each rerun.
        return __db.getInvalidationTracker().createLiveData(new String[]{"FastSendCmd"}, false, new Callable<List<FastSendCmd>>() {
            @Override
            public List<FastSendCmd> call() throws Exception {
                // call() runs on Room's query executor while the LiveData has active observers,
                // not on the thread that called selectAll.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indices are looked up by name on each run. getColumnIndexOrThrow
                    // throws if a column is missing rather than reading a wrong index.
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
                    final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
                    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    // Presized to the row count; an empty table yields an empty list, not null.
                    final List<FastSendCmd> _result = new ArrayList<FastSendCmd>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final FastSendCmd _item;
                        final String _tmpName;
                        // isNull keeps SQL NULL as a Java null for each text column.
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpEncoding;
                        if (_cursor.isNull(_cursorIndexOfEncoding)) {
                            _tmpEncoding = null;
                        } else {
                            _tmpEncoding = _cursor.getString(_cursorIndexOfEncoding);
                        }
                        final String _tmpCmd;
                        if (_cursor.isNull(_cursorIndexOfCmd)) {
                            _tmpCmd = null;
                        } else {
                            _tmpCmd = _cursor.getString(_cursorIndexOfCmd);
                        }
                        final int _tmpIndex;
                        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                        // The constructor takes name, encoding, cmd and index. The id is not a
                        // constructor argument, so it is set afterwards.
                        _item = new FastSendCmd(_tmpName,_tmpEncoding,_tmpCmd,_tmpIndex);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so the cursor is freed even when mapping throws.
                    _cursor.close();
                }
            }
    
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
    
    @Override
    public LiveData<List<FastSendCmd>> selectList(int limit) {
        final String _sql = "select * from FastSendCmd order by `index` limit ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // LIMIT is bound as a number. In SQLite a negative limit means no limit, so -1 returns
        // every row and 0 returns none.
        _statement.bindLong(_argIndex, limit);
        // Same tracking as selectAll. The bound limit stays in the statement, so each rerun uses
        // the value given at call time.
        return __db.getInvalidationTracker().createLiveData(new String[]{"FastSendCmd"}, false, new Callable<List<FastSendCmd>>() {
            @Override
            public List<FastSendCmd> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
                    final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
                    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final List<FastSendCmd> _result = new ArrayList<FastSendCmd>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final FastSendCmd _item;
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpEncoding;
                        if (_cursor.isNull(_cursorIndexOfEncoding)) {
                            _tmpEncoding = null;
                        } else {
                            _tmpEncoding = _cursor.getString(_cursorIndexOfEncoding);
                        }
                        final String _tmpCmd;
                        if (_cursor.isNull(_cursorIndexOfCmd)) {
                            _tmpCmd = null;
                        } else {
                            _tmpCmd = _cursor.getString(_cursorIndexOfCmd);
                        }
                        final int _tmpIndex;
                        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                        // Rows map exactly as in selectAll, so any change to FastSendCmd's fields
                        // needs the same edit in all four readers.
                        _item = new FastSendCmd(_tmpName,_tmpEncoding,_tmpCmd,_tmpIndex);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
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
    
    @Override
    public FastSendCmd selectOne(long id) {
        final String _sql = "select * from FastSendCmd where _id = ?";
        // Runs at once on the calling thread. Room's main-thread check applies unless the database
        // was built to allow main-thread queries.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
            final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final FastSendCmd _result;
            // Only the first row is read. With no match, moveToFirst is false and null is
            // returned.
            if(_cursor.moveToFirst()) {
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpEncoding;
                if (_cursor.isNull(_cursorIndexOfEncoding)) {
                    _tmpEncoding = null;
                } else {
                    _tmpEncoding = _cursor.getString(_cursorIndexOfEncoding);
                }
                final String _tmpCmd;
                if (_cursor.isNull(_cursorIndexOfCmd)) {
                    _tmpCmd = null;
                } else {
                    _tmpCmd = _cursor.getString(_cursorIndexOfCmd);
                }
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _result = new FastSendCmd(_tmpName,_tmpEncoding,_tmpCmd,_tmpIndex);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Unlike in the LiveData reads, the statement is released right after its single use.
            _statement.release();
        }
    }
    
    @Override
    public FastSendCmd selectOne(String encoding, String cmd) {
        final String _sql = "select * from FastSendCmd where encoding = ? and cmd = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, encoding);
        _argIndex = 2;
        // A null cmd is bound as SQL NULL. Since cmd = NULL is never true in SQL, the lookup then
        // finds no row and returns null.
        if (cmd == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cmd);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
            final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final FastSendCmd _result;
            // If several rows share this encoding and cmd, the first row the cursor returns wins;
            // no ORDER BY fixes which one.
            if(_cursor.moveToFirst()) {
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpEncoding;
                if (_cursor.isNull(_cursorIndexOfEncoding)) {
                    _tmpEncoding = null;
                } else {
                    _tmpEncoding = _cursor.getString(_cursorIndexOfEncoding);
                }
                final String _tmpCmd;
                if (_cursor.isNull(_cursorIndexOfCmd)) {
                    _tmpCmd = null;
                } else {
                    _tmpCmd = _cursor.getString(_cursorIndexOfCmd);
                }
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _result = new FastSendCmd(_tmpName,_tmpEncoding,_tmpCmd,_tmpIndex);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
    
    @Override
    public void update(FastSendCmd cmd) {
        // The update matches by _id only; every other stored column is overwritten from the
        // object.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle runs the UPDATE for one object; a missing row is not an error.
            __updateAdapterOfFastSendCmd.handle(cmd);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
    
    @Override
    public void update(List<FastSendCmd> cmds) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple updates each list item in turn inside this one transaction. An
            // exception on any item rolls back all earlier items, and an empty list commits with
            // no change.
            __updateAdapterOfFastSendCmd.handleMultiple(cmds);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
    
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, because every column maps to a string or a number.
        return Collections.emptyList();
    }
}
