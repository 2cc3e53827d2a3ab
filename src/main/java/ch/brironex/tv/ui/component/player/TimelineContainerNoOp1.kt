/*
 * A single shared zero-argument callback whose invocation has no effect at all.
 */
package ch.brironex.tv.ui.component.player

internal object TimelineContainerNoOp1 : () -> Unit {
    override fun invoke() {}
}
