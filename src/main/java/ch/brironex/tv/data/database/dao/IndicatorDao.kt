/*
 * Caches recording indicators in recording_indicator, with reads exposed as flows that re-emit
 * when the table changes. replaceIndicators converts domain indicators with toEntity and swaps the
 * whole table in one transaction.
 */
package ch.brironex.tv.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ch.brironex.tv.data.database.entity.RecordingIndicatorEntity
import ch.brironex.tv.domain.interactor.recordings.model.RecordingIndicator
import ch.brironex.tv.domain.repository.toEntity
import kotlinx.coroutines.flow.Flow

@Dao
@Suppress("UnusedReceiverParameter")
interface IndicatorDao {

    /**
     * REPLACE makes a later indicator with the same primary key overwrite the earlier one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun storeIndicators(indicators: List<RecordingIndicatorEntity>)

    @Query("SELECT * FROM recording_indicator")
    fun loadIndicators(): Flow<List<RecordingIndicatorEntity>>

    /**
     * Emits null while no row has this event id.
     */
    @Query("SELECT * FROM recording_indicator WHERE event_id=:eventId")
    fun loadIndicator(eventId: String): Flow<RecordingIndicatorEntity?>

    @Query("DELETE FROM recording_indicator WHERE event_id=:eventId")
    fun clearIndicator(eventId: String)

    @Query("DELETE FROM recording_indicator")
    fun deleteIndicators()

    @Transaction
    fun replaceIndicators(list: List<RecordingIndicator>) {
        // The old rows are deleted inside the same transaction, so indicators absent from the new
        // list are gone afterwards and observers never see the table half replaced.
        deleteIndicators()
        storeIndicators(list.map { it.toEntity() })
    }

}
