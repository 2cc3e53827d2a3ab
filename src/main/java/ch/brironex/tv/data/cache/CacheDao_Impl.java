/*
 * Stores cache strings in the CacheEntry table under keyMD5 and reads them back. The constructor
 * compiles one insert statement and three delete statements once. Each write acquires its shared
 * statement, binds its arguments, runs in its own transaction and releases the statement in a
 * finally block, so a failed write rolls back and the statement is still returned. findByKey
 * borrows a pooled query on each call and maps at most one row.
 */
package ch.brironex.tv.data.cache;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;

/**
 * Every call blocks on the calling thread; CacheDatabase allows that on the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDao_Impl implements CacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CacheEntry> __insertionAdapterOfCacheEntry;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfEraseExpired;

  public CacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // REPLACE turns the insert into an upsert: a second entry with the same keyMD5 removes the old
    // row, so the table holds one value per key.
    this.__insertionAdapterOfCacheEntry = new EntityInsertionAdapter<CacheEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CacheEntry` (`keyMD5`,`value`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CacheEntry entity) {
        // A null key or value is bound as NULL, which the NOT NULL columns of CacheEntry reject,
        // so insert throws instead of storing a partial row.
        if (entity.getKeyMD5() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKeyMD5());
        }
        if (entity.getValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getValue());
        }
        statement.bindLong(3, entity.getTimestamp());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM CacheEntry WHERE keyMD5 = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM CacheEntry";
        return _query;
      }
    };
    this.__preparedStmtOfEraseExpired = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM CacheEntry WHERE timestamp < ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CacheEntry cacheEntry) {
    // Throws when the caller is inside a suspending Room transaction, because this blocking method
    // may not run there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheEntry.insert(cacheEntry);
      // The transaction is marked successful only after the insert returns. If the insert throws,
      // endTransaction rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String keyMD5) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // With a null key the WHERE clause compares against NULL, which SQL never treats as equal, so
    // nothing is deleted.
    if (keyMD5 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, keyMD5);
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
      // The statement is released in finally so the shared statement is available to the next
      // caller, even after an exception.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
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
  public void eraseExpired(final long now) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEraseExpired.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, now);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfEraseExpired.release(_stmt);
    }
  }

  @Override
  public CacheEntry findByKey(final String keyMD5) {
    final String _sql = "SELECT * FROM CacheEntry WHERE keyMD5 = ?";
    // Borrows a pooled query object sized for one bind argument; the finally block releases it
    // together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyMD5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyMD5);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, so SELECT * maps correctly whatever the column
      // order; a missing column throws.
      final int _cursorIndexOfKeyMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "keyMD5");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final CacheEntry _result;
      // keyMD5 is the primary key, so at most one row can match. When no row matches, the method
      // returns null rather than throwing.
      if (_cursor.moveToFirst()) {
        final String _tmpKeyMD5;
        _tmpKeyMD5 = _cursor.getString(_cursorIndexOfKeyMD5);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result = new CacheEntry(_tmpKeyMD5,_tmpValue,_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
