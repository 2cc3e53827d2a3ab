/*
 * Zero-argument callback that forwards each invocation to the fragment's onLearnMoreClick.
 */
package ch.brironex.tv.features.detail

internal class LearnMoreClick(
    private val fragment: EventDetailsFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.onLearnMoreClick()
    }
}
