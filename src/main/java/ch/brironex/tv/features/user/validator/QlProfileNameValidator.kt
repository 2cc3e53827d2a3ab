/*
 * Checks a proposed profile name against the nicknames of the profiles that ProfileInteractor
 * returns: a match gives NameTaken, and anything else gives NameValid. The callback variant runs
 * the suspend check in a background coroutine, then switches to the main dispatcher to call
 * onSuccess or onFailed with the result's message fields.
 */
package ch.brironex.tv.features.user.validator

import ch.brironex.tv.domain.interactor.user.ProfileInteractor
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class QlProfileNameValidator @Inject constructor(private val profileInteractor: ProfileInteractor) : ProfileNameValidator {

    override suspend fun validateProfileName(name: String?): ValidationResult {
        val profiles = profileInteractor.getProfiles()

        // The comparison ignores case, so "Anna" matches an existing "anna" and gives NameTaken;
        // with no profiles, any() is false and the name is valid.
        return if (profiles.any { it.nickname.equals(name, true) }) {
            ValidationResult.NameTaken
        } else {
            ValidationResult.NameValid
        }
    }

    override fun validateProfileName(name: String, onSuccess: () -> Unit, onFailed: (String?, Int?) -> Unit) {
        GlobalScope.launch {
            val result = validateProfileName(name)
            GlobalScope.launch(Dispatchers.Main) {
                if (result.canProceed) {
                    onSuccess()
                } else {
                    onFailed(result.failureMessage, result.failureMessageResource)
                }
            }
        }
    }

}
