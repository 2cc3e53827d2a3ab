/*
 * A second shared zero-argument callback which likewise does nothing when invoked.
 */
package ch.brironex.tv.ui.component.player

internal object TimelineContainerNoOp2 : () -> Unit {
    override fun invoke() { }
}
