/*
 * Forwards every recordings-indicators response to the fragment's handler; collect suspends until
 * the flow ends or the coroutine is cancelled.
 */
package ch.brironex.tv.features.livetv

import ch.brironex.tv.features.traxis.viewmodel.recordings.GetRecordingsIndicatorsViewModel

internal suspend fun collectRecordingsIndicators(
    viewModel: GetRecordingsIndicatorsViewModel,
    fragment: LiveTVFragment,
) {
    viewModel.response.collect { response -> fragment.handleRecordingsIndicatorsResponse(response) }
}
