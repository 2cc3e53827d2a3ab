/*
 * Converts a domain RecordingIndicator into its UI model by copying its fields and deriving an
 * icon and a description resource from its recording state through two private lookups.
 */
package ch.brironex.tv.features.detail.model

import androidx.annotation.StringRes
import ch.brironex.tv.domain.interactor.recordings.model.RecordingIndicator
import ch.brironex.tv.domain.interactor.recordings.model.RecordingsIndicatorHelper.RecordingState
import ch.brironex.tv.presentation.R

fun RecordingIndicator.toUiModel(): RecordingIndicatorUi {
    return RecordingIndicatorUi(
        id = id,
        contentId = contentId,
        drawableResource = state?.getPainter(),
        description = state?.getDescription(),
        isChildRecording = isChildRecording,
        creationDate = creationDate,
        state = state
    )
}

/**
 * Both lookups are exhaustive when expressions without else, so a new RecordingState constant
 * fails compilation until it is mapped here and in getPainter; NOT_RECORDED yields null, so
 * neither text nor icon appears.
 */
@StringRes
private fun RecordingState.getDescription(): Int? {
    return when (this) {
        RecordingState.NOT_RECORDED -> null
        RecordingState.SINGLE_PLANNED -> R.string.recording_planned
        RecordingState.SINGLE_COMPLETED -> R.string.recording_completed
        RecordingState.SERIES_PLANNED -> R.string.recording_planned_series
        // Single and series completions share one text; only their icons differ.
        RecordingState.SERIES_COMPLETED -> R.string.recording_completed
        RecordingState.FAILED -> R.string.recording_failed
    }
}

private fun RecordingState.getPainter(): Int? {
    return when (this) {
        RecordingState.NOT_RECORDED -> null
        RecordingState.SINGLE_PLANNED -> R.drawable.ic_rec
        RecordingState.SINGLE_COMPLETED -> R.drawable.ic_rec_successful
        RecordingState.SERIES_PLANNED -> R.drawable.ic_rec_series
        RecordingState.SERIES_COMPLETED -> R.drawable.ic_rec_series_episode_successful
        RecordingState.FAILED -> R.drawable.ic_rec_failed
    }
}
