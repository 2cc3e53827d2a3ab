/*
 * Shows an empty-state placeholder: a search icon above a message, stacked in a column and
 * centered horizontally. Both are drawn in one color, which defaults to WhiteAlpha50. An optional
 * top spacer pushes the content down, and the preview renders it inside the app theme with the
 * spacer on.
 */
package ch.brironex.tv.ui.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.WhiteAlpha50

@Composable
fun EmptyResults(
    modifier: Modifier = Modifier,
    message: String,
    isSpacerVisible: Boolean = true,
    color: Color = WhiteAlpha50
) {
    // The test tag is the resolved string resource, so UI tests must look it up by that same text.
    Column(
        modifier = modifier
            .testTag(stringResource(R.string.empty_results_content_description)),
        verticalArrangement = Arrangement.spacedBy(Dimension.spacingSmall),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // spacedBy also puts spacingSmall after this spacer. When it is shown, the icon therefore
        // sits spacingBiggest plus spacingSmall below the column's top.
        if (isSpacerVisible) Spacer(Modifier.height(Dimension.spacingBiggest))
        // A null content description makes the icon decorative for accessibility, so the message
        // text alone carries the meaning.
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            modifier = Modifier
                .size(Dimension.emptyResultsIconSize)
                .align(Alignment.CenterHorizontally),
            tint = color
        )
        // The text reuses the icon's tint color so both parts of the placeholder match.
        Text(
            text = message,
            color = color,
            style = MaterialTheme.typography.h6,
        )
    }
}

@Preview
@Composable
private fun PreviewEmptyResults() {
    QuicklineAppTheme {
        EmptyResults(message = "No Results Found", isSpacerVisible = true, color = WhiteAlpha50)
    }
}
