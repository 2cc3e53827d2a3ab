/*
 * Checks user-entered nickname, login, phone and email strings and returns a Validation for each.
 * Failures become Validation.Invalid with a string resource id, built through validationError.
 * Phone and email return Empty for blank input, kept apart from Invalid. Nickname checks come in
 * two forms: a detailed one that picks a single message, and a Boolean one that applies the same
 * rules.
 */
package ch.brironex.tv.utils

import androidx.annotation.StringRes
import ch.brironex.tv.presentation.R

private const val NICKNAME_MIN_LENGTH = 3
private const val NICKNAME_MAX_LENGTH = 30

fun validateNickname(nickname: String): Validation {
    val hasInvalidCharacters = !nickname.matches(Regex("[A-Za-z0-9-]*"))
    val isTooShort = nickname.length < NICKNAME_MIN_LENGTH
    val isTooLong = nickname.length > NICKNAME_MAX_LENGTH

    return when {
        // Both flags can hold at once. For example, "a!" is length 2 and contains '!', so it lands
        // here. The combined branches must stay above the single-fault ones, or the combined
        // messages would never be chosen.
        hasInvalidCharacters && isTooShort -> validationError(R.string.feature_newProfile_step1_field1_error_too_short_invalid_chars)
        hasInvalidCharacters && isTooLong -> validationError(R.string.feature_newProfile_step1_field1_error_too_long_invalid_chars)
        hasInvalidCharacters -> validationError(R.string.feature_newProfile_step1_field1_error_invalid_chars)
        isTooShort -> validationError(R.string.feature_newProfile_step1_field1_error_too_short)
        isTooLong -> validationError(R.string.feature_newProfile_step1_field1_error_too_long)
        else -> Validation.Valid
    }
}

fun basicValidateNickname(nickname: String): Boolean {
    // Uses the same character set and 3..30 length bounds as validateNickname, in one pattern:
    // "abc" passes, "ab" fails.
    return nickname.matches(Regex("^[a-zA-Z0-9\\-]{$NICKNAME_MIN_LENGTH,$NICKNAME_MAX_LENGTH}$"))
}

fun validateLogin(username: String, password: String): Validation {
    return if (username.isEmpty() || password.isEmpty()) {
        validationError(R.string.failure_authentication_missing_username_password)
    } else {
        Validation.Valid
    }
}

fun validatePhone(prefix: String, phone: String): Validation {
    // Only spaces are removed, so "079 123 45 67" becomes "0791234567" and matches an optional 0,
    // then 7, then eight digits. Tabs or dashes make the number invalid.
    val cleanPhone = phone.replace(" ", "")
    return if (cleanPhone.isEmpty()) {
        Validation.Empty
    } else if (prefix.matches(Regex("(?:\\+|00)\\d{1,2}"))
        && cleanPhone.matches(Regex("0?7\\d{8}"))
    ) {
        Validation.Valid
    } else {
        validationError(R.string.create_profile_step_contact_phone_error)
    }
}

/**
 * The local part uses runs of characters other than whitespace, @, dot, parentheses, comma, colon,
 * semicolon, angle brackets, square brackets and backslash.
 */
private const val legalNameChars = "[^\\s@.(),:;<>\\[\\]\\\\]+"
private const val legalDomainChars = "[\\w\\d-]+"
private const val emailRegex = "$legalNameChars(\\.$legalNameChars)*@$legalDomainChars(\\.$legalDomainChars)+"

fun validateEmail(email: String): Validation {
    val cleanEmail = email.trim()
    return if (cleanEmail.isEmpty()) Validation.Empty
    else if (cleanEmail.matches(Regex(emailRegex))) Validation.Valid
    else validationError(R.string.create_profile_step_contact_email_error)
}

private fun validationError(@StringRes error: Int) = Validation.Invalid(error)
