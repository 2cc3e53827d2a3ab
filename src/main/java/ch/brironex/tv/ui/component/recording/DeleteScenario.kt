/*
 * Fixes the string resources for each delete confirmation. Each scenario sets a title and a
 * confirm-button label, and only Series also adds a message.
 */
package ch.brironex.tv.ui.component.recording

import androidx.annotation.StringRes

import ch.brironex.tv.presentation.R

sealed class DeleteScenario(
    @StringRes val confirmationButton: Int,
    @StringRes val title: Int,
    @StringRes val message: Int? = null,
) {
    object Single : DeleteScenario(
        title = R.string.dialog_cancelRecording_title, confirmationButton = R.string.common_action_cancel
    )

    object Series : DeleteScenario(
        title = R.string.dialog_cancelSeriesRecording_title,
        message = R.string.dialog_cancelSeriesRecording_message,
        confirmationButton = R.string.common_action_cancel,
    )
}
