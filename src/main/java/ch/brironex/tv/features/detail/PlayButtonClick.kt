/*
 * Zero-argument callback that forwards each invocation to the fragment's onPlayButtonClicked.
 */
package ch.brironex.tv.features.detail

internal class PlayButtonClick(
    private val fragment: EventDetailsFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.onPlayButtonClicked()
    }
}
