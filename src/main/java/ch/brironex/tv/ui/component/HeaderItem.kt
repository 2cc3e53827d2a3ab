/*
 * Renders a fixed-height header row with a label and a translucent circular arrow button at the
 * end. The row and the circle both call the same onItemSelected callback, so a tap anywhere on the
 * header triggers one action. Sizes come from Dimension.HeaderItem and colors from MaterialTheme.
 */
package ch.brironex.tv.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.WhiteAlpha10

@Composable
fun HeaderItem(
    modifier: Modifier = Modifier,
    label: String? = null,
    onItemSelected: () -> Unit = {}
) {
    // The inner circle has its own clickable, so a tap on it is consumed there and fires the
    // callback once, not twice.
    Row(
        modifier = modifier
            .height(Dimension.HeaderItem.height)
            .clickable(onClick = onItemSelected),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all width left after the fixed-size circle, pinning the arrow
        // to the end; a null label shows as empty text.
        Text(
            text = label ?: "",
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h4
        )

        //Arrow icon
        Box(
            modifier = Modifier
                .size(Dimension.HeaderItem.iconButtonSize)
                .background(color = WhiteAlpha10, shape = CircleShape)
                .clip(CircleShape)
                .clickable(onClick = onItemSelected),
            contentAlignment = Alignment.Center
        ) {
            // A null contentDescription keeps accessibility services from announcing the
            // decorative arrow; the label carries the meaning.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_top_right),
                contentDescription = null,
                modifier = Modifier.size(Dimension.HeaderItem.iconSize),
                tint = MaterialTheme.colors.onPrimary
            )
        }
    }

}

@Preview
@Composable
private fun PreviewHeaderItem() {
    QuicklineAppTheme {

    }
}
