package ch.brironex.tv.data.database.entity

import org.joda.time.DateTime

data class RecordingIndicatorEntity(
    val id: String,

    val contentId: String,

    val traxisStateCode: Int?,

    val isChildRecording: Boolean,

    val creationDate: DateTime?
) {
    companion object {
        /**
         * Every placeholder shares this id, so id is not unique among them; the event being marked
         * is carried in contentId instead.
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
