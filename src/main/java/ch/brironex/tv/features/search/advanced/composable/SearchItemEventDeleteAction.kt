/*
 * Adapts a delete-scenario callback into a search click event, binding the result event captured
 * at construction to whichever scenario the caller picks.
 */
package ch.brironex.tv.features.search.advanced.composable

import ch.brironex.tv.features.search.advanced.model.SearchResultUI
import ch.brironex.tv.ui.component.recording.DeleteScenario

/** Dispatches DeleteRecordedEvent */
internal class SearchItemEventDeleteAction(
    private val onActionPerformed: (SearchItemOnClickEvent) -> Unit,
    private val event: SearchResultUI.Event,
) : (DeleteScenario) -> Unit {

    override fun invoke(it: DeleteScenario) {
        // Each call builds a fresh event from the stored event id plus the given scenario and
        // forwards it at once.
        onActionPerformed(
            SearchItemOnClickEvent.DeleteRecordedEvent(
                event.eventId,
                it
            )
        )
    }
}
