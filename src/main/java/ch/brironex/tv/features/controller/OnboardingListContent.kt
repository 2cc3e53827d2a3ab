/*
 * Shows the onboarding items fetched from the dialog's repository as a Compose list. The list and
 * a loading flag live in remembered state, and their setters are passed into refresh. Refresh runs
 * once when the content is first composed and again whenever the Refresh button is pressed. Each
 * run ends by publishing a list and clearing the loading flag.
 */
package ch.brironex.tv.features.controller

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.lifecycle.lifecycleScope
import ch.brironex.tv.data.onboarding.model.OnboardingItem

/** Click handler that reloads the onboarding list. */
private fun buttonOnClick(
    dialog: SeenOnboardingManagerTool.Dialog,
    setOnboardings: (List<OnboardingItem>) -> Unit,
    setLoadingState: (Boolean) -> Unit
): () -> Unit = { refresh(dialog, setOnboardings, setLoadingState) }

@Composable
internal fun OnboardingListContent(dialog: SeenOnboardingManagerTool.Dialog) {
    val state: LazyListState = rememberLazyListState()
    val (list, setOnboardings) = remember { mutableStateOf(listOf<OnboardingItem>()) }
    // Starts true, so the first frames show the loading text until the first refresh calls back.
    val (loading, setLoadingState) = remember { mutableStateOf(true) }

    // The Unit key runs this once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        refresh(dialog, setOnboardings, setLoadingState)
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        when {
            // A blank contract id is checked first, so this message wins even while a refresh is
            // still in flight.
            dialog.permRepository.contractId.isBlank() -> {
                Text("No logged in user…")
            }
            loading ->
                Text("Loading data… ⏳")
            else -> {
                Button(
                    onClick = buttonOnClick(dialog, setOnboardings, setLoadingState)
                ) {
                    Text("Refresh")
                }
                LazyColumn(state = state) {
                    items(list) { item ->
                        Text(item.toString())
                    }
                }
            }
        }
    }
}

/** Loads the onboardings once the activity is resumed and publishes them to the state. */
private fun refresh(
    dialog: SeenOnboardingManagerTool.Dialog,
    setOnboardings: (List<OnboardingItem>) -> Unit,
    setLoadingState: (Boolean) -> Unit
) {
    val activity = dialog.requireActivity()
    // The coroutine belongs to the activity's lifecycle, not the composition, and its block waits
    // until the activity is resumed.
    activity.lifecycleScope.launchWhenResumed {
        // The first lambda handles failure by toasting the error; the second receives the loaded
        // list.
        dialog.onboardingRepository.getOnboardings().either(
            {
                Toast.makeText(activity, it.toString(), Toast.LENGTH_SHORT).show()
                // On failure the list is emptied so earlier items are not left on screen.
                setOnboardings(listOf())
                setLoadingState(false)
            },
            {
                setOnboardings(it)
                setLoadingState(false)
            }
        )
    }
}
