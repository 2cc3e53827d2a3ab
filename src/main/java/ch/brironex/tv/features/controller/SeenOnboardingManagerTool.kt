/*
 * A developer dialog that clears the stored onboarding "seen" status and lists onboardings.
 * openDialog() shows the nested Dialog, which injects its repositories in onCreate before building
 * a Compose view. The button runs clearSeen(), which reports the outcome in a toast.
 */
package ch.brironex.tv.features.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import ch.brironex.tv.controller.FeatureController
import ch.brironex.tv.data.onboarding.OnboardingRepository
import ch.brironex.tv.domain.repository.PermRepository
import ch.brironex.tv.extension.applicationComponent
import ch.brironex.tv.extension.composeView
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import javax.inject.Inject
import kotlinx.coroutines.launch

class SeenOnboardingManagerTool : FeatureWithUI {
    override fun openDialog(fragmentManager: FragmentManager) {
        Dialog().show(fragmentManager, "")
    }

    class Dialog : DialogFragment() {
        @Inject lateinit var onboardingRepository: OnboardingRepository
        @Inject lateinit var permRepository: PermRepository
        @Inject lateinit var featureController: FeatureController

        override fun onCreate(savedInstanceState: Bundle?) {
            // Injection runs before super.onCreate, so the lateinit fields are set before any
            // later callback reads them.
            applicationComponent.inject(this)
            super.onCreate(savedInstanceState)
        }

        private fun clearSeen() {
            // lifecycleScope cancels this coroutine when the fragment is destroyed, so a late
            // result does not try to show a toast on a finished dialog.
            lifecycleScope.launch {
                // The first branch shows the failure's toString() and the second a fixed
                // confirmation, each as a short toast.
                onboardingRepository.deleteAllOnboardingsSeenStatus().either(
                    { Toast.makeText(requireContext(), it.toString(), Toast.LENGTH_SHORT).show() },
                    { Toast.makeText(requireContext(), "Done, seen status cleared.", Toast.LENGTH_SHORT).show() }
                )
            }
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            return composeView {
                QuicklineAppTheme {
                    Column(Modifier.padding(15.dp)) {
                        Text("Seen onboardings", color = Color.White)
                        Button(onClick = { clearSeen() }) {
                            Text("Clear local & remote seen")
                        }
                        // The dialog itself is passed down to OnboardingListContent.
                        OnboardingListContent(this@Dialog)
                    }
                }
            }
        }
    }
}
