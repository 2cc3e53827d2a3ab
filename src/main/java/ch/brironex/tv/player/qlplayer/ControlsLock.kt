/*
 * Adapts the fragment's player to the controls visibility lock interface, where lock and unlock
 * set the player's controls lock to true and false.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.ui.component.player.ControlsVisibilityLock

internal class ControlsLock(
    private val fragment: QlPlayerFragment
) : ControlsVisibilityLock {

    override fun lock() {
        fragment.player.setControlsLock(true)
    }

    override fun unlock() {
        fragment.player.setControlsLock(false)
    }

}
