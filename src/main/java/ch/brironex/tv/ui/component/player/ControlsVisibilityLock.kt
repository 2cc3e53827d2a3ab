package ch.brironex.tv.ui.component.player

/**
 * Holds player controls visible while locked; unlock releases the hold.
 */
interface ControlsVisibilityLock {

    /**
     * Lock controls visibility.
     */
    fun lock()

    /**
     * Unlock controls visibility.
     */
    fun unlock()
}
