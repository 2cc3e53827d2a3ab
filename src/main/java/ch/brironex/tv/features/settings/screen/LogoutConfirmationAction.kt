/*
 * Function object that runs the optional logout callback, or does nothing when it is null.
 */
package ch.brironex.tv.features.settings.screen

private class LogoutConfirmationAction(private val onLogoutConfirmation: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onLogoutConfirmation?.invoke()
    }
}
