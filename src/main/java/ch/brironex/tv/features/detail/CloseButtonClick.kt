/*
 * Zero-argument callback that passes every invocation straight to the fragment's
 * onCloseButtonListener.
 */
package ch.brironex.tv.features.detail

internal class CloseButtonClick(
    private val fragment: EventDetailsFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.onCloseButtonListener()
    }
}
