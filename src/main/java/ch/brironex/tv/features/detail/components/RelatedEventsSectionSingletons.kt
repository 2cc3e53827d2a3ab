package ch.brironex.tv.features.detail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ch.brironex.tv.features.detail.model.RelatedItemUi
import ch.brironex.tv.presentation.R

/**
* Sample content: a related series tile on a black background.
*/
internal object RelatedEventsSectionSingletons {
  /**
   * Fixed sample values, zero episodes and placeholder title, shown on black.
   */
  val relatedSeriesTileSample: @Composable () -> Unit = {
    Column(
      modifier = Modifier.background(Color.Black),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // The channel line reads "1, 2, 3" after joining with a comma and space.
      RelatedSeriesTile(
        series = RelatedItemUi.Series(
          id = "",
          posterFallback = R.drawable.tv_series,
          name = "Title",
          episodesCount = 0,
          channelNames = listOf("1","2","3").joinToString(", ")
        )
      )
    }
  }
}
