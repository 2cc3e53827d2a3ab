package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.EventReloadingRequest

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collect event data reload request and load the event data.
 *
 */
internal class QlPlayerReloadCollector(private val activity: QlPlayerFragment) : FlowCollector<EventReloadingRequest> {
    override suspend fun emit(value: EventReloadingRequest) {
        // Every request triggers a fetch. Duplicate requests for the same channel and date are not
        // filtered here.
        activity.getEventViewModel.getEvent(value.channelID, value.date)
    }
}
