/*
 * Models a login outcome as either one profile carried along or multiple profiles carrying no
 * data.
 */
package ch.brironex.tv.domain.interactor.login.model

import ch.brironex.tv.data.authentication.model.Profile

sealed class LoginResult {
    data class SingleProfile(val profile: Profile) : LoginResult()
    object MultipleProfiles : LoginResult()
}
