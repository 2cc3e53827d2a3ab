/*
 * Provides a shared click callback; calling invoke produces no effect.
 */
package ch.brironex.tv.ui.component.player

@Suppress("EmptyFunctionBlock")
object VolumeControlButtonClick : () -> Unit {
    override fun invoke() {
    }
}
