/*
 * Turns each EventAction into a side effect: resetting the scroll position, resolving playable
 * media in the fragment, or refetching recording indicators.
 */
package ch.brironex.tv.features.detail

import androidx.compose.foundation.ScrollState

import ch.brironex.tv.features.detail.EventDetailsViewModel.EventAction
import ch.brironex.tv.features.traxis.viewmodel.recordings.GetRecordingsIndicatorsViewModel

internal class EventActionHandler(
    private val fragment: EventDetailsFragment,
    private val scrollState: ScrollState
) {
    /**
     * This is a suspending function because scrollTo suspends; any other action falls to the else
     * branch and does nothing.
     */
    suspend fun handle(action: EventAction) = when (action) {
        EventAction.ContentRefreshed -> scrollState.scrollTo(0)
        is EventAction.ReadyToPlay -> fragment.resolvePlayingMedia(action.playableMedia)
        is EventAction.RecordingRefreshed -> fragment.recordingIndicatorViewModel.fetch()
        else -> Unit
    }
}
