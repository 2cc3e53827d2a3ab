/*
 * Domain view of the main user's contact data; email and phone may be null.
 */
package ch.brironex.tv.domain.interactor.profile.model

data class MainProfile(
    val userName: String,
    val email: String?,
    val phone: String?
)
