package ch.brironex.tv.features.pinreset

import androidx.annotation.StringRes
import ch.brironex.tv.domain.interactor.pinreset.model.PinResetMethod
import ch.brironex.tv.presentation.R

/**
 * Exhaustive when: a new PinResetMethod subtype won't compile until mapped here.
 */
@get:StringRes
val PinResetMethod.contentDescription
    get() = when (this) {
        is PinResetMethod.Email -> R.string.pin_reset_content_description_method_email
        is PinResetMethod.Phone -> R.string.pin_reset_content_description_method_phone
    }
