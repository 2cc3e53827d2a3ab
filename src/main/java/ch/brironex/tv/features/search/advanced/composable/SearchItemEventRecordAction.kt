/*
 * Adapts a recording-config callback into a RecordEvent for the search result event captured at
 * construction.
 */
package ch.brironex.tv.features.search.advanced.composable

import ch.brironex.tv.features.search.advanced.model.SearchResultUI
import ch.brironex.tv.ui.component.recording.RecordingConfig

/** Dispatches RecordEvent */
internal class SearchItemEventRecordAction(
    private val onActionPerformed: (SearchItemOnClickEvent) -> Unit,
    private val event: SearchResultUI.Event,
) : (RecordingConfig) -> Unit {

    override fun invoke(configs: RecordingConfig) {
        // The channel id, event id and series container id all come from the stored event; only
        // the config comes from the caller.
        onActionPerformed(
            SearchItemOnClickEvent.RecordEvent(
                event.channelId,
                event.eventId,
                configs,
                event.seriesContainerId
            )
        )
    }
}
