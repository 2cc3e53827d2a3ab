/*
 * Enumerates the three possible outcomes of checking a PIN.
 */
package ch.brironex.tv.ui.pin

enum class PinVerificationResult {
    SUCCESSFUL, FAILED, NO_INTERNET
}
