/*
 * Defines a Room table holding at most one recording-indicator row per event, keyed by the event
 * id. A companion factory builds a placeholder row, so an event can be stored as explicitly having
 * no indicator.
 */
package ch.brironex.tv.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime

/**
 * The primary key is contentId, stored in the event_id column, rather than id.
 */
@Entity(tableName = "recording_indicator")
data class RecordingIndicatorEntity(
    val id: String,

    @PrimaryKey @ColumnInfo(name = "event_id") val contentId: String,

    val traxisStateCode: Int?,

    val isChildRecording: Boolean,

    val creationDate: DateTime?
) {
    companion object {
        /**
         * Rows carrying this id are placeholders meaning "no indicator". Their state code and
         * creation date are null, and the child-recording flag is false.
         */
        const val NO_INDICATOR_ID = "NO_INDICATOR"

        /**
         * Creates a placeholder entity that marks an event as having no recording indicator
         */
        fun createNoIndicatorEntity(eventId: String): RecordingIndicatorEntity =
            RecordingIndicatorEntity(
                id = NO_INDICATOR_ID,
                contentId = eventId,
                traxisStateCode = null,
                isChildRecording = false,
                creationDate = null
            )
    }
}
