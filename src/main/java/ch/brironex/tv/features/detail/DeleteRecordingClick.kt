/*
 * Callback that relays the DeleteScenario it receives to the fragment's onDeleteRecording; the
 * fragment is its only state.
 */
package ch.brironex.tv.features.detail

import ch.brironex.tv.ui.component.recording.DeleteScenario

internal class DeleteRecordingClick(
    private val fragment: EventDetailsFragment
) : Function1<DeleteScenario, Unit> {
    override fun invoke(scenario: DeleteScenario) {
        fragment.onDeleteRecording(scenario)
    }
}
