package ch.brironex.tv.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ch.brironex.tv.data.database.entity.RecordingEntity
import ch.brironex.tv.data.database.entity.SeriesRecordingEntity
import kotlinx.coroutines.flow.Flow

/**
 * Dao which gives access to (series) recording data and its children.
 * */
@Dao
interface RecordingDao {

    /**
     * Flow which always returns all recorded series with the given planned state.
     * */
    @Query("SELECT * FROM seriesrecording WHERE is_planned = :isPlanned")
    fun loadSeries(isPlanned: Boolean): Flow<List<SeriesRecordingEntity>>

    /**
     * Flow which always returns all singles with the given planned state.
     * */
    @Query("SELECT * FROM recording WHERE is_planned = :isPlanned")
    fun loadSingle(isPlanned: Boolean): Flow<List<RecordingEntity>>

    /**
     * Flow which returns the recording data of a given series id
     * */
    @Query("SELECT * FROM seriesrecording WHERE id = :seriesId AND is_planned = :isPlanned")
    fun getSeriesData(seriesId: String, isPlanned: Boolean): Flow<SeriesRecordingEntity?>

    /**
     * Flow which returns true if there is at least one planned or partly planned series with the passed id
     * in the table, false otherwise
     * */
    @Query("SELECT EXISTS(SELECT id FROM seriesrecording WHERE id = :seriesId AND (is_planned = 1 OR is_partly_planned = 1))")
    fun seriesHasRecordingsPlanned(seriesId: String): Flow<Boolean>

    /**
     * Returns the parent id of the recording with the passed id
     * */
    @Query("SELECT parent_id FROM recording WHERE id = :recordingId")
    fun getParentId(recordingId: String): Flow<String?>

    /**
     * Returns the recording entity from a selection of recordings whose media id matches the passed one
     * */
    @Query("SELECT * FROM recording WHERE media_id = :mediaIdWithImi OR id = :mediaId LIMIT 1")
    fun loadRecordingFromMedia(mediaIdWithImi: String, mediaId: String): Flow<RecordingEntity?>

    /**
     * Returns stored (completed or planned) child recordings from the recording table matching the passed parent id
     * */
    @Query("""SELECT * FROM recording WHERE parent_id = :seriesId AND is_planned = :isPlanned ORDER BY created DESC""")
    fun loadChildren(seriesId: String, isPlanned: Boolean): Flow<List<RecordingEntity>?>

    /**
     *  Stores the received list of [SeriesRecordingEntity]s to the series table, appending them
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun storeSeries(list: List<SeriesRecordingEntity>)

    /**
     * Stores a single series recording entity to the series table
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun storeSeries(recordingEntity: SeriesRecordingEntity)

    /**
     *  Stores the received list of [RecordingEntity]s to the recording table, appending them
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun storeSingles(list: List<RecordingEntity>)

    /**
     * Stores a single [RecordingEntity] to the recording table
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun storeSingle(recordingEntity: RecordingEntity)

    /**
     * Deletes the series with the given id and planned state from the series table (deletes the parent recording info)
     */
    @Query("DELETE FROM seriesrecording WHERE id = :id AND is_planned = :isPlanned")
    fun deleteSeries(id: String?, isPlanned: Boolean)

    /**
     * Deletes the series with the given id from the series table (deletes the parent recording info)
     */
    @Query("DELETE FROM seriesrecording WHERE id = :id")
    fun deleteSeries(id: String?)

    /**
     * Deletes the [RecordingEntity] with the given id from the recording table
     */
    @Query("DELETE FROM recording WHERE id = :id")
    fun deleteSingle(id: String?)

    /**
     * Deletes all recording parents (series)
     */
    @Query("DELETE FROM seriesrecording WHERE is_planned = :planned")
    fun deleteSeriesParents(planned: Boolean)

    /**
     * Deletes all non-series entries
     */
    @Query("DELETE FROM recording WHERE is_planned = :planned")
    fun deleteSingles(planned: Boolean)

    /**
     * Deletes all series recording entries
     */
    @Query("DELETE FROM seriesrecording")
    fun deleteAllSeriesRecordings()

    /**
     * Deletes all single recording entries
     */
    @Query("DELETE FROM recording")
    fun deleteAllSingleRecordings()

    /**
     * Deletes all single and series recording entries
     */
    @Transaction
    fun deleteAll() {
        // Both tables are cleared in one transaction, so a failure in either delete leaves both
        // tables as they were.
        deleteAllSingleRecordings()
        deleteAllSeriesRecordings()
    }

    /**
     * Deletes child recordings from database with the given parent [id] and planned state
     */
    @Query("DELETE FROM recording WHERE parent_id = :id AND is_planned = :planned")
    fun deleteChildRecordings(id: String, planned: Boolean)

    /**
     * Deletes child recordings from database with the given parent [id]
     */
    @Query("DELETE FROM recording WHERE parent_id = :id")
    fun deleteChildRecordings(id: String)

    /**
     * Updates the privacy flag of the single recording with the passed id
     */
    @Query("UPDATE recording SET is_private = :isPrivate WHERE id = :id")
    fun updatePrivacySingle(id: String, isPrivate: Boolean)

    /**
     * Updates the privacy flag of the series with the passed id
     */
    @Query("UPDATE seriesrecording SET is_private = :isPrivate WHERE id = :id")
    fun updatePrivacySeries(id: String, isPrivate: Boolean)

    /**
     * Updates the privacy flag of all children of the series with the passed parent id
     */
    @Query("UPDATE recording SET is_private = :isPrivate WHERE parent_id = :parentId")
    fun updatePrivacyChildren(parentId: String, isPrivate: Boolean)

    /**
     * Replaces all children of a series with a given parent id and planned state
     */
    @Transaction
    fun replaceChildRecordings(id: String, planned: Boolean, list: List<RecordingEntity>){
        // Deleting before inserting drops children that are missing from the new list. Entries in
        // the list are not checked against id or planned, so they are stored under whatever parent
        // they carry.
        deleteChildRecordings(id, planned)
        storeSingles(list)
    }

    /**
     * Replaces only completed series (is_planned = false); planned series are untouched. An empty
     * list clears all completed series.
     */
    @Transaction
    fun replaceSeriesRecordings(list: List<SeriesRecordingEntity>){
        // Child rows in the recording table are not removed here, so children of dropped parents
        // stay stored.
        deleteSeriesParents(false)
        storeSeries(list)
    }

    /**
     * Replaces every completed row in the recording table, including children that belong to a
     * series.
     */
    @Transaction
    fun replaceSingleRecordings(list: List<RecordingEntity>){
        // deleteSingles does not filter on parent_id, so completed series children are deleted too
        // and must be part of the list to survive.
        deleteSingles(false)
        storeSingles(list)
    }

    /**
     * Planned series and planned singles are swapped in one transaction, so the two tables never
     * hold planned data from different loads.
     */
    @Transaction
    fun replacePlannedRecordings(series: List<SeriesRecordingEntity>, singles: List<RecordingEntity>){
        deleteSeriesParents(true)
        storeSeries(series)
        // This also removes planned children of series, not just standalone planned recordings.
        deleteSingles(true)
        storeSingles(singles)
    }

    /**
     * The id may name a single or a series. Each update simply matches no rows in the table where
     * the id is absent, so the caller need not know which kind it is.
     */
    @Transaction
    fun updatePrivacy(id: String, isPrivate: Boolean) {
        updatePrivacySingle(id, isPrivate)
        updatePrivacySeries(id, isPrivate)
        // Children follow the parent's flag; a single's id matches no parent_id, so this is a
        // no-op for singles.
        updatePrivacyChildren(id, isPrivate)
    }

    /**
     * The parent row is removed only when its planned state matches. Its children are removed
     * whatever their planned state.
     */
    @Transaction
    fun deleteSeries(list: List<SeriesRecordingEntity>) {
        list.forEach {
            deleteSeries(it.id, it.isPlanned)
            deleteChildRecordings(it.id)
        }
    }

    /**
     * This runs one DELETE per entry inside a single transaction. An empty list changes nothing.
     */
    @Transaction
    fun deleteSingle(list: List<RecordingEntity>) {
        list.forEach {
            deleteSingle(it.id)
        }
    }
}
