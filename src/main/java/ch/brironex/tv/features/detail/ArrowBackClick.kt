/*
 * Forwards each invocation of this zero-argument callback to the fragment's onArrowBackClicked.
 */
package ch.brironex.tv.features.detail

internal class ArrowBackClick(
    private val fragment: EventDetailsFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.onArrowBackClicked()
    }
}
