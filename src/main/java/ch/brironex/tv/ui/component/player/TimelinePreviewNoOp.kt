/*
 * A single shared callback that takes a float value and ignores it entirely.
 */
package ch.brironex.tv.ui.component.player

internal object TimelinePreviewNoOp : (Float) -> Unit {
    override fun invoke(value: Float) {}
}
