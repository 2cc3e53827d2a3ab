package ch.brironex.tv.ui.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.Grey90

internal object BaseDialogSingletons {

    /**
     * Title slot, shared with engagementDialogSample, so edits here change that dialog too.
     */
    internal val engagementTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.feature_engagement_gt12_title), color = Grey90, style = MaterialTheme.typography.h4)
    }

    /**
     * Takes a ColumnScope receiver to match BaseDialog's content parameter; justified body text
     * fills the dialog width.
     */
    internal val engagementDescription: @Composable ColumnScope.() -> Unit = {
        Text(text = stringResource(R.string.feature_engagement_gt12_description), color = Grey90, textAlign = TextAlign.Justify, style = MaterialTheme.typography.body1)
    }

    // Dialog with a "more info" label and an OK action, using the title and description above
    internal val engagementDialogSample: @Composable () -> Unit = {
        val okText = stringResource(R.string.common_action_ok)
        BaseDialog(dismissButtonLabel = stringResource(R.string.common_label_moreInfo), confirmButtonLabel = okText, titleContent = engagementTitle, dialogContent = engagementDescription)
    }
}
