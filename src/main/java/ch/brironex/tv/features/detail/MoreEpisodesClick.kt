/*
 * Reads the state when clicked, not when built, and passes the media's seriesCollectionId to
 * onMoreEpisodesButtonClick.
 */
package ch.brironex.tv.features.detail

import androidx.compose.runtime.State

internal class MoreEpisodesClick(
    private val fragment: EventDetailsFragment,
    private val eventDetailsState: State<EventDetailsState>
) : Function0<Unit> {
    override fun invoke() {
        val item = eventDetailsState.value.playableMedia
        // A null media or id throws IllegalArgumentException, so the fragment is never called.
        requireNotNull(item?.seriesCollectionId)
            .let(fragment::onMoreEpisodesButtonClick)
    }
}
