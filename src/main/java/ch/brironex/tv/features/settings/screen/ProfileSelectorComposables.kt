/*
 * Stores composable lambdas for the profile selector: three marker wrappers, a column of sample
 * rows that each use one marker, and the full ProfileSelectorScreen with generated profiles. The
 * marker lambdas are fields, so rowIndicators passes these same instances into each
 * RoundRowIndicator. Both layouts sit on a black background.
 */
package ch.brironex.tv.features.settings.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import ch.brironex.tv.features.settings.model.ProfileUi
import ch.brironex.tv.presentation.R

object ProfileSelectorComposables {
    /**
     * Emits no UI at all.
     */
    val empty: @Composable () -> Unit = {}

    val checkedMarker: @Composable () -> Unit = { ProfileCheckedMarker() }

    val changeMarker: @Composable () -> Unit = { ProfileChangeMarker() }

    val mainMarker: @Composable () -> Unit = { MainProfileMarker() }

    /**
     * All three rows share the same text and icon and differ only in their marker.
     */
    val rowIndicators: @Composable () -> Unit = {
        Column(
            modifier = Modifier.background(Color.Black),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            RoundRowIndicator(
                text = "Profile Name",
                marker = checkedMarker,
                imageResource = R.drawable.ic_cast_person,
            )

            RoundRowIndicator(
                text = "Profile Name",
                marker = changeMarker,
                imageResource = R.drawable.ic_cast_person,
            )

            RoundRowIndicator(
                text = "Profile Name",
                marker = mainMarker,
                imageResource = R.drawable.ic_cast_person,
            )
        }
    }
    val selectorScreen: @Composable () -> Unit = {
        Box(
            modifier = Modifier.background(Color.Black),
            contentAlignment = Alignment.TopStart,
        ) {
            // The range 0..11 is inclusive, so this builds twelve profiles: ids "0" to "11" and
            // names "Name 0" to "Name 11".
            val profiles =
                (0..11).map {
                    // The three booleans and the email and mobile strings are the same literals
                    // for every entry, so only the id and the name vary.
                    ProfileUi(
                        it.toString(),
                        "Name $it",
                        false,
                        true,
                        false,
                        "this.email",
                        "this.mobile",
                    )
                }

            ProfileSelectorScreen(profiles = profiles)
        }
    }

}
