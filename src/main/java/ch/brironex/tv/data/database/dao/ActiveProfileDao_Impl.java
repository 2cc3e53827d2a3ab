/*
 * Room data access for the active profile: each FullProfileEntity written is mapped onto the
 * activeprofile table, and reads join that table with profile to rebuild full entities. Each write
 * runs in a database transaction that commits only if its statement completes, and the transaction
 * ends in finally so an exception rolls it back. The constructor prepares an insert adapter, an
 * update adapter and a reusable delete statement, all on the same RoomDatabase. loadActiveProfile
 * returns a Flow that queries again when either table changes, and two methods run default bodies
 * from the ActiveProfileDao interface inside a transaction.
 */
package ch.brironex.tv.data.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ch.brironex.tv.data.database.entity.FullProfileEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class ActiveProfileDao_Impl implements ActiveProfileDao {
  /**
   * Every adapter, statement and transaction here goes through this database; the three fields
   * below are created once against it in the constructor.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FullProfileEntity> __insertionAdapterOfFullProfileEntity;

  private final EntityDeletionOrUpdateAdapter<FullProfileEntity> __updateAdapterOfFullProfileEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ActiveProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter replaces a row it conflicts with instead of failing, so storing over an
    // existing entry overwrites it.
    this.__insertionAdapterOfFullProfileEntity = new EntityInsertionAdapter<FullProfileEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `activeprofile` (`profileId`,`isMainProfile`,`name`,`isFirstInstallationDone`,`isLoginPinProtected`,`personalizedRecommendationsEnabled`,`eMailAddress`,`mobileNumber`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FullProfileEntity value) {
        // Parameters 1 to 8 follow the column order of the query, and a null id, name, e-mail or
        // number is stored as SQL NULL.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        // Booleans are stored as integers: true binds 1 and false binds 0.
        final int _tmp = value.isMainProfile() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        final int _tmp_1 = value.isFirstInstallationDone() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        final int _tmp_2 = value.isLoginPinProtected() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        final int _tmp_3 = value.getPersonalizedRecommendationsEnabled() ? 1 : 0;
        statement.bindLong(6, _tmp_3);
        if (value.getEMailAddress() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getEMailAddress());
        }
        if (value.getMobileNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getMobileNumber());
        }
      }
    };
    // With OR ABORT, a constraint violation fails the statement and undoes its changes; an entity
    // whose id matches no row updates nothing and raises no error.
    this.__updateAdapterOfFullProfileEntity = new EntityDeletionOrUpdateAdapter<FullProfileEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `activeprofile` SET `profileId` = ?,`isMainProfile` = ?,`name` = ?,`isFirstInstallationDone` = ?,`isLoginPinProtected` = ?,`personalizedRecommendationsEnabled` = ?,`eMailAddress` = ?,`mobileNumber` = ? WHERE `profileId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FullProfileEntity value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        final int _tmp = value.isMainProfile() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        final int _tmp_1 = value.isFirstInstallationDone() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        final int _tmp_2 = value.isLoginPinProtected() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        final int _tmp_3 = value.getPersonalizedRecommendationsEnabled() ? 1 : 0;
        statement.bindLong(6, _tmp_3);
        if (value.getEMailAddress() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getEMailAddress());
        }
        if (value.getMobileNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getMobileNumber());
        }
        // Parameter 9 feeds the WHERE clause, so the row is found by the entity's own id; an
        // entity with id p1 binds p1 at both 1 and 9. A null id compares as NULL in SQL and
        // matches no row.
        if (value.getId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getId());
        }
      }
    };
    // The delete is compiled once and shared: acquire hands out this statement and release returns
    // it for the next call.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM activeprofile";
        return _query;
      }
    };
  }

  @Override
  public void storeActiveProfile(final FullProfileEntity fullProfile) {
    // Room throws here if a suspending transaction is in progress, because blocking DAO calls are
    // not allowed inside one.
    __db.assertNotSuspendingTransaction();
    // Insert and commit share one transaction; without setTransactionSuccessful, the finally block
    // would roll the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFullProfileEntity.insert(fullProfile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FullProfileEntity fullProfileEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the update; if it throws, the transaction ends without
      // being marked successful and rolls back.
      __updateAdapterOfFullProfileEntity.handle(fullProfileEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<FullProfileEntity> getActiveProfile() {
    // The interface's default body is called with this DAO, so any DAO calls it makes join this
    // transaction; the transaction spans only the call that returns the Flow.
    __db.beginTransaction();
    try {
      final Flow<FullProfileEntity> _result = ActiveProfileDao.DefaultImpls.getActiveProfile(ActiveProfileDao_Impl.this);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceActiveProfile(final FullProfileEntity fullProfile) {
    // Runs the interface's default replacement steps on this DAO inside one transaction, so they
    // commit together or, if any step throws, none are kept.
    __db.beginTransaction();
    try {
      ActiveProfileDao.DefaultImpls.replaceActiveProfile(ActiveProfileDao_Impl.this, fullProfile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after it ends, so it goes back
    // for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public Flow<List<FullProfileEntity>> loadActiveProfile() {
    // Rows come through the join, so an activeprofile row with no matching profile id yields no
    // entity.
    final String _sql = "SELECT * FROM profile JOIN activeprofile ON profile.id = activeprofile.profileId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs again whenever profile or activeprofile changes and emits a fresh list each
    // time. An empty join yields an empty list, not null.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"profile", "activeprofile"}, new Callable<List<FullProfileEntity>>() {
      @Override
      public List<FullProfileEntity> call() throws Exception {
        // Reading inside a transaction keeps the two joined tables from changing while one result
        // is being built.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Throws if a column is missing from the result, so entity and table columns must match.
            // name and isMainProfile are in both tables, which the app keeps equal.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfIsMainProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "isMainProfile");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIsFirstInstallationDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstInstallationDone");
            final int _cursorIndexOfIsLoginPinProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoginPinProtected");
            final int _cursorIndexOfPersonalizedRecommendationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "personalizedRecommendationsEnabled");
            final int _cursorIndexOfEMailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "eMailAddress");
            final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
            // The list is sized to the row count so it does not grow while filling; zero rows give
            // an empty list.
            final List<FullProfileEntity> _result = new ArrayList<FullProfileEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final FullProfileEntity _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final boolean _tmpIsMainProfile;
              final int _tmp;
              // Any nonzero stored value reads as true, so 2 loads as true just like 1; the three
              // booleans below follow the same rule.
              _tmp = _cursor.getInt(_cursorIndexOfIsMainProfile);
              _tmpIsMainProfile = _tmp != 0;
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final boolean _tmpIsFirstInstallationDone;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFirstInstallationDone);
              _tmpIsFirstInstallationDone = _tmp_1 != 0;
              final boolean _tmpIsLoginPinProtected;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsLoginPinProtected);
              _tmpIsLoginPinProtected = _tmp_2 != 0;
              final boolean _tmpPersonalizedRecommendationsEnabled;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfPersonalizedRecommendationsEnabled);
              _tmpPersonalizedRecommendationsEnabled = _tmp_3 != 0;
              final String _tmpEMailAddress;
              if (_cursor.isNull(_cursorIndexOfEMailAddress)) {
                _tmpEMailAddress = null;
              } else {
                _tmpEMailAddress = _cursor.getString(_cursorIndexOfEMailAddress);
              }
              final String _tmpMobileNumber;
              if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
                _tmpMobileNumber = null;
              } else {
                _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
              }
              // The constructor arguments follow the same order as the insert columns.
              _item = new FullProfileEntity(_tmpId,_tmpIsMainProfile,_tmpName,_tmpIsFirstInstallationDone,_tmpIsLoginPinProtected,_tmpPersonalizedRecommendationsEnabled,_tmpEMailAddress,_tmpMobileNumber);
              _result.add(_item);
            }
            // The transaction is marked successful only after every row is read; an exception in
            // the loop ends it without that mark.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before endTransaction runs in the outer finally, so the
            // transaction never ends with the cursor still open.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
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
