/*
 * Pairs a string resource id for a section title with the recording items listed under it.
 */
package ch.brironex.tv.features.recordings

import ch.brironex.tv.features.recordings.adapter.RecordingItem

data class SectionDetails (
    val sectionTitleResource: Int,
    val recordingsList: List<RecordingItem>
)
