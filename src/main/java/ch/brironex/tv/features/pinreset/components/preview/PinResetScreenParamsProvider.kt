/*
 * Supplies Compose preview input for the PIN reset request screen. It builds one parameter set
 * whose state offers both an email and a phone reset method. The interactions paired with it
 * ignore every call, so the preview shows both choices without triggering navigation or requests.
 */
package ch.brironex.tv.features.pinreset.components.preview

import android.net.Uri
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import ch.brironex.tv.domain.interactor.pinreset.model.PinResetMethod
import ch.brironex.tv.features.pinreset.PinResetInteractions
import ch.brironex.tv.features.pinreset.PinResetRequestState
import ch.brironex.tv.features.pinreset.components.PinResetScreenParams

internal class PinResetScreenParamsProvider : PreviewParameterProvider<PinResetScreenParams> {

    override val values: Sequence<PinResetScreenParams>
        get() = sequenceOf(
            PinResetScreenParams(
                state = PinResetRequestState(
                    resetMethods = listOf(
                        PinResetMethod.Email(MOCKED_EMAIL),
                        PinResetMethod.Phone(MOCKED_PHONE_NUMBER),
                    ),
                ),
                interactions = object : PinResetInteractions {
                    override fun onNeedHelpClicked(phoneNumberUri: Uri) = Unit

                    override fun onOpenExternalBrowser() = Unit

                    override fun onPinResetMethodSelected(method: PinResetMethod) = Unit

                    override fun onRequestConfirmed() = Unit

                    override fun onScreenResumed(profileId: String?) = Unit
                },
            ),
        )

    /**
     * Placeholder contact values kept private to this provider.
     */
    private companion object {
        private const val MOCKED_EMAIL = "email@address"
        private const val MOCKED_PHONE_NUMBER = "+123000000000"
    }
}
