/*
 * Backs QuicklineDataBaseImpl with Room. It holds nine tables for profiles, the active profile,
 * channel lists and their links, channels, recent searches, recordings, recording indicators and
 * series recordings, plus seven lazily created DAOs. createOpenHelper gives RoomOpenHelper a
 * delegate that creates the tables, drops them all on destructive migration, records the database
 * on open and checks each table against its expected shape. The invalidation tracker watches all
 * nine tables, and clearAllTables empties them together in one transaction. Every DAO receives
 * this instance, so all of them share its open helper, transactions and tracker.
 */
package ch.brironex.tv.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ch.brironex.tv.data.database.dao.ProfileDao;
import ch.brironex.tv.data.database.dao.ProfileDao_Impl;
import ch.brironex.tv.data.database.dao.ActiveProfileDao;
import ch.brironex.tv.data.database.dao.ActiveProfileDao_Impl;
import ch.brironex.tv.data.database.dao.ChannelListDao;
import ch.brironex.tv.data.database.dao.ChannelListDao_Impl;
import ch.brironex.tv.data.database.dao.ChannelDao;
import ch.brironex.tv.data.database.dao.ChannelDao_Impl;
import ch.brironex.tv.data.database.dao.RecentSearchDao;
import ch.brironex.tv.data.database.dao.RecentSearchDao_Impl;
import ch.brironex.tv.data.database.dao.RecordingDao;
import ch.brironex.tv.data.database.dao.RecordingDao_Impl;
import ch.brironex.tv.data.database.dao.IndicatorDao;
import ch.brironex.tv.data.database.dao.IndicatorDao_Impl;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database QuicklineDataBaseImpl declares, as Room.databaseBuilder loads it by name.
 * createAllTables writes the schema of version 5; a database from an older version is rebuilt
 * empty, since the builder falls back to destructive migration.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuicklineDataBaseImpl_Impl extends QuicklineDataBaseImpl {
  // Each DAO field is volatile, so a thread that sees a non-null reference also sees the fully
  // built DAO. All seven fields stay null until their getter is first called.
  private volatile ProfileDao _profileDao;

  private volatile ActiveProfileDao _activeProfileDao;

  private volatile ChannelListDao _channelListDao;

  private volatile ChannelDao _channelDao;

  private volatile RecentSearchDao _recentSearchDao;

  private volatile RecordingDao _recordingDao;

  private volatile IndicatorDao _indicatorDao;

  // Room calls this once when the database is built. The returned helper opens the file only when
  // a database is first requested from it.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 5 is the schema version that RoomOpenHelper compares with the file's stored version to
    // choose between creating, migrating or rebuilding. The two strings after the delegate are the
    // identity hash and the legacy hash checked against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // profile is keyed by id. name is its only nullable column, and validation expects exactly
        // these four columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`id` TEXT NOT NULL, `isLoginPinProtectionEnabled` INTEGER NOT NULL, `isMainProfile` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // activeprofile is keyed by profileId, so each profile id has at most one row. The email
        // address and mobile number may be null, while every flag is a NOT NULL integer.
        db.execSQL("CREATE TABLE IF NOT EXISTS `activeprofile` (`profileId` TEXT NOT NULL, `isMainProfile` INTEGER NOT NULL, `name` TEXT NOT NULL, `isFirstInstallationDone` INTEGER NOT NULL, `isLoginPinProtected` INTEGER NOT NULL, `personalizedRecommendationsEnabled` INTEGER NOT NULL, `eMailAddress` TEXT, `mobileNumber` TEXT, PRIMARY KEY(`profileId`))");
        // channellist uses upper-case column names and a double underscore in OWNER__ID;
        // validation checks these names as written. CHANNEL_ORDER is stored as TEXT, while
        // POSITION is an integer.
        db.execSQL("CREATE TABLE IF NOT EXISTS `channellist` (`ID` TEXT NOT NULL, `OWNER__ID` TEXT NOT NULL, `NAME` TEXT NOT NULL, `CHANNEL_ORDER` TEXT NOT NULL, `IS_PERSONAL` INTEGER NOT NULL, `channelListType` TEXT, `POSITION` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        // The composite primary key on channelListId and channelId lets a channel belong to many
        // lists but only once per list. Inserting an existing pair violates the key constraint.
        db.execSQL("CREATE TABLE IF NOT EXISTS `channellistassociativetable` (`channelListId` TEXT NOT NULL, `channelId` TEXT NOT NULL, PRIMARY KEY(`channelListId`, `channelId`))");
        // All 21 channel columns are NOT NULL, so every field needs a value on insert, including
        // logoUri, rollingBufferId, maxReplayDuration and both recordingAndReplayAllowed bounds.
        db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `logoUri` TEXT NOT NULL, `position` INTEGER NOT NULL, `isAdult` INTEGER NOT NULL, `isEncrypted` INTEGER NOT NULL, `rollingBufferId` TEXT NOT NULL, `maxReplayDuration` TEXT NOT NULL, `isAllowedToBookRecordings` INTEGER NOT NULL, `recordingAndReplayAllowedSince` INTEGER NOT NULL, `recordingAndReplayAllowedTill` INTEGER NOT NULL, `isSubscribed` INTEGER NOT NULL, `hasAlternativeAds` INTEGER NOT NULL, `hasAdSkipping` INTEGER NOT NULL, `hasForwardRewind` INTEGER NOT NULL, `hasLivePause` INTEGER NOT NULL, `hasMarkers` INTEGER NOT NULL, `hasReplay` INTEGER NOT NULL, `hasStartOver` INTEGER NOT NULL, `resolution` TEXT NOT NULL, `isHiddenChannel` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // id is an AUTOINCREMENT key, so SQLite never reuses the id of a deleted search. timestamp
        // is stored as TEXT, not as a number.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_search` (`keyword` TEXT NOT NULL, `profile_id` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The unique index allows each keyword only once per profile. Saving "news" twice for the
        // same profile_id conflicts, while another profile may store "news" as well.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_search_keyword_profile_id` ON `recent_search` (`keyword`, `profile_id`)");
        // recording has 28 columns keyed by id. Most descriptive fields are nullable, but
        // is_private, type, state, both guard times, is_planned and isOurRecording must be set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recording` (`id` TEXT NOT NULL, `name` TEXT, `title` TEXT, `episodeName` TEXT, `posterUrl` TEXT, `categoryId` TEXT, `is_private` INTEGER NOT NULL, `startDate` TEXT, `endDate` TEXT, `created` TEXT, `duration` INTEGER, `type` INTEGER NOT NULL, `state` INTEGER NOT NULL, `eventId` TEXT, `contentId` TEXT, `channelId` TEXT, `channelName` TEXT, `parent_id` TEXT, `profileId` TEXT, `guardTimeStartMs` INTEGER NOT NULL, `guardTimeEndMs` INTEGER NOT NULL, `is_planned` INTEGER NOT NULL, `ownerNickname` TEXT, `isOurRecording` INTEGER NOT NULL, `MEDIA_ID` TEXT, `LOCKED_BROADCAST_CONTENT_OF_TITLE__NAME` TEXT, `LOCKED_BROADCAST_CONTENT_AVAILABILITY_START` TEXT, `LOCKED_BROADCAST_CONTENT_AVAILABILITY_END` TEXT, PRIMARY KEY(`id`))");
        // recording_indicator is keyed by event_id rather than id, so there is one indicator per
        // event, and id carries no uniqueness constraint. traxisStateCode may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recording_indicator` (`id` TEXT NOT NULL, `event_id` TEXT NOT NULL, `traxisStateCode` INTEGER, `isChildRecording` INTEGER NOT NULL, `creationDate` TEXT, PRIMARY KEY(`event_id`))");
        // The seriesrecording key spans id and is_planned, so one id can have several rows, one
        // for each distinct is_planned value. childRecordings is a single nullable TEXT column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `seriesrecording` (`id` TEXT NOT NULL, `title` TEXT, `posterUrl` TEXT, `categoryId` TEXT, `profileId` TEXT, `channelName` TEXT, `numberOfChildren` INTEGER NOT NULL, `childRecordings` TEXT, `is_planned` INTEGER NOT NULL, `is_private` INTEGER NOT NULL, `ownerNickname` TEXT, `isOurRecording` INTEGER NOT NULL, `creationDate` TEXT, `is_partly_planned` INTEGER NOT NULL, PRIMARY KEY(`id`, `is_planned`))");
        // room_master_table holds the schema identity. INSERT OR REPLACE on the fixed id rewrites
        // the same row rather than adding another.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '09f21c5a5db963fa0a6c88fc8cccead8')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops all nine tables. Each statement uses IF EXISTS, so a table missing from an older
        // schema does not stop the drop.
        db.execSQL("DROP TABLE IF EXISTS `profile`");
        db.execSQL("DROP TABLE IF EXISTS `activeprofile`");
        db.execSQL("DROP TABLE IF EXISTS `channellist`");
        db.execSQL("DROP TABLE IF EXISTS `channellistassociativetable`");
        db.execSQL("DROP TABLE IF EXISTS `channel`");
        db.execSQL("DROP TABLE IF EXISTS `recent_search`");
        db.execSQL("DROP TABLE IF EXISTS `recording`");
        db.execSQL("DROP TABLE IF EXISTS `recording_indicator`");
        db.execSQL("DROP TABLE IF EXISTS `seriesrecording`");
        // Callbacks hear about the destructive migration only after every table is dropped, so
        // they see the tables already gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs the user callbacks for a newly created file, after createAllTables has built the
        // schema.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open database and starts change tracking before the user callbacks run, so
        // anything a callback queries or observes is already wired up.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before migrations. None of the nine tables is an FTS table, so there are no sync
        // triggers here to remove.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty: nothing needs restoring after a migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each table block builds the expected TableInfo from a column map sized to the table's
        // column count (4 here) and compares it with TableInfo.read from the file. On the first
        // mismatch it returns a failed result with both descriptions, so the tables after it are
        // not checked.
        final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(4);
        // Arguments: column name, SQLite type, NOT NULL flag, position in the primary key (0 means
        // not in it), default value, and where the definition came from.
        _columnsProfile.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("isLoginPinProtectionEnabled", new TableInfo.Column("isLoginPinProtectionEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("isMainProfile", new TableInfo.Column("isMainProfile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfile = new TableInfo("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
        final TableInfo _existingProfile = TableInfo.read(db, "profile");
        // TableInfo equality covers columns, foreign keys and indices. A changed nullability or an
        // unexpected index on disk therefore fails validation just like a missing column.
        if (!_infoProfile.equals(_existingProfile)) {
          // The message names the table and its entity class, then prints the expected and found
          // TableInfo so the difference can be read off directly.
          return new RoomOpenHelper.ValidationResult(false, "profile(ch.brironex.tv.data.database.entity.ProfileEntity).\n"
                  + " Expected:\n" + _infoProfile + "\n"
                  + " Found:\n" + _existingProfile);
        }
        // Expected activeprofile shape: profileId is at key position 1, and only eMailAddress and
        // mobileNumber have false as their NOT NULL flag.
        final HashMap<String, TableInfo.Column> _columnsActiveprofile = new HashMap<String, TableInfo.Column>(8);
        _columnsActiveprofile.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveprofile.put("isMainProfile", new TableInfo.Column("isMainProfile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // name is NOT NULL here, although it is nullable in profile. A profile row may lack a
        // name, but its activeprofile row must have one.
        _columnsActiveprofile.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveprofile.put("isFirstInstallationDone", new TableInfo.Column("isFirstInstallationDone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveprofile.put("isLoginPinProtected", new TableInfo.Column("isLoginPinProtected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveprofile.put("personalizedRecommendationsEnabled", new TableInfo.Column("personalizedRecommendationsEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveprofile.put("eMailAddress", new TableInfo.Column("eMailAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveprofile.put("mobileNumber", new TableInfo.Column("mobileNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActiveprofile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActiveprofile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActiveprofile = new TableInfo("activeprofile", _columnsActiveprofile, _foreignKeysActiveprofile, _indicesActiveprofile);
        // If activeprofile does not exist, the read yields a TableInfo with no columns, which
        // cannot equal the expected one, so validation fails.
        final TableInfo _existingActiveprofile = TableInfo.read(db, "activeprofile");
        if (!_infoActiveprofile.equals(_existingActiveprofile)) {
          return new RoomOpenHelper.ValidationResult(false, "activeprofile(ch.brironex.tv.data.database.entity.ActiveProfileEntity).\n"
                  + " Expected:\n" + _infoActiveprofile + "\n"
                  + " Found:\n" + _existingActiveprofile);
        }
        // The keys keep the upper-case spelling from createAllTables, since columns are matched by
        // name as written.
        final HashMap<String, TableInfo.Column> _columnsChannellist = new HashMap<String, TableInfo.Column>(7);
        _columnsChannellist.put("ID", new TableInfo.Column("ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannellist.put("OWNER__ID", new TableInfo.Column("OWNER__ID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannellist.put("NAME", new TableInfo.Column("NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannellist.put("CHANNEL_ORDER", new TableInfo.Column("CHANNEL_ORDER", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannellist.put("IS_PERSONAL", new TableInfo.Column("IS_PERSONAL", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // channelListType is the only nullable column in channellist.
        _columnsChannellist.put("channelListType", new TableInfo.Column("channelListType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannellist.put("POSITION", new TableInfo.Column("POSITION", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannellist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannellist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannellist = new TableInfo("channellist", _columnsChannellist, _foreignKeysChannellist, _indicesChannellist);
        final TableInfo _existingChannellist = TableInfo.read(db, "channellist");
        if (!_infoChannellist.equals(_existingChannellist)) {
          return new RoomOpenHelper.ValidationResult(false, "channellist(ch.brironex.tv.data.database.entity.ChannelListEntity).\n"
                  + " Expected:\n" + _infoChannellist + "\n"
                  + " Found:\n" + _existingChannellist);
        }
        // Positions 1 and 2 give the composite key's column order: channelListId first, then
        // channelId.
        final HashMap<String, TableInfo.Column> _columnsChannellistassociativetable = new HashMap<String, TableInfo.Column>(2);
        _columnsChannellistassociativetable.put("channelListId", new TableInfo.Column("channelListId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannellistassociativetable.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannellistassociativetable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannellistassociativetable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannellistassociativetable = new TableInfo("channellistassociativetable", _columnsChannellistassociativetable, _foreignKeysChannellistassociativetable, _indicesChannellistassociativetable);
        final TableInfo _existingChannellistassociativetable = TableInfo.read(db, "channellistassociativetable");
        if (!_infoChannellistassociativetable.equals(_existingChannellistassociativetable)) {
          return new RoomOpenHelper.ValidationResult(false, "channellistassociativetable(ch.brironex.tv.data.database.entity.ChannelListAssociativeTableEntity).\n"
                  + " Expected:\n" + _infoChannellistassociativetable + "\n"
                  + " Found:\n" + _existingChannellistassociativetable);
        }
        // The map is sized for the 21 NOT NULL channel columns; id alone is the key.
        final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(21);
        _columnsChannel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("logoUri", new TableInfo.Column("logoUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("isAdult", new TableInfo.Column("isAdult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("isEncrypted", new TableInfo.Column("isEncrypted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("rollingBufferId", new TableInfo.Column("rollingBufferId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("maxReplayDuration", new TableInfo.Column("maxReplayDuration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("isAllowedToBookRecordings", new TableInfo.Column("isAllowedToBookRecordings", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // recordingAndReplayAllowedSince and recordingAndReplayAllowedTill are INTEGER columns
        // and, like every other channel column, are NOT NULL.
        _columnsChannel.put("recordingAndReplayAllowedSince", new TableInfo.Column("recordingAndReplayAllowedSince", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("recordingAndReplayAllowedTill", new TableInfo.Column("recordingAndReplayAllowedTill", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("isSubscribed", new TableInfo.Column("isSubscribed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("hasAlternativeAds", new TableInfo.Column("hasAlternativeAds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("hasAdSkipping", new TableInfo.Column("hasAdSkipping", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("hasForwardRewind", new TableInfo.Column("hasForwardRewind", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("hasLivePause", new TableInfo.Column("hasLivePause", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("hasMarkers", new TableInfo.Column("hasMarkers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("hasReplay", new TableInfo.Column("hasReplay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("hasStartOver", new TableInfo.Column("hasStartOver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("resolution", new TableInfo.Column("resolution", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("isHiddenChannel", new TableInfo.Column("isHiddenChannel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannel = new TableInfo("channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        final TableInfo _existingChannel = TableInfo.read(db, "channel");
        if (!_infoChannel.equals(_existingChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "channel(ch.brironex.tv.data.database.entity.ChannelEntity).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        // recent_search lists id last but gives it key position 1. The map order does not matter
        // because columns are compared by name.
        final HashMap<String, TableInfo.Column> _columnsRecentSearch = new HashMap<String, TableInfo.Column>(4);
        _columnsRecentSearch.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearch.put("profile_id", new TableInfo.Column("profile_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // timestamp is expected as TEXT, so validation fails if the file stores it as INTEGER.
        _columnsRecentSearch.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearch.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSearch = new HashSet<TableInfo.ForeignKey>(0);
        // The expected unique index covers both columns in ascending order. If the file lacks
        // index_recent_search_keyword_profile_id, or the index is not unique, validation fails.
        final HashSet<TableInfo.Index> _indicesRecentSearch = new HashSet<TableInfo.Index>(1);
        // Arguments: index name, unique flag, the indexed columns in order, and their sort orders.
        _indicesRecentSearch.add(new TableInfo.Index("index_recent_search_keyword_profile_id", true, Arrays.asList("keyword", "profile_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoRecentSearch = new TableInfo("recent_search", _columnsRecentSearch, _foreignKeysRecentSearch, _indicesRecentSearch);
        final TableInfo _existingRecentSearch = TableInfo.read(db, "recent_search");
        if (!_infoRecentSearch.equals(_existingRecentSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_search(ch.brironex.tv.data.database.entity.RecentSearchEntity).\n"
                  + " Expected:\n" + _infoRecentSearch + "\n"
                  + " Found:\n" + _existingRecentSearch);
        }
        // The map is sized for the 28 recording columns. duration is an INTEGER that may be null,
        // unlike the two guard times.
        final HashMap<String, TableInfo.Column> _columnsRecording = new HashMap<String, TableInfo.Column>(28);
        _columnsRecording.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("episodeName", new TableInfo.Column("episodeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("posterUrl", new TableInfo.Column("posterUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("is_private", new TableInfo.Column("is_private", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("contentId", new TableInfo.Column("contentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("channelName", new TableInfo.Column("channelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("guardTimeStartMs", new TableInfo.Column("guardTimeStartMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("guardTimeEndMs", new TableInfo.Column("guardTimeEndMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // is_planned is a plain NOT NULL integer in recording, whereas it is part of the key in
        // seriesrecording.
        _columnsRecording.put("is_planned", new TableInfo.Column("is_planned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("ownerNickname", new TableInfo.Column("ownerNickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("isOurRecording", new TableInfo.Column("isOurRecording", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("MEDIA_ID", new TableInfo.Column("MEDIA_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The three LOCKED_BROADCAST_CONTENT columns keep their upper-case names, and all are
        // nullable TEXT.
        _columnsRecording.put("LOCKED_BROADCAST_CONTENT_OF_TITLE__NAME", new TableInfo.Column("LOCKED_BROADCAST_CONTENT_OF_TITLE__NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("LOCKED_BROADCAST_CONTENT_AVAILABILITY_START", new TableInfo.Column("LOCKED_BROADCAST_CONTENT_AVAILABILITY_START", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("LOCKED_BROADCAST_CONTENT_AVAILABILITY_END", new TableInfo.Column("LOCKED_BROADCAST_CONTENT_AVAILABILITY_END", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecording = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecording = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecording = new TableInfo("recording", _columnsRecording, _foreignKeysRecording, _indicesRecording);
        final TableInfo _existingRecording = TableInfo.read(db, "recording");
        if (!_infoRecording.equals(_existingRecording)) {
          return new RoomOpenHelper.ValidationResult(false, "recording(ch.brironex.tv.data.database.entity.RecordingEntity).\n"
                  + " Expected:\n" + _infoRecording + "\n"
                  + " Found:\n" + _existingRecording);
        }
        // recording_indicator expects event_id as the only key column (position 1), with id as a
        // plain NOT NULL column at position 0.
        final HashMap<String, TableInfo.Column> _columnsRecordingIndicator = new HashMap<String, TableInfo.Column>(5);
        _columnsRecordingIndicator.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 1 on event_id matches PRIMARY KEY(`event_id`) in createAllTables.
        _columnsRecordingIndicator.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordingIndicator.put("traxisStateCode", new TableInfo.Column("traxisStateCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordingIndicator.put("isChildRecording", new TableInfo.Column("isChildRecording", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordingIndicator.put("creationDate", new TableInfo.Column("creationDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordingIndicator = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordingIndicator = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordingIndicator = new TableInfo("recording_indicator", _columnsRecordingIndicator, _foreignKeysRecordingIndicator, _indicesRecordingIndicator);
        final TableInfo _existingRecordingIndicator = TableInfo.read(db, "recording_indicator");
        if (!_infoRecordingIndicator.equals(_existingRecordingIndicator)) {
          return new RoomOpenHelper.ValidationResult(false, "recording_indicator(ch.brironex.tv.data.database.entity.RecordingIndicatorEntity).\n"
                  + " Expected:\n" + _infoRecordingIndicator + "\n"
                  + " Found:\n" + _existingRecordingIndicator);
        }
        // The expected seriesrecording key has id at position 1 and is_planned at position 2,
        // matching PRIMARY KEY(`id`, `is_planned`).
        final HashMap<String, TableInfo.Column> _columnsSeriesrecording = new HashMap<String, TableInfo.Column>(14);
        _columnsSeriesrecording.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeriesrecording.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeriesrecording.put("posterUrl", new TableInfo.Column("posterUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeriesrecording.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeriesrecording.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeriesrecording.put("channelName", new TableInfo.Column("channelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeriesrecording.put("numberOfChildren", new TableInfo.Column("numberOfChildren", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeriesrecording.put("childRecordings", new TableInfo.Column("childRecordings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 2 marks is_planned as the second key column, after id.
        _columnsSeriesrecording.put("is_planned", new TableInfo.Column("is_planned", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeriesrecording.put("is_private", new TableInfo.Column("is_private", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeriesrecording.put("ownerNickname", new TableInfo.Column("ownerNickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeriesrecording.put("isOurRecording", new TableInfo.Column("isOurRecording", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeriesrecording.put("creationDate", new TableInfo.Column("creationDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // is_partly_planned is a separate NOT NULL flag and is not part of the key.
        _columnsSeriesrecording.put("is_partly_planned", new TableInfo.Column("is_partly_planned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeriesrecording = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeriesrecording = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeriesrecording = new TableInfo("seriesrecording", _columnsSeriesrecording, _foreignKeysSeriesrecording, _indicesSeriesrecording);
        final TableInfo _existingSeriesrecording = TableInfo.read(db, "seriesrecording");
        if (!_infoSeriesrecording.equals(_existingSeriesrecording)) {
          return new RoomOpenHelper.ValidationResult(false, "seriesrecording(ch.brironex.tv.data.database.entity.SeriesRecordingEntity).\n"
                  + " Expected:\n" + _infoSeriesrecording + "\n"
                  + " Found:\n" + _existingSeriesrecording);
        }
        // Reached only when all nine tables match; a true result lets RoomOpenHelper finish
        // opening.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "09f21c5a5db963fa0a6c88fc8cccead8", "1f7809105d5460d508716126133fb977");
    // Builds the SQLite helper from the configured context and file name, with the RoomOpenHelper
    // as its callback, through the factory chosen on the builder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Room calls this once during construction. Observers can subscribe only to the tables named in
  // the tracker.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists all nine tables, so a write to any of them invalidates the queries observing that
    // table. The two empty maps mean there are no FTS shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profile","activeprofile","channellist","channellistassociativetable","channel","recent_search","recording","recording_indicator","seriesrecording");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unlike the DAO calls.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine DELETE statements share one transaction. If any throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back every table. No foreign keys are declared, so the
      // order of the deletes does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `profile`");
      _db.execSQL("DELETE FROM `activeprofile`");
      _db.execSQL("DELETE FROM `channellist`");
      _db.execSQL("DELETE FROM `channellistassociativetable`");
      _db.execSQL("DELETE FROM `channel`");
      _db.execSQL("DELETE FROM `recent_search`");
      _db.execSQL("DELETE FROM `recording`");
      _db.execSQL("DELETE FROM `recording_indicator`");
      _db.execSQL("DELETE FROM `seriesrecording`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint moves the deletions from the write-ahead log into the database file
      // before it is compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is not allowed inside a transaction, so it runs only when no outer transaction is
      // still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, so Room can check
    // at build time that the configured converters cover them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActiveProfileDao.class, ActiveProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChannelListDao.class, ChannelListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChannelDao.class, ChannelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecentSearchDao.class, RecentSearchDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecordingDao.class, RecordingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IndicatorDao.class, IndicatorDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no auto-migration needs a spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared for this database.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ProfileDao profileDao() {
    // Fast path without locking once the DAO exists.
    if (_profileDao != null) {
      return _profileDao;
    } else {
      // Locks on the database and re-checks, so two threads racing on first use still get the same
      // ProfileDao_Impl.
      synchronized(this) {
        if(_profileDao == null) {
          // The DAO receives this database, and with it the open helper, transactions and
          // invalidation tracker.
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  @Override
  public ActiveProfileDao activeProfileDao() {
    // Same double-checked pattern as profileDao: one ActiveProfileDao_Impl per database, created
    // on the first call.
    if (_activeProfileDao != null) {
      return _activeProfileDao;
    } else {
      synchronized(this) {
        if(_activeProfileDao == null) {
          _activeProfileDao = new ActiveProfileDao_Impl(this);
        }
        return _activeProfileDao;
      }
    }
  }

  @Override
  public ChannelListDao channelListDao() {
    // One ChannelListDao_Impl per database; only the first call takes the lock.
    if (_channelListDao != null) {
      return _channelListDao;
    } else {
      synchronized(this) {
        if(_channelListDao == null) {
          _channelListDao = new ChannelListDao_Impl(this);
        }
        return _channelListDao;
      }
    }
  }

  @Override
  public ChannelDao channelDao() {
    // Later calls return the cached ChannelDao_Impl without locking.
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }

  @Override
  public RecentSearchDao recentSearchDao() {
    // The synchronized re-check keeps RecentSearchDao_Impl a single instance even under concurrent
    // first calls.
    if (_recentSearchDao != null) {
      return _recentSearchDao;
    } else {
      synchronized(this) {
        if(_recentSearchDao == null) {
          _recentSearchDao = new RecentSearchDao_Impl(this);
        }
        return _recentSearchDao;
      }
    }
  }

  @Override
  public RecordingDao recordingDao() {
    // RecordingDao_Impl is created once and then reused through the volatile field.
    if (_recordingDao != null) {
      return _recordingDao;
    } else {
      synchronized(this) {
        if(_recordingDao == null) {
          _recordingDao = new RecordingDao_Impl(this);
        }
        return _recordingDao;
      }
    }
  }

  @Override
  public IndicatorDao indicatorsDao() {
    // IndicatorDao_Impl is created lazily and cached like the other DAOs.
    if (_indicatorDao != null) {
      return _indicatorDao;
    } else {
      synchronized(this) {
        if(_indicatorDao == null) {
          _indicatorDao = new IndicatorDao_Impl(this);
        }
        return _indicatorDao;
      }
    }
  }
}
