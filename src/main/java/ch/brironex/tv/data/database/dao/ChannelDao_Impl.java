/*
 * Maps the `channel` table to ChannelEntity objects and back, on top of a RoomDatabase passed in
 * by the caller. Writes go through an insertion adapter that binds all 21 entity fields to an
 * INSERT OR REPLACE statement, plus a shared DELETE statement that is reused across calls. Each
 * read builds a query, resolves column indexes by name, turns 0/1 integers back into booleans, and
 * builds one ChannelEntity per row. Every statement and cursor is released in a finally block so
 * pooled resources go back even when a query throws. replaceAll wraps the interface's default body
 * in a transaction.
 */
package ch.brironex.tv.data.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ch.brironex.tv.data.database.entity.ChannelEntity;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every call blocks on the calling thread; writes run in their own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDao_Impl implements ChannelDao {
  // Database used for every query and transaction here. Both helper objects below are bound to it
  // in the constructor, so all work in this DAO shares one connection pool and one transaction
  // state.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and its binding logic. It is built once in the
  // constructor and reused by insert for each entity in the list.
  private final EntityInsertionAdapter<ChannelEntity> __insertionAdapterOfChannelEntity;

  // Shared statement for clearing the table. acquire and release must always be paired, as
  // deleteAll does, so the compiled statement can be reused on the next call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds both statement helpers up front so no SQL is compiled here. The database must already
  // be open or openable; the helpers only keep a reference to it.
  public ChannelDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelEntity = new EntityInsertionAdapter<ChannelEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, an incoming row that clashes with an existing row on a primary or
        // unique key deletes the old row and writes the new one instead of failing. The 21 column
        // names fix the order the placeholders are bound in bind below.
        return "INSERT OR REPLACE INTO `channel` (`id`,`name`,`logoUri`,`position`,`isAdult`,`isEncrypted`,`rollingBufferId`,`maxReplayDuration`,`isAllowedToBookRecordings`,`recordingAndReplayAllowedSince`,`recordingAndReplayAllowedTill`,`isSubscribed`,`hasAlternativeAds`,`hasAdSkipping`,`hasForwardRewind`,`hasLivePause`,`hasMarkers`,`hasReplay`,`hasStartOver`,`resolution`,`isHiddenChannel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity into the INSERT statement. Placeholder indexes 1 to 21 must follow the
      // column list in createQuery exactly: moving a column there without moving its bind call
      // here would write values into the wrong columns.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChannelEntity entity) {
        // Nullable text fields (id, name, logoUri, rollingBufferId, maxReplayDuration, resolution)
        // are bound as SQL NULL when absent, because bindString is only reached for non-null
        // values.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getLogoUri() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLogoUri());
        }
        // The entity's logical channel number is stored in the `position` column; load, find and
        // findAll read it back from that same column name.
        statement.bindLong(4, entity.getLogicalChannelNumber());
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false. For
        // example, an adult channel writes 1 at index 5.
        final int _tmp = entity.isAdult() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = entity.isEncrypted() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        if (entity.getRollingBufferId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRollingBufferId());
        }
        if (entity.getMaxReplayDuration() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMaxReplayDuration());
        }
        final int _tmp_2 = entity.isAllowedToBookRecordings() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        // Both recording bounds are bound as long values without conversion, so their unit is
        // whatever the entity holds; reads pull them back with getLong, unchanged.
        statement.bindLong(10, entity.getRecordingAndReplayAllowedSince());
        statement.bindLong(11, entity.getRecordingAndReplayAllowedTill());
        final int _tmp_3 = entity.isSubscribed() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        final int _tmp_4 = entity.getHasAlternativeAds() ? 1 : 0;
        statement.bindLong(13, _tmp_4);
        final int _tmp_5 = entity.getHasAdSkipping() ? 1 : 0;
        statement.bindLong(14, _tmp_5);
        final int _tmp_6 = entity.getHasForwardRewind() ? 1 : 0;
        statement.bindLong(15, _tmp_6);
        final int _tmp_7 = entity.getHasLivePause() ? 1 : 0;
        statement.bindLong(16, _tmp_7);
        final int _tmp_8 = entity.getHasMarkers() ? 1 : 0;
        statement.bindLong(17, _tmp_8);
        final int _tmp_9 = entity.getHasReplay() ? 1 : 0;
        statement.bindLong(18, _tmp_9);
        final int _tmp_10 = entity.getHasStartOver() ? 1 : 0;
        statement.bindLong(19, _tmp_10);
        if (entity.getResolution() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getResolution());
        }
        final int _tmp_11 = entity.isHiddenChannel() ? 1 : 0;
        statement.bindLong(21, _tmp_11);
      }
    };
    // The DELETE text has no placeholders, which is why one shared compiled statement can serve
    // every deleteAll call without rebinding.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM channel";
        return _query;
      }
    };
  }

  // Writes every entity in the list in one transaction, so a failure partway rolls back the rows
  // already written in this call. Rows whose key is already present are replaced, not duplicated.
  // An empty list opens and commits a transaction that writes nothing.
  @Override
  public void insert(final List<ChannelEntity> channels) {
    // Stops this blocking call from running inside a suspending (coroutine) transaction on the
    // same database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelEntity.insert(channels);
      // Only marks the transaction for commit once every row is written. If the adapter throws
      // first, endTransaction in the finally rolls the whole batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the default replaceAll body declared on ChannelDao inside a transaction opened here.
  // Whatever reads or writes that body performs through this DAO commit together or roll back
  // together. This method does not make the suspending-transaction check that the other methods
  // make.
  @Override
  public void replaceAll(final List<ChannelEntity> list) {
    __db.beginTransaction();
    try {
      // The DAO itself is passed as the receiver, so calls the default body makes go back through
      // these same methods. Their own transactions then nest inside the one opened above.
      ChannelDao.DefaultImpls.replaceAll(ChannelDao_Impl.this, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row from `channel` in one transaction. The compiled statement comes from the
  // shared pool and goes back in the outer finally, so it is returned even if begin, execute or
  // commit throws.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows that executeUpdateDelete returns is discarded; callers cannot
        // tell an empty table from a full one.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Reads the whole table into a new list, one ChannelEntity per row. Row order is whatever SQLite
  // returns, since the query has no ORDER BY. An empty table gives an empty list, not null.
  @Override
  public List<ChannelEntity> load() {
    final String _sql = "SELECT * FROM channel";
    // RoomSQLiteQuery instances are pooled; the 0 tells the pool this query has no bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument skips cancellation and sorting wrappers, so the cursor comes straight
    // from the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks columns up by name rather than position, so the table's physical column order does
      // not matter. A renamed or missing column makes getColumnIndexOrThrow throw before any row
      // is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLogoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUri");
      final int _cursorIndexOfLogicalChannelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfIsAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdult");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
      final int _cursorIndexOfRollingBufferId = CursorUtil.getColumnIndexOrThrow(_cursor, "rollingBufferId");
      final int _cursorIndexOfMaxReplayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "maxReplayDuration");
      final int _cursorIndexOfIsAllowedToBookRecordings = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowedToBookRecordings");
      final int _cursorIndexOfRecordingAndReplayAllowedSince = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingAndReplayAllowedSince");
      final int _cursorIndexOfRecordingAndReplayAllowedTill = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingAndReplayAllowedTill");
      final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubscribed");
      final int _cursorIndexOfHasAlternativeAds = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAlternativeAds");
      final int _cursorIndexOfHasAdSkipping = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdSkipping");
      final int _cursorIndexOfHasForwardRewind = CursorUtil.getColumnIndexOrThrow(_cursor, "hasForwardRewind");
      final int _cursorIndexOfHasLivePause = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLivePause");
      final int _cursorIndexOfHasMarkers = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMarkers");
      final int _cursorIndexOfHasReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReplay");
      final int _cursorIndexOfHasStartOver = CursorUtil.getColumnIndexOrThrow(_cursor, "hasStartOver");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final int _cursorIndexOfIsHiddenChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "isHiddenChannel");
      // The list is sized to the cursor's row count so adding rows never has to grow it.
      final List<ChannelEntity> _result = new ArrayList<ChannelEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChannelEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLogoUri;
        _tmpLogoUri = _cursor.getString(_cursorIndexOfLogoUri);
        final int _tmpLogicalChannelNumber;
        _tmpLogicalChannelNumber = _cursor.getInt(_cursorIndexOfLogicalChannelNumber);
        final boolean _tmpIsAdult;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAdult);
        // Any nonzero stored value reads as true, so 1 becomes true and 0 becomes false. This
        // mirrors how bind writes the flags.
        _tmpIsAdult = _tmp != 0;
        final boolean _tmpIsEncrypted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEncrypted);
        _tmpIsEncrypted = _tmp_1 != 0;
        final String _tmpRollingBufferId;
        _tmpRollingBufferId = _cursor.getString(_cursorIndexOfRollingBufferId);
        final String _tmpMaxReplayDuration;
        _tmpMaxReplayDuration = _cursor.getString(_cursorIndexOfMaxReplayDuration);
        final boolean _tmpIsAllowedToBookRecordings;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAllowedToBookRecordings);
        _tmpIsAllowedToBookRecordings = _tmp_2 != 0;
        final long _tmpRecordingAndReplayAllowedSince;
        _tmpRecordingAndReplayAllowedSince = _cursor.getLong(_cursorIndexOfRecordingAndReplayAllowedSince);
        final long _tmpRecordingAndReplayAllowedTill;
        _tmpRecordingAndReplayAllowedTill = _cursor.getLong(_cursorIndexOfRecordingAndReplayAllowedTill);
        final boolean _tmpIsSubscribed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSubscribed);
        _tmpIsSubscribed = _tmp_3 != 0;
        final boolean _tmpHasAlternativeAds;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasAlternativeAds);
        _tmpHasAlternativeAds = _tmp_4 != 0;
        final boolean _tmpHasAdSkipping;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasAdSkipping);
        _tmpHasAdSkipping = _tmp_5 != 0;
        final boolean _tmpHasForwardRewind;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfHasForwardRewind);
        _tmpHasForwardRewind = _tmp_6 != 0;
        final boolean _tmpHasLivePause;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfHasLivePause);
        _tmpHasLivePause = _tmp_7 != 0;
        final boolean _tmpHasMarkers;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHasMarkers);
        _tmpHasMarkers = _tmp_8 != 0;
        final boolean _tmpHasReplay;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfHasReplay);
        _tmpHasReplay = _tmp_9 != 0;
        final boolean _tmpHasStartOver;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfHasStartOver);
        _tmpHasStartOver = _tmp_10 != 0;
        final String _tmpResolution;
        _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
        final boolean _tmpIsHiddenChannel;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsHiddenChannel);
        _tmpIsHiddenChannel = _tmp_11 != 0;
        // The constructor arguments follow ChannelEntity's parameter order, which differs from
        // nothing but must stay in step if the entity gains, loses or reorders fields.
        _item = new ChannelEntity(_tmpId,_tmpName,_tmpLogoUri,_tmpLogicalChannelNumber,_tmpIsAdult,_tmpIsEncrypted,_tmpRollingBufferId,_tmpMaxReplayDuration,_tmpIsAllowedToBookRecordings,_tmpRecordingAndReplayAllowedSince,_tmpRecordingAndReplayAllowedTill,_tmpIsSubscribed,_tmpHasAlternativeAds,_tmpHasAdSkipping,_tmpHasForwardRewind,_tmpHasLivePause,_tmpHasMarkers,_tmpHasReplay,_tmpHasStartOver,_tmpResolution,_tmpIsHiddenChannel);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both run even if building
      // an entity throws. The statement must not be touched after release because the pool may
      // hand it to another caller.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a single channel by id. It returns null when no row matches, and only the first row
  // is used if more than one matches.
  @Override
  public ChannelEntity find(final String id) {
    final String _sql = "SELECT * FROM channel WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL. Because `id=NULL` is never true in SQL, a null argument
    // always yields null instead of a row whose id is NULL.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLogoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUri");
      final int _cursorIndexOfLogicalChannelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfIsAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdult");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
      final int _cursorIndexOfRollingBufferId = CursorUtil.getColumnIndexOrThrow(_cursor, "rollingBufferId");
      final int _cursorIndexOfMaxReplayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "maxReplayDuration");
      final int _cursorIndexOfIsAllowedToBookRecordings = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowedToBookRecordings");
      final int _cursorIndexOfRecordingAndReplayAllowedSince = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingAndReplayAllowedSince");
      final int _cursorIndexOfRecordingAndReplayAllowedTill = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingAndReplayAllowedTill");
      final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubscribed");
      final int _cursorIndexOfHasAlternativeAds = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAlternativeAds");
      final int _cursorIndexOfHasAdSkipping = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdSkipping");
      final int _cursorIndexOfHasForwardRewind = CursorUtil.getColumnIndexOrThrow(_cursor, "hasForwardRewind");
      final int _cursorIndexOfHasLivePause = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLivePause");
      final int _cursorIndexOfHasMarkers = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMarkers");
      final int _cursorIndexOfHasReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReplay");
      final int _cursorIndexOfHasStartOver = CursorUtil.getColumnIndexOrThrow(_cursor, "hasStartOver");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final int _cursorIndexOfIsHiddenChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "isHiddenChannel");
      final ChannelEntity _result;
      // moveToFirst returns false on an empty result, which leads to the null return below. No
      // exception is raised for a missing channel.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLogoUri;
        _tmpLogoUri = _cursor.getString(_cursorIndexOfLogoUri);
        final int _tmpLogicalChannelNumber;
        _tmpLogicalChannelNumber = _cursor.getInt(_cursorIndexOfLogicalChannelNumber);
        final boolean _tmpIsAdult;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAdult);
        _tmpIsAdult = _tmp != 0;
        final boolean _tmpIsEncrypted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEncrypted);
        _tmpIsEncrypted = _tmp_1 != 0;
        final String _tmpRollingBufferId;
        _tmpRollingBufferId = _cursor.getString(_cursorIndexOfRollingBufferId);
        final String _tmpMaxReplayDuration;
        _tmpMaxReplayDuration = _cursor.getString(_cursorIndexOfMaxReplayDuration);
        final boolean _tmpIsAllowedToBookRecordings;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAllowedToBookRecordings);
        _tmpIsAllowedToBookRecordings = _tmp_2 != 0;
        final long _tmpRecordingAndReplayAllowedSince;
        _tmpRecordingAndReplayAllowedSince = _cursor.getLong(_cursorIndexOfRecordingAndReplayAllowedSince);
        final long _tmpRecordingAndReplayAllowedTill;
        _tmpRecordingAndReplayAllowedTill = _cursor.getLong(_cursorIndexOfRecordingAndReplayAllowedTill);
        final boolean _tmpIsSubscribed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSubscribed);
        _tmpIsSubscribed = _tmp_3 != 0;
        final boolean _tmpHasAlternativeAds;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasAlternativeAds);
        _tmpHasAlternativeAds = _tmp_4 != 0;
        final boolean _tmpHasAdSkipping;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasAdSkipping);
        _tmpHasAdSkipping = _tmp_5 != 0;
        final boolean _tmpHasForwardRewind;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfHasForwardRewind);
        _tmpHasForwardRewind = _tmp_6 != 0;
        final boolean _tmpHasLivePause;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfHasLivePause);
        _tmpHasLivePause = _tmp_7 != 0;
        final boolean _tmpHasMarkers;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHasMarkers);
        _tmpHasMarkers = _tmp_8 != 0;
        final boolean _tmpHasReplay;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfHasReplay);
        _tmpHasReplay = _tmp_9 != 0;
        final boolean _tmpHasStartOver;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfHasStartOver);
        _tmpHasStartOver = _tmp_10 != 0;
        final String _tmpResolution;
        _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
        final boolean _tmpIsHiddenChannel;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsHiddenChannel);
        _tmpIsHiddenChannel = _tmp_11 != 0;
        _result = new ChannelEntity(_tmpId,_tmpName,_tmpLogoUri,_tmpLogicalChannelNumber,_tmpIsAdult,_tmpIsEncrypted,_tmpRollingBufferId,_tmpMaxReplayDuration,_tmpIsAllowedToBookRecordings,_tmpRecordingAndReplayAllowedSince,_tmpRecordingAndReplayAllowedTill,_tmpIsSubscribed,_tmpHasAlternativeAds,_tmpHasAdSkipping,_tmpHasForwardRewind,_tmpHasLivePause,_tmpHasMarkers,_tmpHasReplay,_tmpHasStartOver,_tmpResolution,_tmpIsHiddenChannel);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fetches every channel whose id is in the list, using one IN clause built at call time. Output
  // order follows SQLite, not the order of listOfIds. An id that is repeated in the list still
  // matches its row only once. A null list throws at the size() call before any query runs.
  @Override
  public List<ChannelEntity> findAll(final List<String> listOfIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM channel WHERE id IN (");
    final int _inputSize = listOfIds.size();
    // Appends one comma-separated placeholder per id. For three ids the SQL becomes `SELECT * FROM
    // channel WHERE id IN (?,?,?)` and _argCount is 3. For an empty list nothing is appended and
    // no argument is bound.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind indexes are 1-based and advance once per list element, so the n-th id fills the n-th
    // placeholder. A null element is bound as NULL, which matches no row.
    int _argIndex = 1;
    for (String _item : listOfIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLogoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUri");
      final int _cursorIndexOfLogicalChannelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfIsAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdult");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
      final int _cursorIndexOfRollingBufferId = CursorUtil.getColumnIndexOrThrow(_cursor, "rollingBufferId");
      final int _cursorIndexOfMaxReplayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "maxReplayDuration");
      final int _cursorIndexOfIsAllowedToBookRecordings = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowedToBookRecordings");
      final int _cursorIndexOfRecordingAndReplayAllowedSince = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingAndReplayAllowedSince");
      final int _cursorIndexOfRecordingAndReplayAllowedTill = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingAndReplayAllowedTill");
      final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubscribed");
      final int _cursorIndexOfHasAlternativeAds = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAlternativeAds");
      final int _cursorIndexOfHasAdSkipping = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdSkipping");
      final int _cursorIndexOfHasForwardRewind = CursorUtil.getColumnIndexOrThrow(_cursor, "hasForwardRewind");
      final int _cursorIndexOfHasLivePause = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLivePause");
      final int _cursorIndexOfHasMarkers = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMarkers");
      final int _cursorIndexOfHasReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReplay");
      final int _cursorIndexOfHasStartOver = CursorUtil.getColumnIndexOrThrow(_cursor, "hasStartOver");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final int _cursorIndexOfIsHiddenChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "isHiddenChannel");
      // From here on the row mapping is the same as in load, using the same name-based column
      // lookups and the same 0/1 flag decoding.
      final List<ChannelEntity> _result = new ArrayList<ChannelEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChannelEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLogoUri;
        _tmpLogoUri = _cursor.getString(_cursorIndexOfLogoUri);
        final int _tmpLogicalChannelNumber;
        _tmpLogicalChannelNumber = _cursor.getInt(_cursorIndexOfLogicalChannelNumber);
        final boolean _tmpIsAdult;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAdult);
        _tmpIsAdult = _tmp != 0;
        final boolean _tmpIsEncrypted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEncrypted);
        _tmpIsEncrypted = _tmp_1 != 0;
        final String _tmpRollingBufferId;
        _tmpRollingBufferId = _cursor.getString(_cursorIndexOfRollingBufferId);
        final String _tmpMaxReplayDuration;
        _tmpMaxReplayDuration = _cursor.getString(_cursorIndexOfMaxReplayDuration);
        final boolean _tmpIsAllowedToBookRecordings;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAllowedToBookRecordings);
        _tmpIsAllowedToBookRecordings = _tmp_2 != 0;
        final long _tmpRecordingAndReplayAllowedSince;
        _tmpRecordingAndReplayAllowedSince = _cursor.getLong(_cursorIndexOfRecordingAndReplayAllowedSince);
        final long _tmpRecordingAndReplayAllowedTill;
        _tmpRecordingAndReplayAllowedTill = _cursor.getLong(_cursorIndexOfRecordingAndReplayAllowedTill);
        final boolean _tmpIsSubscribed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSubscribed);
        _tmpIsSubscribed = _tmp_3 != 0;
        final boolean _tmpHasAlternativeAds;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasAlternativeAds);
        _tmpHasAlternativeAds = _tmp_4 != 0;
        final boolean _tmpHasAdSkipping;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasAdSkipping);
        _tmpHasAdSkipping = _tmp_5 != 0;
        final boolean _tmpHasForwardRewind;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfHasForwardRewind);
        _tmpHasForwardRewind = _tmp_6 != 0;
        final boolean _tmpHasLivePause;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfHasLivePause);
        _tmpHasLivePause = _tmp_7 != 0;
        final boolean _tmpHasMarkers;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHasMarkers);
        _tmpHasMarkers = _tmp_8 != 0;
        final boolean _tmpHasReplay;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfHasReplay);
        _tmpHasReplay = _tmp_9 != 0;
        final boolean _tmpHasStartOver;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfHasStartOver);
        _tmpHasStartOver = _tmp_10 != 0;
        final String _tmpResolution;
        _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
        final boolean _tmpIsHiddenChannel;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsHiddenChannel);
        _tmpIsHiddenChannel = _tmp_11 != 0;
        _item = new ChannelEntity(_tmpId,_tmpName,_tmpLogoUri,_tmpLogicalChannelNumber,_tmpIsAdult,_tmpIsEncrypted,_tmpRollingBufferId,_tmpMaxReplayDuration,_tmpIsAllowedToBookRecordings,_tmpRecordingAndReplayAllowedSince,_tmpRecordingAndReplayAllowedTill,_tmpIsSubscribed,_tmpHasAlternativeAds,_tmpHasAdSkipping,_tmpHasForwardRewind,_tmpHasLivePause,_tmpHasMarkers,_tmpHasReplay,_tmpHasStartOver,_tmpResolution,_tmpIsHiddenChannel);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports whether the table has at least one row without reading or counting them all. EXISTS
  // stops at the first row it finds.
  @Override
  public boolean hasChannelsStored() {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM channel)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // EXISTS always gives exactly one row holding 1 or 0, so the false branch only covers a
      // cursor that unexpectedly has no rows.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        // The result column is read by index 0 because the EXISTS expression has no stable column
        // name to look up.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps straight to a string, int, long or 0/1 flag,
  // so this DAO needs no type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
