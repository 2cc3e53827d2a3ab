/*
 * Groups single, series and planned recording items; hasEmptyResults is true only when all three
 * lists are empty, as they are after default construction.
 */
package ch.brironex.tv.features.recordings

import ch.brironex.tv.features.recordings.adapter.RecordingItem

data class RecordingsCombined(
    val singleRecordings: List<RecordingItem> = emptyList(),
    val seriesRecordings: List<RecordingItem> = emptyList(),
    val plannedRecordings: List<RecordingItem> = emptyList()
) {
    val hasEmptyResults: Boolean
        get() {
            return singleRecordings.isEmpty() && seriesRecordings.isEmpty() && plannedRecordings.isEmpty()
        }
}
