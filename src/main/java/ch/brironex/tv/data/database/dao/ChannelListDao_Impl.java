/*
 * Stores and reads channel lists in a Room database: `channellist` rows, plus link rows in
 * `channellistassociativetable` that pair a list id with a channel id. The constructor builds the
 * insert, update and delete statements once against the shared `RoomDatabase`, and each write
 * method runs one of them inside its own transaction. `load` returns a `Flow` that re-runs a join
 * over `channellist`, the link table and `channel` whenever any of those three tables changes. It
 * turns each row back into a `ChannelListEntity` with the same `Converters` instance the binds use
 * for the channel order.
 */
package ch.brironex.tv.data.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ch.brironex.tv.data.database.entity.ChannelListAssociativeTableEntity;
import ch.brironex.tv.data.database.entity.ChannelListEntity;
import ch.brironex.tv.data.database.entity.Converters;

import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Writes run in their own transaction; CHANNEL_ORDER is written and read through Converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelListDao_Impl implements ChannelListDao {
  // Every adapter, shared statement and the flow in `load` compile against and open transactions
  // on this one database.
  private final RoomDatabase __db;

  // Built once and reused by both `store` overloads; `bind` fills the seven placeholders in the
  // same column order as the INSERT text.
  private final EntityInsertionAdapter<ChannelListEntity> __insertionAdapterOfChannelListEntity;

  private final EntityInsertionAdapter<ChannelListAssociativeTableEntity> __insertionAdapterOfChannelListAssociativeTableEntity;

  private final EntityDeletionOrUpdateAdapter<ChannelListEntity> __updateAdapterOfChannelListEntity;

  // Each shared statement is handed out with `acquire` and given back with `release`, so one
  // compiled statement can serve many calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChannels;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // The single `Converters` instance serves the insert bind, the update bind and the row mapping
  // in `load`, so the channel order is written and read by the same pair of methods.
  private final Converters __converters = new Converters();

  public ChannelListDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelListEntity = new EntityInsertionAdapter<ChannelListEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that hits a primary-key or unique conflict removes the existing
        // row instead of failing, so storing a list with an id already present overwrites it.
        return "INSERT OR REPLACE INTO `channellist` (`ID`,`OWNER__ID`,`NAME`,`CHANNEL_ORDER`,`IS_PERSONAL`,`channelListType`,`POSITION`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChannelListEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getOwnerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOwnerId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        // The channel list becomes one string; a null result is stored as SQL NULL rather than an
        // empty string.
        final String _tmp = __converters.toSingleString(entity.getChannels());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        // Stored as 1 or 0; `load` reads any nonzero value back as true.
        final int _tmp_1 = entity.isPersonal() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        if (entity.getChannelListType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getChannelListType());
        }
        // Position is a primitive, so it has no null branch and the int is widened to a long.
        statement.bindLong(7, entity.getPosition());
      }
    };
    this.__insertionAdapterOfChannelListAssociativeTableEntity = new EntityInsertionAdapter<ChannelListAssociativeTableEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, storing a pair that clashes with a unique key replaces the old link row
        // instead of aborting the batch.
        return "INSERT OR REPLACE INTO `channellistassociativetable` (`channelListId`,`channelId`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChannelListAssociativeTableEntity entity) {
        if (entity.getChannelListId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChannelListId());
        }
        if (entity.getChannelId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getChannelId());
        }
      }
    };
    this.__updateAdapterOfChannelListEntity = new EntityDeletionOrUpdateAdapter<ChannelListEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail this statement, which also leaves the
        // caller's transaction unsuccessful.
        return "UPDATE OR ABORT `channellist` SET `ID` = ?,`OWNER__ID` = ?,`NAME` = ?,`CHANNEL_ORDER` = ?,`IS_PERSONAL` = ?,`channelListType` = ?,`POSITION` = ? WHERE `ID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChannelListEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getOwnerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOwnerId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        final String _tmp = __converters.toSingleString(entity.getChannels());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final int _tmp_1 = entity.isPersonal() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        if (entity.getChannelListType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getChannelListType());
        }
        statement.bindLong(7, entity.getPosition());
        // Placeholder 8 is the WHERE key. A null id gives `ID = NULL`, which matches no row, so
        // the update changes nothing and inserts nothing.
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM channellist";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllChannels = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM channellistassociativetable";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM channellist WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void store(final ChannelListEntity channelList) {
    // Room throws here if the thread is inside a coroutine-based Room transaction, where a
    // blocking call like this one is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelListEntity.insert(channelList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void store(final List<ChannelListEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: if the third of five inserts throws,
      // `endTransaction` runs without success and the first two are rolled back too.
      __insertionAdapterOfChannelListEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void storeChannels(final List<ChannelListAssociativeTableEntity> channels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelListAssociativeTableEntity.insert(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ChannelListEntity channelList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches by id only; the affected-row count `handle` returns is dropped, so updating a list
      // that isn't stored fails silently.
      __updateAdapterOfChannelListEntity.handle(channelList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<ChannelListEntity> list) {
    __db.beginTransaction();
    try {
      // Runs the interface's default body inside one transaction. Any DAO call that body makes
      // opens a nested transaction within it, so a failure in any step rolls back the whole
      // replacement.
      ChannelListDao.DefaultImpls.replaceAll(ChannelListDao_Impl.this, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back to the pool even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes only `channellist` rows; link rows in `channellistassociativetable` stay until
        // `deleteAllChannels` runs.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAllChannels() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChannels.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllChannels.release(_stmt);
    }
  }

  @Override
  public void delete(final String channelListId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and `id=NULL` is never true in SQL, so `delete(null)` removes no row.
    if (channelListId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelListId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Runs in a transaction, so the three joined tables are read at one state.
  @Override
  public Flow<List<ChannelListEntity>> load() {
    // The LEFT JOINs keep lists that have no links, with NULL channel columns, and `NULL IS 0` is
    // false. So a list with no visible channel (none linked, or all hidden) is dropped unless its
    // type is 'My Channels'. DISTINCT collapses the one-row-per-linked-channel output back to one
    // row per list.
    final String _sql = "SELECT DISTINCT channellist.* FROM channellist LEFT JOIN channellistassociativetable ON channellist.id = channellistassociativetable.channelListId LEFT JOIN channel ON channellistassociativetable.channelId = channel.id WHERE channel.isHiddenChannel IS 0 OR channellist.channelListType IS 'My Channels' ORDER BY channellist.position, channel.position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // `true` asks Room to run the callable in a transaction. The table array is what Room watches,
    // so hiding a channel or relinking one re-emits the lists.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"channellist", "channellistassociativetable", "channel"}, new Callable<List<ChannelListEntity>>() {
      @Override
      @Nullable
      public List<ChannelListEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "OWNER__ID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
            final int _cursorIndexOfChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "CHANNEL_ORDER");
            final int _cursorIndexOfIsPersonal = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_PERSONAL");
            final int _cursorIndexOfChannelListType = CursorUtil.getColumnIndexOrThrow(_cursor, "channelListType");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "POSITION");
            // The cursor count only pre-sizes the list; rows are still added one by one as the
            // cursor advances.
            final List<ChannelListEntity> _result = new ArrayList<ChannelListEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ChannelListEntity _item;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpOwnerId;
              _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final List<String> _tmpChannels;
              final String _tmp;
              // A NULL order column is passed on as null, and the converter decides what list that
              // yields.
              if (_cursor.isNull(_cursorIndexOfChannels)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfChannels);
              }
              _tmpChannels = __converters.toList(_tmp);
              final boolean _tmpIsPersonal;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsPersonal);
              _tmpIsPersonal = _tmp_1 != 0;
              final String _tmpChannelListType;
              if (_cursor.isNull(_cursorIndexOfChannelListType)) {
                _tmpChannelListType = null;
              } else {
                _tmpChannelListType = _cursor.getString(_cursorIndexOfChannelListType);
              }
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              // Argument order matches the column order of the INSERT, so a round trip through
              // `store` and `load` keeps each field in place.
              _item = new ChannelListEntity(_tmpId,_tmpOwnerId,_tmpName,_tmpChannels,_tmpIsPersonal,_tmpChannelListType,_tmpPosition);
              _result.add(_item);
            }
            // Only reads happen here; marking success just lets the transaction end without a
            // rollback.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The flow may call the callable many times, so the pooled query is handed back only when
        // the callable itself is collected, not after one run.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because this class creates its own `Converters` instead of asking the database for
    // one.
    return Collections.emptyList();
  }
}
