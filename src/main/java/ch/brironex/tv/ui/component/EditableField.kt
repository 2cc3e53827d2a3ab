/*
 * Renders one full-width row that pairs a text label with an edit icon button, plus a preview of
 * it inside the app theme. The row height defaults to a theme dimension. The label takes whatever
 * width the button leaves. Tapping the button only calls the caller's onClick, which does nothing
 * by default.
 */
package ch.brironex.tv.ui.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme

@Composable
fun LabeledEditAction(
    itemHeight: Dp = Dimension.labeledRowHeight,
    label: String,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier.height(itemHeight).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the label all the remaining row width, which pushes the icon button to
        // the trailing edge.
        Text(
            modifier = Modifier.weight(1f),
            text = label,
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body1
        )

        IconButton(onClick = onClick) {
            // The content description comes from a string resource so accessibility services can
            // announce the edit action. The label and icon share the onPrimary color.
            Icon(
                modifier = Modifier.size(Dimension.labeledRowIconSize),
                imageVector = Icons.Filled.Edit,
                contentDescription = stringResource(R.string.editable_field_content_description_edit),
                tint = MaterialTheme.colors.onPrimary
            )
        }
    }
}

@Composable
@Preview
private fun EditableField_Preview() {
    QuicklineAppTheme {
        LabeledEditAction(label = "LABEL")
    }
}
