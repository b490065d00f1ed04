package cn.wandersnail.spptool.data.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import cn.wandersnail.spptool.data.entity.LocalMessage;
import cn.wandersnail.spptool.data.source.local.converter.DateConverter;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalMessageDao_Impl implements LocalMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalMessage> __insertionAdapterOfLocalMessage;

  private final DateConverter __dateConverter = new DateConverter();

  private final EntityDeletionOrUpdateAdapter<LocalMessage> __updateAdapterOfLocalMessage;

  public LocalMessageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalMessage = new EntityInsertionAdapter<LocalMessage>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `LocalMessage` (`id`,`title`,`content`,`expirationTime`,`createTime`,`targetUserId`,`detailUrl`,`hasRead`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalMessage entity) {
        bindColumns(statement, entity);
      }
    };
    this.__updateAdapterOfLocalMessage = new EntityDeletionOrUpdateAdapter<LocalMessage>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `LocalMessage` SET `id` = ?,`title` = ?,`content` = ?,`expirationTime` = ?,`createTime` = ?,`targetUserId` = ?,`detailUrl` = ?,`hasRead` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalMessage entity) {
        bindColumns(statement, entity);
        if (entity.getId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getId());
        }
      }
    };
  }

  private void bindColumns(@NonNull final SupportSQLiteStatement statement,
      @NonNull final LocalMessage entity) {
    if (entity.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, entity.getId());
    }
    if (entity.getTitle() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getTitle());
    }
    if (entity.getContent() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getContent());
    }
    final Long _tmp = __dateConverter.toTimestamp(entity.getExpirationTime());
    if (_tmp == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, _tmp);
    }
    final Long _tmp_1 = __dateConverter.toTimestamp(entity.getCreateTime());
    if (_tmp_1 == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, _tmp_1);
    }
    if (entity.getTargetUserId() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getTargetUserId());
    }
    if (entity.getDetailUrl() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getDetailUrl());
    }
    if (entity.getHasRead() == null) {
      statement.bindNull(8);
    } else {
      statement.bindLong(8, entity.getHasRead() ? 1 : 0);
    }
  }

  @Override
  public void insert(final List<LocalMessage> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalMessage.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LocalMessage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLocalMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<LocalMessage> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLocalMessage.handleMultiple(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<LocalMessage>> selectAll() {
    final String _sql = "select * from LocalMessage order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"LocalMessage"}, false, new Callable<List<LocalMessage>>() {
      @Override
      @Nullable
      public List<LocalMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfExpirationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationTime");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfTargetUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserId");
          final int _cursorIndexOfDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailUrl");
          final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
          final List<LocalMessage> _result = new ArrayList<LocalMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalMessage _item = new LocalMessage();
            _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId));
            _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
            _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
            _item.setExpirationTime(__dateConverter.toDate(_cursor.isNull(_cursorIndexOfExpirationTime) ? null : _cursor.getLong(_cursorIndexOfExpirationTime)));
            _item.setCreateTime(__dateConverter.toDate(_cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getLong(_cursorIndexOfCreateTime)));
            _item.setTargetUserId(_cursor.isNull(_cursorIndexOfTargetUserId) ? null : _cursor.getString(_cursorIndexOfTargetUserId));
            _item.setDetailUrl(_cursor.isNull(_cursorIndexOfDetailUrl) ? null : _cursor.getString(_cursorIndexOfDetailUrl));
            _item.setHasRead(_cursor.isNull(_cursorIndexOfHasRead) ? null : _cursor.getInt(_cursorIndexOfHasRead) != 0);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
