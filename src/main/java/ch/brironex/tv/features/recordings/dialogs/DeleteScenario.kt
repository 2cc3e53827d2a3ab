/*
 * Lists each delete situation for recordings, covering finished single, series and episode
 * recordings and their planned counterparts. Each situation carries string resources for the
 * confirmation dialog text, its abort and confirm buttons, and the snackbar, plus the kind of
 * action taken. Only PlannedSeries sets the action to Cancel; every other entry keeps the default
 * Delete.
 */
package ch.brironex.tv.features.recordings.dialogs

import androidx.annotation.StringRes

import ch.brironex.tv.presentation.R

/**
 * action has a default so that only the entry whose action differs needs to name it.
 */
internal enum class DeleteScenario(
    val action: Action = Action.Delete,
    @StringRes val dialogText: Int,
    @StringRes val snackBarText: Int,
    @StringRes val buttonAbortText: Int,
    @StringRes val buttonConfirmText: Int,
) {
    /**
     * Single and Episode use the same four strings, so nothing the user reads tells these two
     * cases apart.
     */
    Single(
        dialogText = R.string.recordings_delete_single,
        snackBarText = R.string.recordings_delete_single_recording_snackbar,
        buttonAbortText = R.string.recordings_delete_button_recorded_abort,
        buttonConfirmText = R.string.recordings_delete_button_recorded_confirm
    ),
    Series(
        dialogText = R.string.recordings_delete_series,
        snackBarText = R.string.recordings_delete_series_recording_snackbar,
        buttonAbortText = R.string.recordings_delete_button_recorded_abort_series,
        buttonConfirmText = R.string.recordings_delete_button_recorded_confirm_series
    ),
    Episode(
        dialogText = R.string.recordings_delete_single,
        snackBarText = R.string.recordings_delete_single_recording_snackbar,
        buttonAbortText = R.string.recordings_delete_button_recorded_abort,
        buttonConfirmText = R.string.recordings_delete_button_recorded_confirm
    ),
    /**
     * Planned entries use the abort snackbar strings and the planned button strings. PlannedSingle
     * and PlannedEpisode share everything except their dialog text.
     */
    PlannedSingle(
        dialogText = R.string.recordings_delete_single_planned,
        snackBarText = R.string.recordings_abort_single_recording_snackbar,
        buttonAbortText = R.string.recordings_delete_button_planned_abort,
        buttonConfirmText = R.string.recordings_delete_button_planned_confirm
    ),
    /**
     * This is the only entry that overrides action, here to Cancel.
     */
    PlannedSeries(
        action = Action.Cancel,
        dialogText = R.string.recordings_delete_series_planned,
        snackBarText = R.string.recordings_abort_series_recording_snackbar,
        buttonAbortText = R.string.recordings_delete_button_planned_abort_series,
        buttonConfirmText = R.string.recordings_delete_button_planned_confirm_series
    ),
    PlannedEpisode(
        dialogText = R.string.recordings_delete_episode_planned,
        snackBarText = R.string.recordings_abort_single_recording_snackbar,
        buttonAbortText = R.string.recordings_delete_button_planned_abort,
        buttonConfirmText = R.string.recordings_delete_button_planned_confirm
    );

    /**
     * Delete or Cancel, as stored in each entry's action field.
     */
    enum class Action { Delete, Cancel }
}
