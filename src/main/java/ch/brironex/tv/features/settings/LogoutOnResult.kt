/*
 * Chooses what follows a successful logout: emit Logout, or re-authenticate.
 */
package ch.brironex.tv.features.settings

sealed class LogoutOnResult {
    object Logout : LogoutOnResult()
    object Authenticate : LogoutOnResult()
}
