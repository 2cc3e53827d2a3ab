/*
 * Holds one recording series: its id, optional title, privacy and planned flags, recorded-child
 * count and replaceable child recordings.
 */
package ch.brironex.tv.features.recordings

import ch.brironex.tv.features.recordings.adapter.RecordingItem

data class SeriesDetails(
    val id: String,
    val title: String?,
    val isPrivate: Boolean,
    val numberOfChildrenRecorded: Int,
    val isPlannedRecording: Boolean,
    var childrenRecordings: List<RecordingItem>
)
