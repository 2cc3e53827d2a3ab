/*
 * Holds one recording indicator, with its state from RecordingsIndicatorHelper and an optional
 * content id and creation date.
 */
package ch.brironex.tv.domain.interactor.recordings.model

import org.joda.time.DateTime

data class RecordingIndicator(
    val id: String,
    val contentId: String?,
    val state: RecordingsIndicatorHelper.RecordingState,
    val isChildRecording: Boolean,
    val creationDate: DateTime?,
)
