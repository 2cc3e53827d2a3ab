/*
 * Renders a rounded grey card with a heading and a body text in which the first occurrence of a
 * given substring is recolored. The highlight position is computed once per composition from the
 * description and then reused when the annotated body string is built.
 */
package ch.brironex.tv.features.settings.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.AbsoluteRoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.Grey85

@Composable
fun InfoPanel(
  modifier: Modifier = Modifier,
  title: String,
  description: String,
  sequenceToStyle: String,
) {
  // indexOf returns only the first match. For the preview text "Description to ===pinText" with
  // "pinText" this gives 18, so the styled span runs from 18 up to 25.
  val indexForStyling = description.indexOf(sequenceToStyle)
  Column(
    modifier =
      modifier
        .fillMaxWidth()
        .clip(AbsoluteRoundedCornerShape(Dimension.PinRecover.cornerSize))
        .background(Grey85)
        .padding(Dimension.spacingNormal),
    verticalArrangement = Arrangement.spacedBy(Dimension.spacingSmall),
    horizontalAlignment = Alignment.Start,
  ) {
    Text(
      text = title,
      color = MaterialTheme.colors.onPrimary,
      style = MaterialTheme.typography.h4,
    )
    Text(
      text =
        buildAnnotatedString {
          append(description)
          // Inside this range the span's secondary color overrides the onSecondary color set on
          // the Text.
          addStyle(
            SpanStyle(color = MaterialTheme.colors.secondary),
            start = indexForStyling,
            end = indexForStyling + sequenceToStyle.length,
          )
        },
      color = MaterialTheme.colors.onSecondary,
      style = MaterialTheme.typography.body1,
    )
  }
}

@Composable
@Preview
private fun InfoPanelPreview() {
  QuicklineAppTheme {
    InfoPanel(
      title = "Title",
      description = "Description to ===pinText",
      sequenceToStyle = "pinText",
    )
  }
}
