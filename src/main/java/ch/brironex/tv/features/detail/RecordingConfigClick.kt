/*
 * Callback that relays the RecordingConfig it receives, unchanged, to the fragment's
 * onRecordingButtonListener; the fragment is its only state.
 */
package ch.brironex.tv.features.detail

import ch.brironex.tv.ui.component.recording.RecordingConfig

internal class RecordingConfigClick(
    private val fragment: EventDetailsFragment
) : Function1<RecordingConfig, Unit> {
    override fun invoke(config: RecordingConfig) {
        fragment.onRecordingButtonListener(config)
    }
}
