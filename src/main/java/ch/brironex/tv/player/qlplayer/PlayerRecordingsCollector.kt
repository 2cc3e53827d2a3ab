/*
 * Handles each pair of media item and recordings map. It finds the item's recording, updates the
 * player's recording flag, refreshes the control view's details when showNewPlayerControls is
 * false, and reports the recording state to the view model.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.data.traxis.model.Recording
import ch.brironex.tv.player.QlPlayerControlView
import ch.brironex.tv.player.get as getRecording
import ch.brironex.tv.presentation.R
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

private class PlayerRecordingsCollector(
    private val fragment: QlPlayerFragment
) : FlowCollector<Pair<MediaDto, Map<String, Recording>>> {
    override suspend fun emit(value: Pair<MediaDto, Map<String, Recording>>) {
        val dto = value.component1()
        val recordings = value.component2()
        // A null result means the media id has no recording.
        val record = recordings.getRecording(dto.mediaId)
        // A failed recording counts the same as no recording.
        fragment.player.updateEventRecordingStatus(
            record != null && !record.isFailed
        )
        // When a recording exists, the details use the item rebuilt by withRecording; otherwise
        // they use the item as received.
        val newDto = record?.let { fragment.withRecording(dto, it) } ?: dto
        if (!fragment.showNewPlayerControls) {
            // view!! throws if the fragment has no view when a value arrives.
            val playerView = fragment.view!!.findViewById<QlPlayerControlView>(R.id.player_ui)
            playerView.populateMediaDetails(
                QlPlayerMediaDetails(
                    tvMediaDto = newDto,
                    context = fragment.requireContext()
                )
            )
        }
        // With no recording, the reservation flag is false and the uuid is null.
        fragment.qlPlayerViewModel.updateOnRecordingsReceived(
            hasUpcomingRecording = record != null && !record.isFailed,
            isReservationInfo = record?.isChildRecording ?: false,
            upcomingRecordingUuid = record?.id
        )
    }
}
