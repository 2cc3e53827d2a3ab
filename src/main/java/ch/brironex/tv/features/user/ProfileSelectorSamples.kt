/*
 * Holds composable samples that draw ProfileSelectorScreen with two fixed ProfileUi entries, plus
 * a variant placed inside a Scaffold. The Scaffold variant passes the first lambda directly as its
 * content, so the two share a single screen definition.
 */
package ch.brironex.tv.features.user

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ch.brironex.tv.features.settings.model.ProfileUi
import ch.brironex.tv.features.settings.screen.ProfileSelectorScreen

internal object ProfileSelectorSamples {
  /**
   * Both entries use the same id and name and differ only in the fourth boolean and the last two
   * strings. The list is rebuilt each time this lambda runs.
   */
  var twoProfilesSelector: @Composable (PaddingValues) -> Unit = { _: PaddingValues ->
      ProfileSelectorScreen(
      profiles = listOf(
        ProfileUi(
          "Id",
          "Profile Name",
          true,
          false,
          false,
          "",
          ""
        ),
        ProfileUi(
          "Id",
          "Profile Name",
          true,
          true,
          false,
          "email@mail.example",
          "123-555-999"
        )
      )
    )
  }

  /**
   * Black Scaffold around twoProfilesSelector. The PaddingValues it hands to twoProfilesSelector are ignored there.
   */
  var twoProfilesScaffold: @Composable () -> Unit = {
    Scaffold(
      modifier = Modifier.background(Color.Black),
      content = twoProfilesSelector,
    )
  }
}
