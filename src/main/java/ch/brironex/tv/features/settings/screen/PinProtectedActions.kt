/*
 * Lists settings actions that may need a PIN. Each case carries a fixed isRestricted flag.
 */
package ch.brironex.tv.features.settings.screen

sealed class PinProtectedActions(val isRestricted: Boolean) {
  object CreateProfileRequested : PinProtectedActions(isRestricted = true)

  object ShowEditNicknameScreen : PinProtectedActions(isRestricted = false)

  object OpenChangePinScreen : PinProtectedActions(isRestricted = true)

  object OnDeleteProfileRequested : PinProtectedActions(isRestricted = true)

  /**
   * Toggling protection is never marked restricted, whatever value isProtected holds.
   */
  data class OnPinProtectionChanged(val isProtected: Boolean) : PinProtectedActions(false)
}
