/*
 * Serves as a shareable click callback; invoking it has no effect.
 */
package ch.brironex.tv.ui.component.player

@Suppress("EmptyFunctionBlock")
object ChromecastButtonClick : () -> Unit {
    override fun invoke() {
    }
}
