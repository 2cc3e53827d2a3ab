package ch.brironex.tv.presentation.platform

/**
 * windowLayoutInt holds the soft-input flag passed to the window.
 */
enum class WindowResizeMode(val windowLayoutInt: Int) {
    /**
     * Zero equals SOFT_INPUT_ADJUST_UNSPECIFIED, leaving the resize behaviour to the system.
     */
    Unspecified(0),
    /**
     * Android OS specific implementation
     * @see android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
     */
    ResizeWhenKeyboardOpen(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE),
    /**
     * Android OS specific implementation
     * @see android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
     */
    AdjustNothing(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
}
