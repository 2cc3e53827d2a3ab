/*
 * Stores recording and series-recording entities in the SQLite tables recording and
 * seriesrecording through Room, and reads them back. Writes go through three kinds of path. Two
 * insert-or-replace adapters write whole rows. Shared single-statement deletes and privacy updates
 * each run in their own transaction. Wrapper methods run the interface's default multi-step bodies
 * inside one outer transaction. Reads return coroutine Flows that re-run their query after each
 * committed change to the table they watch, and rebuild entities column by column using one shared
 * Converters instance for dates and id lists. The positions bound in each adapter, the column
 * names read back and the constructor argument order must match the table layout, so a column
 * change has to be made in all of them together.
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
import ch.brironex.tv.data.database.entity.EventEntity;
import ch.brironex.tv.data.database.entity.RecordingEntity;
import ch.brironex.tv.data.database.entity.SeriesRecordingEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.DateTime;

/**
 * Implements every RecordingDao method against one RoomDatabase. Methods returning void block the
 * calling thread until their transaction ends. Methods returning Flow do no database work until
 * collected, and then query again after each change Room reports for their table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordingDao_Impl implements RecordingDao {
    // Database handle passed in by the caller. Every statement, transaction and query in this
    // class goes through it, so all methods share its connection handling and the invalidation
    // tracking that drives the Flow methods.
    private final RoomDatabase __db;

    // Writes complete RecordingEntity rows of 28 columns, including the four embedded event
    // columns. Only storeSingles and storeSingle use it.
    private final EntityInsertionAdapter<RecordingEntity> __insertionAdapterOfRecordingEntity;

    // Writes SeriesRecordingEntity rows of 14 columns into seriesrecording. Only the two
    // storeSeries overloads use it.
    private final EntityInsertionAdapter<SeriesRecordingEntity> __insertionAdapterOfSeriesRecordingEntity;

    // The shared statements below are reused across calls. acquire hands out a cached compiled
    // statement and release gives it back, so each method must release the statement it acquired
    // even when execution throws.
    private final SharedSQLiteStatement __preparedStmtOfDeleteSingles;

    // Deletes series rows by planned flag. Used by deleteSeriesParents.
    private final SharedSQLiteStatement __preparedStmtOfDeleteSeriesParents;

    // Deletes one recording by id. Used by deleteSingle(String).
    private final SharedSQLiteStatement __preparedStmtOfDeleteSingle;

    // Deletes all children of one parent id in any planned state. Used by the one-argument
    // deleteChildRecordings.
    private final SharedSQLiteStatement __preparedStmtOfDeleteChildRecordings;

    // Same delete with an added is_planned filter. The _1 suffix separates it from the statement
    // above, because both back overloads named deleteChildRecordings.
    private final SharedSQLiteStatement __preparedStmtOfDeleteChildRecordings_1;

    // Deletes a series by id and planned flag. Used by the two-argument deleteSeries.
    private final SharedSQLiteStatement __preparedStmtOfDeleteSeries;

    // Deletes a series by id alone. Used by the one-argument deleteSeries.
    private final SharedSQLiteStatement __preparedStmtOfDeleteSeries_1;

    // The three privacy statements set is_private for one recording, for one series row, or for
    // every recording whose parent_id equals a series id.
    private final SharedSQLiteStatement __preparedStmtOfUpdatePrivacySingle;

    private final SharedSQLiteStatement __preparedStmtOfUpdatePrivacySeries;

    // The only statement here that writes privacy to many rows at once, selected by parent_id
    // rather than by id.
    private final SharedSQLiteStatement __preparedStmtOfUpdatePrivacyChildren;

    // Whole-table deletes with no parameters. Used by deleteAllSingleRecordings and
    // deleteAllSeriesRecordings.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllSingleRecordings;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllSeriesRecordings;

    // A single Converters instance shared by both adapters and every reader. It turns DateTime
    // values and the child id list into stored strings and back. Because it is created here, the
    // database does not need to supply any converter.
    private final Converters __converters = new Converters();

    // Builds both adapters and all shared statements up front; a statement's SQL is compiled only
    // when it is first acquired. The this-escape warning is suppressed because the anonymous
    // adapters read __converters through this while construction is still running. That works
    // because __converters is assigned by its field initializer before the constructor body runs.
    @SuppressWarnings("this-escape")
    public RecordingDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // bind fills positions 1 to 28 in exactly the order of the column list in createQuery. A
        // nullable field is bound as SQL NULL instead of being passed on, because bindString does
        // not accept a null value.
        this.__insertionAdapterOfRecordingEntity = new EntityInsertionAdapter<RecordingEntity>(__db) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final RecordingEntity entity) {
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
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                if (entity.getEpisodeName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getEpisodeName());
                }
                if (entity.getPosterUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPosterUrl());
                }
                if (entity.getCategoryId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCategoryId());
                }
                // Booleans are stored as the integers 0 or 1. The readers turn any non-zero value
                // back into true.
                final int _tmp = entity.isPrivate() ? 1 : 0;
                statement.bindLong(7, _tmp);
                // Dates are stored as strings produced by the converter. When the converter
                // returns null, the column gets NULL, and the readers hand the same string, or
                // null, back to toDateTime.
                final String _tmp_1 = __converters.toSingleString(entity.getStartDate());
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_1);
                }
                // The end date follows the same converter and null handling as the start date, at
                // position 9.
                final String _tmp_2 = __converters.toSingleString(entity.getEndDate());
                if (_tmp_2 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_2);
                }
                // The entity's creation date goes to the column named created, at position 10.
                // That name differs from the field name, so it is the name the readers and the
                // ORDER BY in loadChildren must use.
                final String _tmp_3 = __converters.toSingleString(entity.getCreationDate());
                if (_tmp_3 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_3);
                }
                // duration is a nullable Integer, so a missing value stays NULL in the table
                // instead of becoming 0. The readers check isNull for the same reason.
                if (entity.getDuration() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getDuration());
                }
                // type and state are plain ints and are bound directly, with no null case.
                statement.bindLong(12, entity.getType());
                statement.bindLong(13, entity.getState());
                if (entity.getEventId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getEventId());
                }
                if (entity.getContentId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getContentId());
                }
                if (entity.getChannelId() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getChannelId());
                }
                if (entity.getChannelName() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getChannelName());
                }
                if (entity.getParentId() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getParentId());
                }
                if (entity.getProfileId() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getProfileId());
                }
                // The guard times are bound directly as numbers, with no null branch, so the
                // entity always supplies a value for both.
                statement.bindLong(20, entity.getGuardTimeStartMs());
                statement.bindLong(21, entity.getGuardTimeEndMs());
                // is_planned is the flag that most filters in this class select on. Storing a row
                // with the wrong flag hides it from the matching load and delete methods.
                final int _tmp_4 = entity.isPlanned() ? 1 : 0;
                statement.bindLong(22, _tmp_4);
                if (entity.getOwnerNickname() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getOwnerNickname());
                }
                // isOurRecording is stored as 0 or 1 like the other flags.
                final int _tmp_5 = entity.isOurRecording() ? 1 : 0;
                statement.bindLong(24, _tmp_5);
                // The embedded event occupies columns 25 to 28. The read side rebuilds it from the
                // same four columns.
                final EventEntity _tmpEvent = entity.getEvent();
                // When an event is present, each of its four fields is bound separately. A null
                // field inside an existing event is stored as NULL just like a missing event.
                if (_tmpEvent != null) {
                    if (_tmpEvent.getMediaId() == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, _tmpEvent.getMediaId());
                    }
                    if (_tmpEvent.getTitleName() == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindString(26, _tmpEvent.getTitleName());
                    }
                    final String _tmp_6 = __converters.toSingleString(_tmpEvent.getAvailabilityStart());
                    if (_tmp_6 == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindString(27, _tmp_6);
                    }
                    final String _tmp_7 = __converters.toSingleString(_tmpEvent.getAvailabilityEnd());
                    if (_tmp_7 == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindString(28, _tmp_7);
                    }
                } else {
                    // With no event, all four columns are written as NULL. For example, an entity
                    // with event == null stores NULL in MEDIA_ID and the three other event
                    // columns; reading it back finds all four NULL and yields event == null again.
                    // An event whose four fields are all null also comes back as no event.
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                }
            }

            @Override
            @NonNull
            public String createQuery() {
                // INSERT OR REPLACE means that a row whose primary key or unique columns match an
                // existing row replaces that row entirely, so no column keeps its old value and no
                // conflict error is raised.
                return "INSERT OR REPLACE INTO `recording` (`id`,`name`,`title`,`episodeName`,`posterUrl`,`categoryId`,`is_private`,`startDate`,`endDate`,`created`,`duration`,`type`,`state`,`eventId`,`contentId`,`channelId`,`channelName`,`parent_id`,`profileId`,`guardTimeStartMs`,`guardTimeEndMs`,`is_planned`,`ownerNickname`,`isOurRecording`,`MEDIA_ID`,`LOCKED_BROADCAST_CONTENT_OF_TITLE__NAME`,`LOCKED_BROADCAST_CONTENT_AVAILABILITY_START`,`LOCKED_BROADCAST_CONTENT_AVAILABILITY_END`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Parameter numbers 1 to 14 must follow the column order in the query below.
        this.__insertionAdapterOfSeriesRecordingEntity = new EntityInsertionAdapter<SeriesRecordingEntity>(__db) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final SeriesRecordingEntity entity) {
                // Uses the same null handling as the recording adapter: each nullable string
                // becomes NULL rather than being passed to bindString.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                if (entity.getPosterUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPosterUrl());
                }
                if (entity.getCategoryId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCategoryId());
                }
                if (entity.getProfileId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getProfileId());
                }
                if (entity.getChannelName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getChannelName());
                }
                // numberOfChildren is stored as given. It is not compared with the size of the
                // childRecordings list.
                statement.bindLong(7, entity.getNumberOfChildren());
                // The list of child ids is flattened into one string by the converter and turned
                // back into a list with toList when read. If the converter returns null, NULL is
                // stored.
                final String _tmp = __converters.toSingleString(entity.getChildRecordings());
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp);
                }
                // is_planned and is_private occupy positions 9 and 10 here, in a different order
                // from the recording table. Only the column list in the query below decides which
                // value lands where.
                final int _tmp_1 = entity.isPlanned() ? 1 : 0;
                statement.bindLong(9, _tmp_1);
                final int _tmp_2 = entity.isPrivate() ? 1 : 0;
                statement.bindLong(10, _tmp_2);
                if (entity.getOwnerNickname() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getOwnerNickname());
                }
                // isOurRecording is stored as 0 or 1 at position 12.
                final int _tmp_3 = entity.isOurRecording() ? 1 : 0;
                statement.bindLong(12, _tmp_3);
                // The series creation date goes to a column named creationDate. The recording
                // table uses created, so the two tables cannot share one date column name.
                final String _tmp_4 = __converters.toSingleString(entity.getCreationDate());
                if (_tmp_4 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp_4);
                }
                // is_partly_planned is read by seriesHasRecordingsPlanned, where a 1 in either
                // this column or is_planned counts as planned.
                final int _tmp_5 = entity.isPartlyPlanned() ? 1 : 0;
                statement.bindLong(14, _tmp_5);
            }

            @Override
            @NonNull
            public String createQuery() {
                // Like the recording adapter, a matching existing series row is replaced in full,
                // including its stored child id list.
                return "INSERT OR REPLACE INTO `seriesrecording` (`id`,`title`,`posterUrl`,`categoryId`,`profileId`,`channelName`,`numberOfChildren`,`childRecordings`,`is_planned`,`is_private`,`ownerNickname`,`isOurRecording`,`creationDate`,`is_partly_planned`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Backs deleteSingles. The planned flag is bound at position 1 as 0 or 1.
        this.__preparedStmtOfDeleteSingles = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // parent_id is not filtered, so children of series in this planned state go too.
                final String _query = "DELETE FROM recording WHERE is_planned = ?";
                return _query;
            }
        };
        // Backs deleteSeriesParents, with the same single flag parameter.
        this.__preparedStmtOfDeleteSeriesParents = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Removes series rows only. Their children in recording stay in place.
                final String _query = "DELETE FROM seriesrecording WHERE is_planned = ?";
                return _query;
            }
        };
        // A null id binds NULL, and id = NULL is never true in SQL, so a null id deletes nothing.
        this.__preparedStmtOfDeleteSingle = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM recording WHERE id = ?";
                return _query;
            }
        };
        // Removes children in both planned states. Top-level rows are never matched, because a
        // NULL parent_id never equals the bound value.
        this.__preparedStmtOfDeleteChildRecordings = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM recording WHERE parent_id = ?";
                return _query;
            }
        };
        // For example, deleteChildRecordings("s1", true) binds s1 and 1, which removes only the
        // planned children of s1 and keeps its other children.
        this.__preparedStmtOfDeleteChildRecordings_1 = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM recording WHERE parent_id = ? AND is_planned = ?";
                return _query;
            }
        };
        // The series row is removed only when both the id and the flag match. A row with the same
        // id but the other flag stays.
        this.__preparedStmtOfDeleteSeries = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM seriesrecording WHERE id = ? AND is_planned = ?";
                return _query;
            }
        };
        // Removes the series row by id in any planned state. Rows in recording are not touched.
        this.__preparedStmtOfDeleteSeries_1 = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM seriesrecording WHERE id = ?";
                return _query;
            }
        };
        // The ? for is_private comes before the ? for id, so the methods below bind the flag at
        // position 1 and the id at position 2.
        this.__preparedStmtOfUpdatePrivacySingle = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "UPDATE recording SET is_private = ? WHERE id = ?";
                return _query;
            }
        };
        // Changes only the series row. Its children keep their own is_private value until
        // updatePrivacyChildren runs.
        this.__preparedStmtOfUpdatePrivacySeries = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "UPDATE seriesrecording SET is_private = ? WHERE id = ?";
                return _query;
            }
        };
        // Targets every recording whose parent_id equals the bound series id. With no such rows it
        // changes nothing.
        this.__preparedStmtOfUpdatePrivacyChildren = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "UPDATE recording SET is_private = ? WHERE parent_id = ?";
                return _query;
            }
        };
        // Has no filter, so it also removes children that belong to series.
        this.__preparedStmtOfDeleteAllSingleRecordings = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM recording";
                return _query;
            }
        };
        // Backs deleteAllSeriesRecordings.
        this.__preparedStmtOfDeleteAllSeriesRecordings = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Empties the series table. Child rows in recording are not touched here.
                final String _query = "DELETE FROM seriesrecording";
                return _query;
            }
        };
    }

    // Inserts or replaces every entity in the list within one transaction, so either all rows are
    // written or, if one insert throws, none of them are.
    @Override
    public void storeSingles(final List<RecordingEntity> data) {
        // A Room check that rejects this blocking call while a suspending transaction is active.
        // It runs before any statement is touched.
        __db.assertNotSuspendingTransaction();
        // The transaction commits at endTransaction only if setTransactionSuccessful was reached.
        // Otherwise everything written since beginTransaction is rolled back.
        __db.beginTransaction();
        try {
            // An empty list inserts nothing, and the transaction then commits with no change.
            __insertionAdapterOfRecordingEntity.insert(data);
                    // Reached only after the adapter has inserted every row. An exception skips
                    // this line, so endTransaction rolls back.
                    __db.setTransactionSuccessful();
        } finally {
            // Runs whether or not the insert threw, so the transaction is always closed.
            __db.endTransaction();
        }
    }

    // Single-entity form of storeSingles, with the same transaction handling. A second call with a
    // matching key replaces the earlier row.
    @Override
    public void storeSingle(final RecordingEntity data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfRecordingEntity.insert(data);
                    __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Writes a list of series rows in one transaction. Only seriesrecording is written; the child
    // id list is stored as a column value, not as rows in recording.
    @Override
    public void storeSeries(final List<SeriesRecordingEntity> data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSeriesRecordingEntity.insert(data);
                    __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Overload for one series row, with the same transaction and replace behaviour as the list
    // form.
    @Override
    public void storeSeries(final SeriesRecordingEntity data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSeriesRecordingEntity.insert(data);
                    __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Runs the interface's default body for replaceSingleRecordings inside one transaction, so all
    // of its writes commit together, or are all rolled back if any step throws. Flow observers of
    // recording are notified only after that single commit.
    @Override
    public void replaceSingleRecordings(final List<RecordingEntity> singles) {
        __db.beginTransaction();
        try {
            // RecordingDao_Impl.this is passed so the default body calls back into the methods of
            // this class. Their own beginTransaction calls nest inside this one, and a nested
            // transaction that ends without being marked successful makes this outer transaction
            // roll back too.
            RecordingDao.DefaultImpls.replaceSingleRecordings(RecordingDao_Impl.this, singles);
            // Reached only if the default body returned without throwing.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // The same transaction wrapper, around the default body of replaceSeriesRecordings.
    @Override
    public void replaceSeriesRecordings(final List<SeriesRecordingEntity> series) {
        __db.beginTransaction();
        try {
            RecordingDao.DefaultImpls.replaceSeriesRecordings(RecordingDao_Impl.this, series);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Wraps replaceChildRecordings for one series id and planned flag in a single transaction. The
    // list of children is passed through unchanged.
    @Override
    public void replaceChildRecordings(final String seriesId, final boolean isPlanned,
            final List<RecordingEntity> children) {
        __db.beginTransaction();
        try {
            RecordingDao.DefaultImpls.replaceChildRecordings(RecordingDao_Impl.this, seriesId, isPlanned, children);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Wraps replacePlannedRecordings, which takes a series list and a singles list, so whatever it
    // writes commits in one step.
    @Override
    public void replacePlannedRecordings(final List<SeriesRecordingEntity> series,
            final List<RecordingEntity> singles) {
        __db.beginTransaction();
        try {
            RecordingDao.DefaultImpls.replacePlannedRecordings(RecordingDao_Impl.this, series, singles);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Wraps the default body of deleteSingle(List) in one transaction. It differs from
    // deleteSingle(String) below, which deletes one row by id with a shared statement.
    @Override
    public void deleteSingle(final List<RecordingEntity> singles) {
        __db.beginTransaction();
        try {
            RecordingDao.DefaultImpls.deleteSingle(RecordingDao_Impl.this, singles);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Wraps the default body of deleteSeries(List). The two-argument and one-argument deleteSeries
    // forms below each act on one id instead.
    @Override
    public void deleteSeries(final List<SeriesRecordingEntity> series) {
        __db.beginTransaction();
        try {
            RecordingDao.DefaultImpls.deleteSeries(RecordingDao_Impl.this, series);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Wraps the default updatePrivacy body, which receives one item id and a flag, in one
    // transaction. The three privacy statements of this class are available to it as
    // updatePrivacySingle, updatePrivacySeries and updatePrivacyChildren.
    @Override
    public void updatePrivacy(final String itemId, final boolean isPrivate) {
        __db.beginTransaction();
        try {
            RecordingDao.DefaultImpls.updatePrivacy(RecordingDao_Impl.this, itemId, isPrivate);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Wraps the default deleteAll body in one transaction, so whatever tables it clears are
    // cleared as one unit.
    @Override
    public void deleteAll() {
        __db.beginTransaction();
        try {
            RecordingDao.DefaultImpls.deleteAll(RecordingDao_Impl.this);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes every recording row whose is_planned equals the flag. For example,
    // deleteSingles(false) binds 0 and leaves every planned row in place.
    @Override
    public void deleteSingles(final boolean isPlanned) {
        __db.assertNotSuspendingTransaction();
        // Every parameter is bound again on each call, so values from an earlier use of the cached
        // statement never carry over.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSingles.acquire();
        int _argIndex = 1;
        // The flag is bound as the integer 0 or 1, the same form the adapters store.
        final int _tmp = isPlanned ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // The transaction is opened only after binding, because binding does not touch the
        // database.
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, which is discarded here, so
            // a caller cannot tell whether anything matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction in the same finally block, so the statement goes
            // back to the cache even when the delete throws.
            __preparedStmtOfDeleteSingles.release(_stmt);
        }
    }

    // Removes series rows with the given planned flag, using the same acquire, bind, execute and
    // release steps as deleteSingles.
    @Override
    public void deleteSeriesParents(final boolean isPlanned) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSeriesParents.acquire();
        int _argIndex = 1;
        final int _tmp = isPlanned ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSeriesParents.release(_stmt);
        }
    }

    // Deletes one recording by id. A null recordingId binds NULL and deletes nothing, since id =
    // NULL never matches.
    @Override
    public void deleteSingle(final String recordingId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSingle.acquire();
        int _argIndex = 1;
        if (recordingId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, recordingId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSingle.release(_stmt);
        }
    }

    // Removes every row whose parent_id equals parentId, in either planned state. A null parentId
    // matches no row, so this call never deletes top-level recordings.
    @Override
    public void deleteChildRecordings(final String parentId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChildRecordings.acquire();
        int _argIndex = 1;
        if (parentId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, parentId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteChildRecordings.release(_stmt);
        }
    }

    // Position 1 holds the parent id and position 2 the flag, following the order of the ? marks
    // in the query.
    @Override
    public void deleteChildRecordings(final String parentId, final boolean isPlanned) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChildRecordings_1.acquire();
        int _argIndex = 1;
        if (parentId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, parentId);
        }
        _argIndex = 2;
        final int _tmp = isPlanned ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteChildRecordings_1.release(_stmt);
        }
    }

    // Deletes the series row only when both the id and the planned flag match, so calling it with
    // the wrong flag does nothing.
    @Override
    public void deleteSeries(final String recordingId, final boolean isPlanned) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSeries.acquire();
        int _argIndex = 1;
        if (recordingId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, recordingId);
        }
        _argIndex = 2;
        final int _tmp = isPlanned ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSeries.release(_stmt);
        }
    }

    // Deletes the series row by id whatever its planned flag.
    @Override
    public void deleteSeries(final String recordingId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSeries_1.acquire();
        int _argIndex = 1;
        if (recordingId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, recordingId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSeries_1.release(_stmt);
        }
    }

    // Binds the flag first and the id second, because the SET placeholder comes before the WHERE
    // one. For example, updatePrivacySingle("r1", true) sets is_private = 1 for id r1, and an
    // unknown id updates nothing without an error.
    @Override
    public void updatePrivacySingle(final String itemId, final boolean isPrivate) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePrivacySingle.acquire();
        int _argIndex = 1;
        final int _tmp = isPrivate ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (itemId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, itemId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePrivacySingle.release(_stmt);
        }
    }

    // Same binding order as updatePrivacySingle, but on seriesrecording. The series' children are
    // left unchanged.
    @Override
    public void updatePrivacySeries(final String itemId, final boolean isPrivate) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePrivacySeries.acquire();
        int _argIndex = 1;
        final int _tmp = isPrivate ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (itemId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, itemId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePrivacySeries.release(_stmt);
        }
    }

    // Updates every child of seriesId in one statement. With no children, or with a null seriesId,
    // it changes no row.
    @Override
    public void updatePrivacyChildren(final String seriesId, final boolean isPrivate) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePrivacyChildren.acquire();
        int _argIndex = 1;
        final int _tmp = isPrivate ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (seriesId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, seriesId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePrivacyChildren.release(_stmt);
        }
    }

    // There are no parameters, so the statement is executed right after being acquired.
    @Override
    public void deleteAllSingleRecordings() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSingleRecordings.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllSingleRecordings.release(_stmt);
        }
    }

    // Clears seriesrecording in its own transaction. Used together with deleteAllSingleRecordings,
    // the two tables are emptied in two separate commits unless the caller has an outer
    // transaction open.
    @Override
    public void deleteAllSeriesRecordings() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSeriesRecordings.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllSeriesRecordings.release(_stmt);
        }
    }

    // Returns a Flow that emits the matching rows when collected and again after each committed
    // change to recording. Each emission is a new list built from a fresh run of the query.
    @Override
    public Flow<List<RecordingEntity>> loadSingle(final boolean isPlanned) {
        // parent_id is not filtered, so children of series in this planned state are listed too.
        final String _sql = "SELECT * FROM recording WHERE is_planned = ?";
        // The query object is taken from Room's pool once and reused by every re-run of the flow.
        // It goes back to the pool only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp = isPlanned ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        // false means the query is not wrapped in a transaction. The table name array decides
        // which changes re-run call, so a change made only to seriesrecording does not trigger it.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"recording"}, new Callable<List<RecordingEntity>>() {
            @Override
            @NonNull
            public List<RecordingEntity> call() throws Exception {
                // Runs the bound query. The last two arguments ask for no cursor copy and no
                // cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run, before the loop.
                    // getColumnIndexOrThrow throws, and the flow's collector receives the
                    // exception, if a named column is not in the result.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfEpisodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeName");
                    final int _cursorIndexOfPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "posterUrl");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    // The creation date is read from the column named created, the name the
                    // adapter writes to.
                    final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
                    final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
                    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                    final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
                    final int _cursorIndexOfGuardTimeStartMs = CursorUtil.getColumnIndexOrThrow(_cursor, "guardTimeStartMs");
                    final int _cursorIndexOfGuardTimeEndMs = CursorUtil.getColumnIndexOrThrow(_cursor, "guardTimeEndMs");
                    final int _cursorIndexOfIsPlanned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_planned");
                    final int _cursorIndexOfOwnerNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerNickname");
                    final int _cursorIndexOfIsOurRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "isOurRecording");
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "MEDIA_ID");
                    final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCKED_BROADCAST_CONTENT_OF_TITLE__NAME");
                    final int _cursorIndexOfAvailabilityStart = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCKED_BROADCAST_CONTENT_AVAILABILITY_START");
                    final int _cursorIndexOfAvailabilityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCKED_BROADCAST_CONTENT_AVAILABILITY_END");
                    // The list is sized from the row count so it does not have to grow. A query
                    // with no matches emits an empty list, not null.
                    final List<RecordingEntity> _result = new ArrayList<RecordingEntity>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row
                    // exactly once.
                    while (_cursor.moveToNext()) {
                        final RecordingEntity _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpEpisodeName;
                        _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
                        final String _tmpPosterUrl;
                        _tmpPosterUrl = _cursor.getString(_cursorIndexOfPosterUrl);
                        final String _tmpCategoryId;
                        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        final boolean _tmpIsPrivate;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
                        // Any non-zero stored value reads as true, and 0 reads as false.
                        _tmpIsPrivate = _tmp_1 != 0;
                        final DateTime _tmpStartDate;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfStartDate);
                        // toDateTime receives the raw column string, which is null when the column
                        // holds NULL.
                        _tmpStartDate = __converters.toDateTime(_tmp_2);
                        final DateTime _tmpEndDate;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfEndDate);
                        _tmpEndDate = __converters.toDateTime(_tmp_3);
                        final DateTime _tmpCreationDate;
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfCreationDate);
                        _tmpCreationDate = __converters.toDateTime(_tmp_4);
                        final Integer _tmpDuration;
                        // isNull is checked first so that a NULL duration becomes null. Reading
                        // the column with getInt alone would not tell it apart from a stored 0.
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpState;
                        _tmpState = _cursor.getInt(_cursorIndexOfState);
                        final String _tmpEventId;
                        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
                        final String _tmpContentId;
                        _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
                        final String _tmpChannelId;
                        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                        final String _tmpChannelName;
                        _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
                        final String _tmpParentId;
                        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        final String _tmpProfileId;
                        _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                        final int _tmpGuardTimeStartMs;
                        // Guard times are read as int values.
                        _tmpGuardTimeStartMs = _cursor.getInt(_cursorIndexOfGuardTimeStartMs);
                        final int _tmpGuardTimeEndMs;
                        _tmpGuardTimeEndMs = _cursor.getInt(_cursorIndexOfGuardTimeEndMs);
                        final boolean _tmpIsPlanned;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsPlanned);
                        _tmpIsPlanned = _tmp_5 != 0;
                        final String _tmpOwnerNickname;
                        _tmpOwnerNickname = _cursor.getString(_cursorIndexOfOwnerNickname);
                        final boolean _tmpIsOurRecording;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsOurRecording);
                        _tmpIsOurRecording = _tmp_6 != 0;
                        final EventEntity _tmpEvent;
                        // An EventEntity is built when at least one of the four event columns is
                        // non-null; when all four are NULL the recording gets no event. For
                        // example, a row with MEDIA_ID set and the other three NULL gives an event
                        // holding only a media id and null for the rest.
                        if (!_cursor.isNull(_cursorIndexOfMediaId) || !_cursor.isNull(_cursorIndexOfTitleName) || !_cursor.isNull(_cursorIndexOfAvailabilityStart) || !_cursor.isNull(_cursorIndexOfAvailabilityEnd)) {
                            final String _tmpMediaId;
                            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                            final String _tmpTitleName;
                            _tmpTitleName = _cursor.getString(_cursorIndexOfTitleName);
                            final DateTime _tmpAvailabilityStart;
                            final String _tmp_7;
                            _tmp_7 = _cursor.getString(_cursorIndexOfAvailabilityStart);
                            _tmpAvailabilityStart = __converters.toDateTime(_tmp_7);
                            final DateTime _tmpAvailabilityEnd;
                            final String _tmp_8;
                            _tmp_8 = _cursor.getString(_cursorIndexOfAvailabilityEnd);
                            _tmpAvailabilityEnd = __converters.toDateTime(_tmp_8);
                            _tmpEvent = new EventEntity(_tmpMediaId,_tmpTitleName,_tmpAvailabilityStart,_tmpAvailabilityEnd);
                        } else {
                            _tmpEvent = null;
                        }
                        // The constructor takes arguments in a different order from the table
                        // columns: the event comes after the guard times and before is_planned.
                        // Any change to RecordingEntity's constructor must be mirrored here and in
                        // the two other recording readers.
                        _item = new RecordingEntity(_tmpId,_tmpName,_tmpTitle,_tmpEpisodeName,_tmpPosterUrl,_tmpCategoryId,_tmpIsPrivate,_tmpStartDate,_tmpEndDate,_tmpCreationDate,_tmpDuration,_tmpType,_tmpState,_tmpEventId,_tmpContentId,_tmpChannelId,_tmpChannelName,_tmpParentId,_tmpProfileId,_tmpGuardTimeStartMs,_tmpGuardTimeEndMs,_tmpEvent,_tmpIsPlanned,_tmpOwnerNickname,_tmpIsOurRecording);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed after every run, including a run where mapping throws.
                    _cursor.close();
                }
            }

            // The pooled query is released only when this callable is garbage collected, because
            // the flow may run it any number of times before then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Flow of the series rows with the given planned flag. It re-queries only after changes to
    // seriesrecording, so a change limited to child rows in recording causes no emission.
    @Override
    public Flow<List<SeriesRecordingEntity>> loadSeries(final boolean isPlanned) {
        final String _sql = "SELECT * FROM seriesrecording WHERE is_planned = ?";
        // One parameter: the flag, bound as 0 or 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp = isPlanned ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        // Watches seriesrecording alone. The callable rebuilds the whole list on each run.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"seriesrecording"}, new Callable<List<SeriesRecordingEntity>>() {
            @Override
            @NonNull
            public List<SeriesRecordingEntity> call() throws Exception {
                // Same query call as in the recording readers, without a cursor copy or a
                // cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "posterUrl");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
                    final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
                    final int _cursorIndexOfNumberOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfChildren");
                    final int _cursorIndexOfChildRecordings = CursorUtil.getColumnIndexOrThrow(_cursor, "childRecordings");
                    final int _cursorIndexOfIsPlanned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_planned");
                    final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
                    final int _cursorIndexOfOwnerNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerNickname");
                    final int _cursorIndexOfIsOurRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "isOurRecording");
                    final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
                    final int _cursorIndexOfIsPartlyPlanned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_partly_planned");
                    // Sized from the row count. An empty result emits an empty list.
                    final List<SeriesRecordingEntity> _result = new ArrayList<SeriesRecordingEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SeriesRecordingEntity _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpPosterUrl;
                        _tmpPosterUrl = _cursor.getString(_cursorIndexOfPosterUrl);
                        final String _tmpCategoryId;
                        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        final String _tmpProfileId;
                        _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                        final String _tmpChannelName;
                        _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
                        final int _tmpNumberOfChildren;
                        _tmpNumberOfChildren = _cursor.getInt(_cursorIndexOfNumberOfChildren);
                        final List<String> _tmpChildRecordings;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfChildRecordings);
                        // The stored string is turned back into the list of child ids by the
                        // converter. A NULL column is passed to toList as null.
                        _tmpChildRecordings = __converters.toList(_tmp);
                        final boolean _tmpIsPlanned;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPlanned);
                        _tmpIsPlanned = _tmp_1 != 0;
                        final boolean _tmpIsPrivate;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrivate);
                        _tmpIsPrivate = _tmp_2 != 0;
                        final String _tmpOwnerNickname;
                        _tmpOwnerNickname = _cursor.getString(_cursorIndexOfOwnerNickname);
                        final boolean _tmpIsOurRecording;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsOurRecording);
                        _tmpIsOurRecording = _tmp_3 != 0;
                        final DateTime _tmpCreationDate;
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfCreationDate);
                        _tmpCreationDate = __converters.toDateTime(_tmp_4);
                        final boolean _tmpIsPartlyPlanned;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsPartlyPlanned);
                        // is_partly_planned is read back as a boolean like the other flags.
                        _tmpIsPartlyPlanned = _tmp_5 != 0;
                        // numberOfChildren is taken from its own column as stored, not from the
                        // length of the list read just above.
                        _item = new SeriesRecordingEntity(_tmpId,_tmpTitle,_tmpPosterUrl,_tmpCategoryId,_tmpProfileId,_tmpChannelName,_tmpNumberOfChildren,_tmpChildRecordings,_tmpIsPlanned,_tmpIsPrivate,_tmpOwnerNickname,_tmpIsOurRecording,_tmpCreationDate,_tmpIsPartlyPlanned);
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

    // Flow of the children of one series in one planned state, ordered by the created column from
    // highest to lowest.
    @Override
    public Flow<List<RecordingEntity>> loadChildren(final String seriesId, final boolean isPlanned) {
        // Two parameters: the series id at position 1 and the flag at position 2. The descending
        // sort on created uses the stored string values.
        final String _sql = "SELECT * FROM recording WHERE parent_id = ? AND is_planned = ? ORDER BY created DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null seriesId binds NULL, so the flow emits only empty lists.
        if (seriesId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, seriesId);
        }
        _argIndex = 2;
        final int _tmp = isPlanned ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        // Watches recording only. A change to the parent series row alone does not re-run this
        // query.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"recording"}, new Callable<List<RecordingEntity>>() {
            @Override
            @NonNull
            public List<RecordingEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfEpisodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeName");
                    final int _cursorIndexOfPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "posterUrl");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
                    final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
                    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                    final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
                    final int _cursorIndexOfGuardTimeStartMs = CursorUtil.getColumnIndexOrThrow(_cursor, "guardTimeStartMs");
                    final int _cursorIndexOfGuardTimeEndMs = CursorUtil.getColumnIndexOrThrow(_cursor, "guardTimeEndMs");
                    final int _cursorIndexOfIsPlanned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_planned");
                    final int _cursorIndexOfOwnerNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerNickname");
                    final int _cursorIndexOfIsOurRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "isOurRecording");
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "MEDIA_ID");
                    final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCKED_BROADCAST_CONTENT_OF_TITLE__NAME");
                    final int _cursorIndexOfAvailabilityStart = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCKED_BROADCAST_CONTENT_AVAILABILITY_START");
                    final int _cursorIndexOfAvailabilityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCKED_BROADCAST_CONTENT_AVAILABILITY_END");
                    // An emission with no matching children is an empty list.
                    final List<RecordingEntity> _result = new ArrayList<RecordingEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RecordingEntity _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpEpisodeName;
                        _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
                        final String _tmpPosterUrl;
                        _tmpPosterUrl = _cursor.getString(_cursorIndexOfPosterUrl);
                        final String _tmpCategoryId;
                        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        final boolean _tmpIsPrivate;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
                        _tmpIsPrivate = _tmp != 0;
                        final DateTime _tmpStartDate;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
                        _tmpStartDate = __converters.toDateTime(_tmp_1);
                        final DateTime _tmpEndDate;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfEndDate);
                        _tmpEndDate = __converters.toDateTime(_tmp_2);
                        final DateTime _tmpCreationDate;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfCreationDate);
                        _tmpCreationDate = __converters.toDateTime(_tmp_3);
                        final Integer _tmpDuration;
                        // A NULL duration stays null, as in loadSingle.
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpState;
                        _tmpState = _cursor.getInt(_cursorIndexOfState);
                        final String _tmpEventId;
                        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
                        final String _tmpContentId;
                        _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
                        final String _tmpChannelId;
                        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                        final String _tmpChannelName;
                        _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
                        final String _tmpParentId;
                        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        final String _tmpProfileId;
                        _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                        final int _tmpGuardTimeStartMs;
                        _tmpGuardTimeStartMs = _cursor.getInt(_cursorIndexOfGuardTimeStartMs);
                        final int _tmpGuardTimeEndMs;
                        _tmpGuardTimeEndMs = _cursor.getInt(_cursorIndexOfGuardTimeEndMs);
                        final boolean _tmpIsPlanned;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsPlanned);
                        _tmpIsPlanned = _tmp_4 != 0;
                        final String _tmpOwnerNickname;
                        _tmpOwnerNickname = _cursor.getString(_cursorIndexOfOwnerNickname);
                        final boolean _tmpIsOurRecording;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsOurRecording);
                        _tmpIsOurRecording = _tmp_5 != 0;
                        final EventEntity _tmpEvent;
                        // The same rule as in loadSingle: an event exists only when at least one
                        // of its four columns is non-null.
                        if (!_cursor.isNull(_cursorIndexOfMediaId) || !_cursor.isNull(_cursorIndexOfTitleName) || !_cursor.isNull(_cursorIndexOfAvailabilityStart) || !_cursor.isNull(_cursorIndexOfAvailabilityEnd)) {
                            final String _tmpMediaId;
                            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                            final String _tmpTitleName;
                            _tmpTitleName = _cursor.getString(_cursorIndexOfTitleName);
                            final DateTime _tmpAvailabilityStart;
                            final String _tmp_6;
                            _tmp_6 = _cursor.getString(_cursorIndexOfAvailabilityStart);
                            _tmpAvailabilityStart = __converters.toDateTime(_tmp_6);
                            final DateTime _tmpAvailabilityEnd;
                            final String _tmp_7;
                            _tmp_7 = _cursor.getString(_cursorIndexOfAvailabilityEnd);
                            _tmpAvailabilityEnd = __converters.toDateTime(_tmp_7);
                            _tmpEvent = new EventEntity(_tmpMediaId,_tmpTitleName,_tmpAvailabilityStart,_tmpAvailabilityEnd);
                        } else {
                            _tmpEvent = null;
                        }
                        // Uses the same constructor argument order as loadSingle, with the event
                        // placed before is_planned.
                        _item = new RecordingEntity(_tmpId,_tmpName,_tmpTitle,_tmpEpisodeName,_tmpPosterUrl,_tmpCategoryId,_tmpIsPrivate,_tmpStartDate,_tmpEndDate,_tmpCreationDate,_tmpDuration,_tmpType,_tmpState,_tmpEventId,_tmpContentId,_tmpChannelId,_tmpChannelName,_tmpParentId,_tmpProfileId,_tmpGuardTimeStartMs,_tmpGuardTimeEndMs,_tmpEvent,_tmpIsPlanned,_tmpOwnerNickname,_tmpIsOurRecording);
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

    // Flow of the parent_id of one recording, re-evaluated after each change to recording.
    @Override
    public Flow<String> getParentId(final String recordingId) {
        // Reads a single column, so the result is taken from cursor index 0, not looked up by
        // name.
        final String _sql = "SELECT parent_id FROM recording WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (recordingId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, recordingId);
        }
        // The callable may return null, and the flow emits that null as an ordinary value.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"recording"}, new Callable<String>() {
            @Override
            @Nullable
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final String _result;
                    // Emits null both when no row has this id and when the row has no parent, so a
                    // caller cannot tell those two cases apart.
                    if (_cursor.moveToFirst()) {
                        // isNull guards index 0 so that a NULL parent_id gives null instead of
                        // whatever getString would return.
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

    // Emits the result of EXISTS in the query, re-evaluated on each change to seriesrecording. A
    // null seriesId matches no row.
    @Override
    public Flow<Boolean> seriesHasRecordingsPlanned(final String seriesId) {
        // A series counts as planned when either flag is 1. For example, is_planned 0 with
        // is_partly_planned 1 makes EXISTS return 1, so the flow emits true; an unknown id returns
        // 0 and the flow emits false.
        final String _sql = "SELECT EXISTS(SELECT id FROM seriesrecording WHERE id = ? AND (is_planned = 1 OR is_partly_planned = 1))";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (seriesId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, seriesId);
        }
        // Re-runs only after changes to seriesrecording. Changes to child rows in recording alone
        // do not update this answer.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"seriesrecording"}, new Callable<Boolean>() {
            @Override
            @Nullable
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Boolean _result;
                    // Column 0 holds 0 or 1 from EXISTS, mapped to false or true. Null is emitted
                    // only when no row comes back or the value is NULL.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        if (_tmp == null) {
                            _result = null;
                        } else {
                            _result = _tmp != 0;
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

    // Flow of one series row matched by both id and planned flag. It emits null while no such row
    // exists.
    @Override
    public Flow<SeriesRecordingEntity> getSeriesData(final String seriesId, final boolean isPlanned) {
        // Both filters must match. A series stored only with the other flag value makes this flow
        // emit null.
        final String _sql = "SELECT * FROM seriesrecording WHERE id = ? AND is_planned = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (seriesId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, seriesId);
        }
        _argIndex = 2;
        final int _tmp = isPlanned ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        return CoroutinesRoom.createFlow(__db, false, new String[] {"seriesrecording"}, new Callable<SeriesRecordingEntity>() {
            @Override
            @Nullable
            public SeriesRecordingEntity call() throws Exception {
                // Column indexes are resolved by name before the first row is read.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "posterUrl");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
                    final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
                    final int _cursorIndexOfNumberOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfChildren");
                    final int _cursorIndexOfChildRecordings = CursorUtil.getColumnIndexOrThrow(_cursor, "childRecordings");
                    final int _cursorIndexOfIsPlanned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_planned");
                    final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
                    final int _cursorIndexOfOwnerNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerNickname");
                    final int _cursorIndexOfIsOurRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "isOurRecording");
                    final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
                    final int _cursorIndexOfIsPartlyPlanned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_partly_planned");
                    final SeriesRecordingEntity _result;
                    // Only the first row is read. Any further rows with the same id and flag would
                    // be ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpPosterUrl;
                        _tmpPosterUrl = _cursor.getString(_cursorIndexOfPosterUrl);
                        final String _tmpCategoryId;
                        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        final String _tmpProfileId;
                        _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                        final String _tmpChannelName;
                        _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
                        final int _tmpNumberOfChildren;
                        _tmpNumberOfChildren = _cursor.getInt(_cursorIndexOfNumberOfChildren);
                        final List<String> _tmpChildRecordings;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfChildRecordings);
                        _tmpChildRecordings = __converters.toList(_tmp);
                        final boolean _tmpIsPlanned;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPlanned);
                        _tmpIsPlanned = _tmp_1 != 0;
                        final boolean _tmpIsPrivate;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrivate);
                        _tmpIsPrivate = _tmp_2 != 0;
                        final String _tmpOwnerNickname;
                        _tmpOwnerNickname = _cursor.getString(_cursorIndexOfOwnerNickname);
                        final boolean _tmpIsOurRecording;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsOurRecording);
                        _tmpIsOurRecording = _tmp_3 != 0;
                        final DateTime _tmpCreationDate;
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfCreationDate);
                        _tmpCreationDate = __converters.toDateTime(_tmp_4);
                        final boolean _tmpIsPartlyPlanned;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsPartlyPlanned);
                        _tmpIsPartlyPlanned = _tmp_5 != 0;
                        // Argument order matches the SeriesRecordingEntity constructor used in
                        // loadSeries. A change there must be made in both readers.
                        _result = new SeriesRecordingEntity(_tmpId,_tmpTitle,_tmpPosterUrl,_tmpCategoryId,_tmpProfileId,_tmpChannelName,_tmpNumberOfChildren,_tmpChildRecordings,_tmpIsPlanned,_tmpIsPrivate,_tmpOwnerNickname,_tmpIsOurRecording,_tmpCreationDate,_tmpIsPartlyPlanned);
                    } else {
                        // No matching row gives null, which the flow emits like any other value.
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

    // mediaIdWithImi is matched against media_id and mediaId against id. A null argument matches
    // nothing on its side. Emits null when neither id matches.
    @Override
    public Flow<RecordingEntity> loadRecordingFromMedia(final String mediaIdWithImi, final String mediaId) {
        // LIMIT 1 keeps at most one row. With no ORDER BY, the query does not fix which row comes
        // back when one row matches by media_id and another by id. SQLite column names are
        // case-insensitive, so media_id refers to the MEDIA_ID event column.
        final String _sql = "SELECT * FROM recording WHERE media_id = ? OR id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (mediaIdWithImi == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mediaIdWithImi);
        }
        _argIndex = 2;
        if (mediaId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mediaId);
        }
        // Watches recording, so the emitted entity follows later updates to the matched row and
        // becomes null if that row is deleted.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"recording"}, new Callable<RecordingEntity>() {
            @Override
            @Nullable
            public RecordingEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfEpisodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeName");
                    final int _cursorIndexOfPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "posterUrl");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
                    final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
                    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                    final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
                    final int _cursorIndexOfGuardTimeStartMs = CursorUtil.getColumnIndexOrThrow(_cursor, "guardTimeStartMs");
                    final int _cursorIndexOfGuardTimeEndMs = CursorUtil.getColumnIndexOrThrow(_cursor, "guardTimeEndMs");
                    final int _cursorIndexOfIsPlanned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_planned");
                    final int _cursorIndexOfOwnerNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerNickname");
                    final int _cursorIndexOfIsOurRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "isOurRecording");
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "MEDIA_ID");
                    final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCKED_BROADCAST_CONTENT_OF_TITLE__NAME");
                    final int _cursorIndexOfAvailabilityStart = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCKED_BROADCAST_CONTENT_AVAILABILITY_START");
                    final int _cursorIndexOfAvailabilityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCKED_BROADCAST_CONTENT_AVAILABILITY_END");
                    final RecordingEntity _result;
                    // moveToFirst returns false for an empty result, which leaves _result null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpEpisodeName;
                        _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
                        final String _tmpPosterUrl;
                        _tmpPosterUrl = _cursor.getString(_cursorIndexOfPosterUrl);
                        final String _tmpCategoryId;
                        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        final boolean _tmpIsPrivate;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
                        _tmpIsPrivate = _tmp != 0;
                        final DateTime _tmpStartDate;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
                        _tmpStartDate = __converters.toDateTime(_tmp_1);
                        final DateTime _tmpEndDate;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfEndDate);
                        _tmpEndDate = __converters.toDateTime(_tmp_2);
                        final DateTime _tmpCreationDate;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfCreationDate);
                        _tmpCreationDate = __converters.toDateTime(_tmp_3);
                        final Integer _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpState;
                        _tmpState = _cursor.getInt(_cursorIndexOfState);
                        final String _tmpEventId;
                        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
                        final String _tmpContentId;
                        _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
                        final String _tmpChannelId;
                        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                        final String _tmpChannelName;
                        _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
                        final String _tmpParentId;
                        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        final String _tmpProfileId;
                        _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                        final int _tmpGuardTimeStartMs;
                        _tmpGuardTimeStartMs = _cursor.getInt(_cursorIndexOfGuardTimeStartMs);
                        final int _tmpGuardTimeEndMs;
                        _tmpGuardTimeEndMs = _cursor.getInt(_cursorIndexOfGuardTimeEndMs);
                        final boolean _tmpIsPlanned;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsPlanned);
                        _tmpIsPlanned = _tmp_4 != 0;
                        final String _tmpOwnerNickname;
                        _tmpOwnerNickname = _cursor.getString(_cursorIndexOfOwnerNickname);
                        final boolean _tmpIsOurRecording;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsOurRecording);
                        _tmpIsOurRecording = _tmp_5 != 0;
                        final EventEntity _tmpEvent;
                        // The event is rebuilt under the same any-non-null rule as in the list
                        // readers.
                        if (!_cursor.isNull(_cursorIndexOfMediaId) || !_cursor.isNull(_cursorIndexOfTitleName) || !_cursor.isNull(_cursorIndexOfAvailabilityStart) || !_cursor.isNull(_cursorIndexOfAvailabilityEnd)) {
                            final String _tmpMediaId;
                            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                            final String _tmpTitleName;
                            _tmpTitleName = _cursor.getString(_cursorIndexOfTitleName);
                            final DateTime _tmpAvailabilityStart;
                            final String _tmp_6;
                            _tmp_6 = _cursor.getString(_cursorIndexOfAvailabilityStart);
                            _tmpAvailabilityStart = __converters.toDateTime(_tmp_6);
                            final DateTime _tmpAvailabilityEnd;
                            final String _tmp_7;
                            _tmp_7 = _cursor.getString(_cursorIndexOfAvailabilityEnd);
                            _tmpAvailabilityEnd = __converters.toDateTime(_tmp_7);
                            _tmpEvent = new EventEntity(_tmpMediaId,_tmpTitleName,_tmpAvailabilityStart,_tmpAvailabilityEnd);
                        } else {
                            _tmpEvent = null;
                        }
                        // Uses the same constructor argument order as the two other recording
                        // readers.
                        _result = new RecordingEntity(_tmpId,_tmpName,_tmpTitle,_tmpEpisodeName,_tmpPosterUrl,_tmpCategoryId,_tmpIsPrivate,_tmpStartDate,_tmpEndDate,_tmpCreationDate,_tmpDuration,_tmpType,_tmpState,_tmpEventId,_tmpContentId,_tmpChannelId,_tmpChannelName,_tmpParentId,_tmpProfileId,_tmpGuardTimeStartMs,_tmpGuardTimeEndMs,_tmpEvent,_tmpIsPlanned,_tmpOwnerNickname,_tmpIsOurRecording);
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

    // Reports no converters for the database to provide, because Converters is created directly in
    // a field of this class.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
