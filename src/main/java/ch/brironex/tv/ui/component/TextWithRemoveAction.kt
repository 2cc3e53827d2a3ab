/*
 * Renders one row of single-line text with a close icon button at its end. Tapping the row reports
 * through onSelected, and tapping the icon reports through onRemoveClicked; both callbacks default
 * to doing nothing. The preview shows one instance inside the app theme.
 */
package ch.brironex.tv.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.Grey10
import ch.brironex.tv.ui.theme.QuicklineAppTheme

@Composable
fun SelectableTextWithRemove(
    text: String,
    onSelected: () -> Unit = {},
    onRemoveClicked: () -> Unit = {}
) {
    // The clickable covers the whole fixed-height row, but the nested IconButton consumes its own
    // taps, so pressing the close icon fires only onRemoveClicked.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(Dimension.selectableTextWithRemoveHeight)
            .clickable { onSelected.invoke() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text whatever width the icon button leaves, so long text is cut to
        // one ellipsized line instead of pushing the icon out of the row.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            color = Grey10,
            style = MaterialTheme.typography.body1,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        IconButton(
            onClick = onRemoveClicked,
            modifier = Modifier.testTag(stringResource(id = R.string.selectable_text_content_description_erase_icon))
        ) {
            Icon(Icons.Default.Close, null, tint = Grey10)
        }
    }
}

@Composable
@Preview
fun PreviewTextWithRemoveAction() = QuicklineAppTheme {
    SelectableTextWithRemove(
        text = "A test",
        onSelected = {},
        onRemoveClicked = {}
    )
}
