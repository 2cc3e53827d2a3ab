/*
 * Builds a composable sample on a black column: one standalone Person for a director, then two
 * CastAndCrewRow calls over the main background gradient, one with nine crew entries and one with
 * two.
 */
package ch.brironex.tv.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ch.brironex.tv.features.detail.model.CrewUi
import ch.brironex.tv.ui.theme.MainBackgroundGradient

internal object CastAndCrewSectionSingletons {

  internal val castAndCrewSample = @Composable {
    Column(modifier = Modifier.background(Color.Black)) {
      Person(modifier = Modifier, crew = CrewUi.Director("Sam"))
      // Directors have names of growing length, while actors and writers repeat the same name
      // three times each.
      CastAndCrewRow(modifier = Modifier.background(MainBackgroundGradient), title = "CAST & CREW", crew = listOf(CrewUi.Director("Sam Ortega"), CrewUi.Director("Sam"), CrewUi.Director("Sam Ortega Finch"), CrewUi.Actor("Moreau"), CrewUi.Actor("Moreau"), CrewUi.Actor("Moreau"), CrewUi.Writer("Hartley"), CrewUi.Writer("Hartley"), CrewUi.Writer("Hartley")))
      CastAndCrewRow(modifier = Modifier.background(MainBackgroundGradient), title = "CAST & CREW", crew = listOf(CrewUi.Director("Sam Ortega"), CrewUi.Actor("Moreau")))
    }
  }
}
