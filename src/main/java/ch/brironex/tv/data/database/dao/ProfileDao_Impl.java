/*
 * Reads and writes the profile table, mapping a ProfileEntity's id, two boolean flags and name to
 * its columns. Inserts use INSERT OR REPLACE and updates match rows by id; both adapters are built
 * once in the constructor. Bulk deletion uses a pooled shared statement. replaceProfiles delegates
 * to the interface's default body inside one transaction. loadProfiles builds a fresh list from
 * every row each time it emits.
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

import ch.brironex.tv.data.database.entity.ProfileEntity;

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
 * Writes run in their own transaction; loadProfiles emits again after each change to profile.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {
  private final RoomDatabase __db;

  // storeProfiles and addProfile share this adapter, so a list and a single profile use the same
  // statement and conflict rule.
  private final EntityInsertionAdapter<ProfileEntity> __insertionAdapterOfProfileEntity;

  private final EntityDeletionOrUpdateAdapter<ProfileEntity> __updateAdapterOfProfileEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProfiles;

  public ProfileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileEntity = new EntityInsertionAdapter<ProfileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE: inserting a profile whose key already exists overwrites that row instead of
        // throwing.
        return "INSERT OR REPLACE INTO `profile` (`id`,`isLoginPinProtectionEnabled`,`isMainProfile`,`name`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProfileEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // Booleans are stored as 1 or 0.
        final int _tmp = entity.isLoginPinProtectionEnabled() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1 = entity.isMainProfile() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
      }
    };
    this.__updateAdapterOfProfileEntity = new EntityDeletionOrUpdateAdapter<ProfileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT: a constraint conflict aborts the statement and throws, so update skips
        // setTransactionSuccessful and rolls back.
        return "UPDATE OR ABORT `profile` SET `id` = ?,`isLoginPinProtectionEnabled` = ?,`isMainProfile` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProfileEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final int _tmp = entity.isLoginPinProtectionEnabled() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1 = entity.isMainProfile() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        // The fifth parameter is the WHERE key and is the same id bound at position 1, so the row
        // keeps its id. If no row has that id, nothing changes and no error is raised.
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteProfiles = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM profile";
        return _query;
      }
    };
  }

  @Override
  public void storeProfiles(final List<ProfileEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a row that throws also undoes the rows inserted
      // before it.
      __insertionAdapterOfProfileEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addProfile(final ProfileEntity profileEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfileEntity.insert(profileEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProfileEntity profileEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed; that count is dropped, so callers cannot tell
      // whether the id existed.
      __updateAdapterOfProfileEntity.handle(profileEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deleting and storing commit together: collectors of loadProfiles never see the table empty.
  @Override
  public void replaceProfiles(final List<ProfileEntity> list) {
    __db.beginTransaction();
    try {
      // The interface's default body runs inside this transaction, so all its writes through this
      // database commit or roll back together.
      ProfileDao.DefaultImpls.replaceProfiles(ProfileDao_Impl.this, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteProfiles() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfiles.acquire();
    try {
      __db.beginTransaction();
      try {
        // No WHERE clause, so every profile row is removed.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteProfiles.release(_stmt);
    }
  }

  @Override
  public Flow<List<ProfileEntity>> loadProfiles() {
    final String _sql = "SELECT * FROM profile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs the query again and emits a new list after each committed change to the profile table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"profile"}, new Callable<List<ProfileEntity>>() {
      @Override
      @Nullable
      public List<ProfileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsLoginPinProtectionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoginPinProtectionEnabled");
          final int _cursorIndexOfIsMainProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "isMainProfile");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // An empty table yields an empty list, not null.
          final List<ProfileEntity> _result = new ArrayList<ProfileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProfileEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final boolean _tmpIsLoginPinProtectionEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLoginPinProtectionEnabled);
            // Any non-zero stored value reads as true.
            _tmpIsLoginPinProtectionEnabled = _tmp != 0;
            final boolean _tmpIsMainProfile;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMainProfile);
            _tmpIsMainProfile = _tmp_1 != 0;
            final String _tmpName;
            // name is nullable, so a NULL column maps to null.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item = new ProfileEntity(_tmpId,_tmpIsLoginPinProtectionEnabled,_tmpIsMainProfile,_tmpName);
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
    // No converter classes are needed; every column maps to a String or a boolean directly.
    return Collections.emptyList();
  }
}
