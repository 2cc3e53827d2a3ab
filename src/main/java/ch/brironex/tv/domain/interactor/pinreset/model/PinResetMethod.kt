/*
 * Models a PIN reset destination as email or phone; each variant passes its contact value as
 * label, plus a fixed type code.
 */
package ch.brironex.tv.domain.interactor.pinreset.model

sealed class PinResetMethod(val label: String, open val contactTypeCode: String) {
    data class Email(val emailAddress: String) : PinResetMethod(emailAddress, EMAIL_CONTACT_TYPE_CODE)
    data class Phone(val phoneNumber: String) : PinResetMethod(phoneNumber, SMS_CONTACT_TYPE_CODE)

    companion object {
        const val EMAIL_CONTACT_TYPE_CODE = "email"
        const val SMS_CONTACT_TYPE_CODE = "sms"
    }
}
