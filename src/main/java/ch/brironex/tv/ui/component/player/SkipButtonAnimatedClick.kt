/*
 * Object implementing a no-argument callback whose invoke has an empty body.
 */
package ch.brironex.tv.ui.component.player

object SkipButtonAnimatedClick : () -> Unit {
    override fun invoke() {
    }
}
