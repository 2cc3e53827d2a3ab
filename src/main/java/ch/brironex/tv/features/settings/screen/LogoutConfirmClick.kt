/*
 * Click handler that asks for the logout confirmation by passing true to the setter.
 */
package ch.brironex.tv.features.settings.screen

internal class LogoutConfirmClick(
    private val setLogoutConfirmation: (Boolean) -> Unit
) : () -> Unit{
    override fun invoke() {
        setLogoutConfirmation(true)
    }
}
