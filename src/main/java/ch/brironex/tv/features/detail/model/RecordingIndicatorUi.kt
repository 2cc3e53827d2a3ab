/*
 * Holds a recording indicator ready for display, with nullable drawable and string resource ids
 * beside the raw state and identifying fields.
 */
package ch.brironex.tv.features.detail.model

import androidx.annotation.StringRes
import ch.brironex.tv.domain.interactor.recordings.model.RecordingsIndicatorHelper.RecordingState
import org.joda.time.DateTime

data class RecordingIndicatorUi(
    val id: String,
    val contentId: String?,
    val drawableResource: Int?,
    @StringRes val description: Int?,
    val isChildRecording: Boolean,
    val creationDate: DateTime?,
    val state: RecordingState,
)
