/*
 * Keeps each profile's recent search keywords in the recent_search table. store writes one
 * RecentSearchEntity and remove deletes by keyword and profile. Four queries return Flows that run
 * again whenever recent_search changes: a keyword count, the oldest keyword, a lookup of one
 * keyword, and the full list newest first. Timestamps pass through one Converters instance to text
 * and back to DateTime. Ids read back are set on entities after construction.
 */
package ch.brironex.tv.data.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ch.brironex.tv.data.database.entity.Converters;
import ch.brironex.tv.data.database.entity.RecentSearchEntity;

import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.DateTime;

/**
 * The keyword and profile_id pair is unique, so storing a keyword again replaces its row with
 * the new timestamp.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentSearchDao_Impl implements RecentSearchDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentSearchEntity> __insertionAdapterOfRecentSearchEntity;

  // Placeholder 1 is the keyword and placeholder 2 is the profile id.
  private final SharedSQLiteStatement __preparedStmtOfRemove;

  // Converts the timestamp to text when binding and back to a DateTime when reading.
  private final Converters __converters = new Converters();

  public RecentSearchDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentSearchEntity = new EntityInsertionAdapter<RecentSearchEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns id 0 into NULL. An entity with id 0 is written with a NULL id, so
        // SQLite assigns one when id is an integer primary key. An entity with id 7 keeps 7 and,
        // through OR REPLACE, overwrites row 7.
        return "INSERT OR REPLACE INTO `recent_search` (`keyword`,`profile_id`,`timestamp`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecentSearchEntity entity) {
        if (entity.getKeyword() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKeyword());
        }
        if (entity.getProfileId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getProfileId());
        }
        // If the converter returns null, NULL is stored and read back through toDateTime(null).
        final String _tmp = __converters.toSingleString(entity.getTimeStamp());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // The id is bound as a long; a value of 0 becomes NULL through the nullif in the query.
        statement.bindLong(4, entity.getId());
      }
    };
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM recent_search WHERE keyword = ? AND profile_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void store(final RecentSearchEntity recentSearch) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because of OR REPLACE, storing a row that conflicts on a unique key replaces the old row
      // instead of throwing.
      __insertionAdapterOfRecentSearchEntity.insert(recentSearch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The parameters come as profileId then keyword, but the SQL takes keyword first, so keyword
  // goes to placeholder 1 and profileId to placeholder 2.
  @Override
  public void remove(final String profileId, final String keyword) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    int _argIndex = 1;
    // A null keyword or profileId binds NULL; a comparison with NULL is never true, so nothing is
    // deleted.
    if (keyword == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (profileId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, profileId);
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
      // Released in finally so the shared statement can be reused after a failed delete.
      __preparedStmtOfRemove.release(_stmt);
    }
  }

  @Override
  public Flow<Integer> countStoredKeywords(final String profileId) {
    // COUNT(id) counts rows whose id is not NULL. An aggregate without GROUP BY always returns
    // exactly one row, so a profile with no keywords emits 0, not null.
    final String _sql = "SELECT COUNT(id) FROM recent_search WHERE profile_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    // Invalidation works per table, so changes to other profiles' rows also make this flow query
    // again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"recent_search"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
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
  public Flow<String> getOldestKeyword(final String profileId) {
    // Ascending timestamp with LIMIT 1 picks the earliest stored keyword; with no rows for the
    // profile, the flow emits null.
    final String _sql = "SELECT keyword FROM recent_search WHERE profile_id = ? ORDER BY timestamp ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"recent_search"}, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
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

  // Emits null while the keyword is not stored for the profile.
  @Override
  public Flow<RecentSearchEntity> isKeywordStored(final String keyword, final String profileId) {
    // Two arguments: keyword is bound first, then profile_id.
    final String _sql = "SELECT * FROM recent_search WHERE keyword = ? AND profile_id = ? ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"recent_search"}, new Callable<RecentSearchEntity>() {
      @Override
      @Nullable
      public RecentSearchEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final RecentSearchEntity _result;
          // Only the first row is mapped; with DESC ordering that is the newest match.
          if (_cursor.moveToFirst()) {
            final String _tmpKeyword;
            _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final DateTime _tmpTimeStamp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            _tmpTimeStamp = __converters.toDateTime(_tmp);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result = new RecentSearchEntity(_tmpKeyword,_tmpProfileId,_tmpTimeStamp);
            // The id is set after construction because the constructor takes only keyword, profile
            // id and timestamp.
            _result.setId(_tmpId);
          } else {
            _result = null;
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
  public Flow<List<RecentSearchEntity>> load(final String profileId) {
    // Rows come newest first, by timestamp descending.
    final String _sql = "SELECT * FROM recent_search WHERE profile_id = ? ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"recent_search"}, new Callable<List<RecentSearchEntity>>() {
      @Override
      @Nullable
      public List<RecentSearchEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // A profile with no keywords yields an empty list, not null.
          final List<RecentSearchEntity> _result = new ArrayList<RecentSearchEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecentSearchEntity _item;
            final String _tmpKeyword;
            _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final DateTime _tmpTimeStamp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            _tmpTimeStamp = __converters.toDateTime(_tmp);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item = new RecentSearchEntity(_tmpKeyword,_tmpProfileId,_tmpTimeStamp);
            // The id is set separately because the constructor takes none.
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
        // Returns the query object to its pool once this Callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter classes have to be supplied from outside; timestamps use the Converters field
    // created here.
    return Collections.emptyList();
  }
}
