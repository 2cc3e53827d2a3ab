/*
 * Turns each status update of a delete-recording request into the player's recording button state.
 * Error resets it to Idle and reports the failure, while Loading marks it Loading.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.ui.component.recording.RecordingButtonState

import kotlinx.coroutines.flow.FlowCollector

class DeleteRecordingRequestedCollector(
  private val viewModel: QlPlayerViewModel
): FlowCollector<Resource<String>> {

  override suspend fun emit(value: Resource<String>) {
    when (value) {
      is Resource.Error -> {
        this.viewModel.playerRecordingState.value = this.viewModel.playerRecordingState
          .value
          .copy(state = RecordingButtonState.Idle)
        this.viewModel.handleFailure(value.failure)
      }

      is Resource.Loading -> {
        this.viewModel.playerRecordingState.value = this.viewModel.playerRecordingState
          .value
          .copy(state = RecordingButtonState.Loading)
      }

      is Resource.Success -> this.viewModel.event.emit(QlPlayerViewModelEvent.RecordingRefreshed)
    }
  }
}
