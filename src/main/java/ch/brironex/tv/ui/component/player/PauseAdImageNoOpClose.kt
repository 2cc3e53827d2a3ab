/*
 * A no-argument lambda that does nothing, for places that require a close callback.
 */
package ch.brironex.tv.ui.component.player

internal object PauseAdImageNoOpClose : () -> Unit {
    override fun invoke() = Unit
}
