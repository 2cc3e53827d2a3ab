package ch.brironex.tv.ui.component.player

/**
 * Default provider that always returns IdleControlsVisibilityLock.
 */
internal object LocalVisibilityLockDefault : () -> ControlsVisibilityLock {
    override fun invoke() = IdleControlsVisibilityLock
}
