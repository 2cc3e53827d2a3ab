/*
 * Sends player view model events to the live TV fragment: a channel filter reset calls the
 * fragment's resetChannelFilter, and a refreshed recording makes the recordings indicators view
 * model fetch again. Any other event is ignored.
 */
package ch.brironex.tv.features.livetv

import ch.brironex.tv.player.qlplayer.QlPlayerViewModelEvent

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector used in reactToViewModelEvents.
 * Handles QlPlayerViewModelEvent emissions (ResetChannelFilter, RecordingRefreshed).
 */
class ViewModelEventHandler(private val fragment: LiveTVFragment) : FlowCollector<QlPlayerViewModelEvent> {

    override suspend fun emit(event: QlPlayerViewModelEvent) {
        when (event) {
            QlPlayerViewModelEvent.ResetChannelFilter -> fragment.resetChannelFilter()
            QlPlayerViewModelEvent.RecordingRefreshed -> {
                fragment.recordingsIndicatorsViewModel.fetch()
            }
            else -> {}
        }
    }
}
