/*
 * Converts a data-layer Recording into a RecordingIndicator, with its state taken from
 * RecordingsIndicatorHelper; a null id makes requireNotNull throw IllegalArgumentException.
 */
@file:JvmName("GetRecordingIndicatorInteractorKt")

package ch.brironex.tv.domain.interactor.recordings

import ch.brironex.tv.data.traxis.model.Recording
import ch.brironex.tv.domain.interactor.recordings.model.RecordingIndicator
import ch.brironex.tv.domain.interactor.recordings.model.RecordingsIndicatorHelper

fun Recording.toRecordingIndicator(): RecordingIndicator {
    return RecordingIndicator(
        id = requireNotNull(this.id),
        contentId = this.contentId,
        state = RecordingsIndicatorHelper.getRecordingState(this),
        isChildRecording = this.isChildRecording,
        creationDate = this.creationDate
    )
}
