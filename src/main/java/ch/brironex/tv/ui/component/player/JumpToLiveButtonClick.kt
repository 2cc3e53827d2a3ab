/*
 * Stateless click callback object whose invocation performs no work at all.
 */
package ch.brironex.tv.ui.component.player

@Suppress("EmptyFunctionBlock")
object JumpToLiveButtonClick : () -> Unit {
    override fun invoke() {
    }
}
