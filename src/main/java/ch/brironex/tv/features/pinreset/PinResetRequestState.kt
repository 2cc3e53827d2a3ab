/*
 * Immutable snapshot of the request screen that the view model replaces by copy on each change.
 */
package ch.brironex.tv.features.pinreset

import androidx.annotation.StringRes
import ch.brironex.tv.domain.interactor.pinreset.model.PinResetMethod
import ch.brironex.tv.presentation.R

data class PinResetRequestState(
    val isLoading: Boolean = false,
    val resetMethods: List<PinResetMethod> = emptyList(),
    val selectedMethod: PinResetMethod? = null,
    val hasRequestedReset: Boolean = false,
    val profileId: String? = null,
) {

    /**
     * True once a method is chosen; the view model picks the first loaded method by default.
     */
    val shouldAllowRequesting
        get() = selectedMethod != null

    val isRequestPossible
        get() = resetMethods.isNotEmpty()

    /**
     * An empty method list switches the text to the no-contact-details description.
     */
    @get:StringRes
    val descriptionResource
        get() = if (resetMethods.isEmpty()) {
            R.string.feature_pinRecovery_forgottenPin_noContactDetailsDescription
        } else {
            R.string.feature_pinRecovery_forgottenPin_description
        }

}
