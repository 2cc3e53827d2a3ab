package ch.brironex.tv.ui.component.player

/**
 * Default provider that always returns idleControlsVisibilityLock.
 */
internal object LocalVisibilityLockDefault : () -> ControlsVisibilityLock {
    override fun invoke() = idleControlsVisibilityLock
}
