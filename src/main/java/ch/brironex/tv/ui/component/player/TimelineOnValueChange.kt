/*
 * Float value-change callback that ignores every value passed to it.
 */
package ch.brironex.tv.ui.component.player

class TimelineOnValueChange : (Float) -> Unit {
    override fun invoke(value: Float) {}
}
