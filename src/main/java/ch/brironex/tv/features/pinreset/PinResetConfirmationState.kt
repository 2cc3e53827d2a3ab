/*
 * Holds the contact method a new PIN was sent to and derives the confirmation text parts from it;
 * both getters give null when no method is set.
 */
package ch.brironex.tv.features.pinreset

import androidx.annotation.StringRes
import ch.brironex.tv.domain.interactor.pinreset.model.PinResetMethod
import ch.brironex.tv.presentation.R

data class PinResetConfirmationState(
    val selectedMethod: PinResetMethod? = null,
) {

    @get:StringRes
    val methodDescription
        get() = when (selectedMethod) {
            is PinResetMethod.Email -> R.string.feature_pinRecovery_newPinSent_contactMethod_email
            is PinResetMethod.Phone -> R.string.feature_pinRecovery_newPinSent_contactMethod_sms
            null -> null
        }

    val contact
        get() = when (selectedMethod) {
            is PinResetMethod.Email -> selectedMethod.emailAddress
            is PinResetMethod.Phone -> selectedMethod.phoneNumber
            null -> null
        }

}
