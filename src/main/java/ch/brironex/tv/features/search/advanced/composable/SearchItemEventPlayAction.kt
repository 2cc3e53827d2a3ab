/*
 * Turns a no-argument click on a search result event into one of two click events, chosen by the
 * event's playability flag.
 */
package ch.brironex.tv.features.search.advanced.composable

import ch.brironex.tv.features.search.advanced.model.SearchResultUI

/** Dispatches PlayEvent for playable events, ShowEventDetails otherwise */
internal class SearchItemEventPlayAction(
    private val event: SearchResultUI.Event,
    private val onActionPerformed: (SearchItemOnClickEvent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        if (event.isEventPlayable) {
            // A playable event whose playable media is null hits the elvis return, so nothing is
            // dispatched, not even the details event.
            onActionPerformed(SearchItemOnClickEvent.PlayEvent(
                event.playableMedia
                    ?: return))
        } else {
            onActionPerformed(SearchItemOnClickEvent.ShowEventDetails(event))
        }
    }
}
