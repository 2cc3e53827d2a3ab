package ch.brironex.tv.features.user.validator

/**
 * Validates the name that is entered by user for profile name.
 */
interface ProfileNameValidator {

    suspend fun validateProfileName(name: String?): ValidationResult

    /**
     * Callback form of the suspend variant. A failure passes either a text message or a string
     * resource.
     */
    fun validateProfileName(name: String, onSuccess: () -> Unit, onFailed: (String?, Int?) -> Unit)

}
