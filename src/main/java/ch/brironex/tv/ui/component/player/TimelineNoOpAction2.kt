/*
 * Another do-nothing zero-argument action, behaving the same as TimelineNoOpAction1.
 */
package ch.brironex.tv.ui.component.player

class TimelineNoOpAction2 : () -> Unit {
    override fun invoke() {}
}
