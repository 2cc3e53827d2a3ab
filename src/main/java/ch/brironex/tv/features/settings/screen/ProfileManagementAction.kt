/*
 * Lists profile-management events as a sealed hierarchy. Only the nickname update carries data;
 * the rest are singletons.
 */
package ch.brironex.tv.features.settings.screen

sealed class ProfileManagementAction {
  data class UpdateProfileNickname(
    val nickname: String,
  ) : ProfileManagementAction()

  object OnOpenCustomerCenterClicked : ProfileManagementAction()

  object OnLogoff : ProfileManagementAction()

  object OnBackPressed : ProfileManagementAction()
}
