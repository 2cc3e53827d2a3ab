/*
 * Reads and writes recording indicators in the recording_indicator table, mapping each
 * RecordingIndicatorEntity to five columns and back. Inserts go through one insert adapter, and
 * deletes go through pooled statements; each write runs inside a database transaction. The two
 * loaders return Flows that run their query again whenever Room reports a change to the table.
 * replaceIndicators hands its work to the interface's default body, wrapped in one transaction. A
 * single Converters instance turns creationDate into text when writing and back into a DateTime
 * when reading.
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
import ch.brironex.tv.data.database.entity.RecordingIndicatorEntity;
import ch.brironex.tv.domain.interactor.recordings.model.RecordingIndicator;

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
 * One row per event_id: storing an indicator for an event replaces the one stored before.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IndicatorDao_Impl implements IndicatorDao {
  // Every statement, transaction and flow of this DAO runs against this database.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for each store; each entity is bound to the same
  // compiled insert.
  private final EntityInsertionAdapter<RecordingIndicatorEntity> __insertionAdapterOfRecordingIndicatorEntity;

  // SharedSQLiteStatement hands out its cached statement on acquire, or a fresh one while the
  // cached one is in use.
  private final SharedSQLiteStatement __preparedStmtOfClearIndicator;

  private final SharedSQLiteStatement __preparedStmtOfDeleteIndicators;

  // Used in both directions for creationDate: toSingleString when binding, toDateTime when reading
  // rows.
  private final Converters __converters = new Converters();

  public IndicatorDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordingIndicatorEntity = new EntityInsertionAdapter<RecordingIndicatorEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes SQLite delete an existing row that conflicts with the new one on a
        // unique or primary key, so storing again overwrites instead of throwing.
        return "INSERT OR REPLACE INTO `recording_indicator` (`id`,`event_id`,`traxisStateCode`,`isChildRecording`,`creationDate`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecordingIndicatorEntity entity) {
        // Parameters are 1-based and follow the INSERT column list; nullable fields bind SQL NULL.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getContentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContentId());
        }
        if (entity.getTraxisStateCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getTraxisStateCode());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the loaders read any
        // non-zero value back as true.
        final int _tmp = entity.isChildRecording() ? 1 : 0;
        statement.bindLong(4, _tmp);
        // If the converter yields null, NULL is stored, and the loaders pass that null back into
        // toDateTime.
        final String _tmp_1 = __converters.toSingleString(entity.getCreationDate());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfClearIndicator = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM recording_indicator WHERE event_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIndicators = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM recording_indicator";
        return _query;
      }
    };
  }

  @Override
  public void storeIndicators(final List<RecordingIndicatorEntity> indicators) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list is inserted in one transaction; if any row throws, setTransactionSuccessful
    // is skipped and none of the list is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecordingIndicatorEntity.insert(indicators);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceIndicators(final List<RecordingIndicator> list) {
    __db.beginTransaction();
    try {
      // The interface's default body runs inside this transaction, so every write it makes through
      // this database commits or rolls back as one unit.
      IndicatorDao.DefaultImpls.replaceIndicators(IndicatorDao_Impl.this, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearIndicator(final String eventId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearIndicator.acquire();
    int _argIndex = 1;
    // A null eventId binds NULL, and event_id = NULL is never true in SQL, so nothing is deleted.
    if (eventId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, eventId);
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
      // Released in finally so the shared statement can be acquired again even when the delete
      // throws.
      __preparedStmtOfClearIndicator.release(_stmt);
    }
  }

  @Override
  public void deleteIndicators() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIndicators.acquire();
    try {
      __db.beginTransaction();
      try {
        // No WHERE clause, so every row of recording_indicator is removed.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteIndicators.release(_stmt);
    }
  }

  @Override
  public Flow<List<RecordingIndicatorEntity>> loadIndicators() {
    final String _sql = "SELECT * FROM recording_indicator";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query does not run in a transaction; the table name tells Room's
    // invalidation tracker to run call() again and emit after each committed change to
    // recording_indicator.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"recording_indicator"}, new Callable<List<RecordingIndicatorEntity>>() {
      @Override
      @Nullable
      public List<RecordingIndicatorEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run; a missing column throws instead of
          // reading the wrong position.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
          final int _cursorIndexOfTraxisStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "traxisStateCode");
          final int _cursorIndexOfIsChildRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "isChildRecording");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          // The capacity is preset to the row count; an empty table yields an empty list, never
          // null.
          final List<RecordingIndicatorEntity> _result = new ArrayList<RecordingIndicatorEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecordingIndicatorEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpContentId;
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            final Integer _tmpTraxisStateCode;
            // Checked for NULL first so a missing state code stays null instead of being read as a
            // number.
            if (_cursor.isNull(_cursorIndexOfTraxisStateCode)) {
              _tmpTraxisStateCode = null;
            } else {
              _tmpTraxisStateCode = _cursor.getInt(_cursorIndexOfTraxisStateCode);
            }
            final boolean _tmpIsChildRecording;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChildRecording);
            _tmpIsChildRecording = _tmp != 0;
            final DateTime _tmpCreationDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreationDate);
            }
            // For a NULL column, toDateTime receives null.
            _tmpCreationDate = __converters.toDateTime(_tmp_1);
            _item = new RecordingIndicatorEntity(_tmpId,_tmpContentId,_tmpTraxisStateCode,_tmpIsChildRecording,_tmpCreationDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the query object to RoomSQLiteQuery's pool once this Callable is
      // garbage-collected, after the flow is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<RecordingIndicatorEntity> loadIndicator(final String eventId) {
    final String _sql = "SELECT * FROM recording_indicator WHERE event_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null eventId binds NULL, which matches no row, so the flow emits null.
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"recording_indicator"}, new Callable<RecordingIndicatorEntity>() {
      @Override
      @Nullable
      public RecordingIndicatorEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
          final int _cursorIndexOfTraxisStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "traxisStateCode");
          final int _cursorIndexOfIsChildRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "isChildRecording");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final RecordingIndicatorEntity _result;
          // Only the first matching row is mapped; if no row matches, the flow emits null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpContentId;
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            final Integer _tmpTraxisStateCode;
            if (_cursor.isNull(_cursorIndexOfTraxisStateCode)) {
              _tmpTraxisStateCode = null;
            } else {
              _tmpTraxisStateCode = _cursor.getInt(_cursorIndexOfTraxisStateCode);
            }
            final boolean _tmpIsChildRecording;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChildRecording);
            _tmpIsChildRecording = _tmp != 0;
            final DateTime _tmpCreationDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreationDate);
            }
            _tmpCreationDate = __converters.toDateTime(_tmp_1);
            _result = new RecordingIndicatorEntity(_tmpId,_tmpContentId,_tmpTraxisStateCode,_tmpIsChildRecording,_tmpCreationDate);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter classes have to be supplied from outside; creationDate conversion uses the
    // Converters field created in this class.
    return Collections.emptyList();
  }
}
