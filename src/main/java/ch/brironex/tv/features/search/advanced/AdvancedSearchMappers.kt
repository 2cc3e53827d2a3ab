/*
 * Turns search results into UI models and derives the recording button state from a recording.
 */
package ch.brironex.tv.features.search.advanced

import ch.brironex.tv.data.traxis.model.Recording
import ch.brironex.tv.domain.interactor.epg.model.SearchCategory
import ch.brironex.tv.domain.model.EpgSearchItem
import ch.brironex.tv.features.search.advanced.model.SearchResultUI
import ch.brironex.tv.ui.component.recording.RecordingButtonState

/**
 * Extension to convert a domain model map into a UI model map
 */
internal fun Map<SearchCategory, List<EpgSearchItem>>.toSearchUiMap(): Map<SearchCategory, List<SearchResultUI>> = map { (category, items) ->
    category to with(SearchResultUI) { items.toUiModel() }
}.toMap()

/**
 * The cases are checked in order: a failed recording is Idle even when planned, and child
 * recordings are matched before plain ones, so a planned child gives Planned(true) and a completed
 * child Recorded(true).
 */
fun Recording?.getRecordingButtonState(): RecordingButtonState {
    return when {
        this == null -> RecordingButtonState.Idle
        this.isFailed() -> RecordingButtonState.Idle
        this.isPlanned() && this.isChildRecording -> RecordingButtonState.Planned(true)
        this.isCompleted() && this.isChildRecording -> RecordingButtonState.Recorded(true)
        this.isPlanned() -> RecordingButtonState.Planned(false)
        this.isCompleted() -> RecordingButtonState.Recorded(false)
        else -> RecordingButtonState.Idle
    }
}
