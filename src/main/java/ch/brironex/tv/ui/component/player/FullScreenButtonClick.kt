/*
 * Singleton click handler usable as a () -> Unit; calling it does nothing.
 */
package ch.brironex.tv.ui.component.player

object FullScreenButtonClick : () -> Unit {
    override fun invoke() {
    }
}
