package ch.brironex.tv.data.database.entity

import org.joda.time.DateTime

/**
 * numberOfChildren is stored apart from the nullable childRecordings, and nothing here keeps the
 * two in step.
 */
data class SeriesRecordingEntity (
    val id: String,
    val title: String?,
    val posterUrl: String?,
    val categoryId: String?,
    val profileId: String?,
    val channelName: String?,
    val numberOfChildren: Int,
    val childRecordings: List<String>?,
    val isPlanned: Boolean,
    val isPrivate: Boolean,
    val ownerNickname: String?,
    val isOurRecording: Boolean,
    val creationDate: DateTime?
)
