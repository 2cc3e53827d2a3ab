/*
 * Models the outcome of a name check: canProceed decides success, and NameTaken gives its failure
 * as a string resource rather than a literal message.
 */
package ch.brironex.tv.features.user.validator

import ch.brironex.tv.presentation.R

/**
 * Represents the result of name validation.
 */
sealed class ValidationResult(val canProceed: Boolean, val failureMessageResource: Int? = null, val failureMessage: String? = null) {
    object NameValid: ValidationResult(true)

    object NameTaken: ValidationResult(false, R.string.profile_name_taken)
}
