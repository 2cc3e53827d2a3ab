/*
 * Holds one series recording's metadata as an immutable value; only id, the child count, the child
 * id list and the flags are required, the rest may be null.
 */
package ch.brironex.tv.domain.interactor.recordings

import org.joda.time.DateTime

/**
 * Generated equals and hashCode compare all thirteen properties, including childRecordings element
 * by element.
 */
data class SeriesRecording(
    val id: String,
    val title: String?,
    val posterUrl: String?,
    val categoryId: String?,
    val channelName: String?,
    val profileId: String?,
    val numberOfChildren: Int,
    val childRecordings: List<String>,
    val isPrivate: Boolean,
    val isPlanned: Boolean,
    val ownerNickname: String?,
    val isOurRecording: Boolean,
    val creationDate: DateTime?
)
