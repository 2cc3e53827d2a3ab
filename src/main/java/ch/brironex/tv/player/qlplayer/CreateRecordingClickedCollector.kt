/*
 * Turns each status update of a create-recording request into the player's recording button state.
 * Error resets the button to Idle and hands the failure to the view model, Loading marks it
 * Loading, and Success marks it Planned and then emits a refresh event. Each branch copies the
 * current playerRecordingState value, so only its state field changes.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.data.traxis.model.Recording
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.ui.component.recording.RecordingButtonState
import ch.brironex.tv.ui.component.recording.RecordingConfig

import kotlinx.coroutines.flow.FlowCollector

class CreateRecordingClickedCollector(
  private val config: RecordingConfig,
  private val viewModel: QlPlayerViewModel
): FlowCollector<Resource<Recording>> {

  override suspend fun emit(value: Resource<Recording>) {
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

      is Resource.Success -> {
        // Planned carries config.shouldRecordSeries, so the stored state tells whether the whole
        // series was requested.
        this.viewModel.playerRecordingState.value = this.viewModel.playerRecordingState
          .value
          .copy(state = RecordingButtonState.Planned(this.config.shouldRecordSeries))
        // The state is written before this event is emitted, so anything reacting to
        // RecordingRefreshed already sees Planned.
        this.viewModel.event.emit(QlPlayerViewModelEvent.RecordingRefreshed)
      }
    }
  }
}
