package ch.brironex.tv.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.Grey50

/**
 * Composable lambdas of the text with remove action, created once and shared.
 */
internal object TextWithRemoveActionSingletons {

    // Erase icon
    internal val eraseIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Close,
            contentDescription = stringResource(R.string.selectable_text_content_description_erase_icon),
            tint = Grey50,
        )
    }

    // A short and a long text, the long one may not fit in the width
    internal val shortAndLongTextSample: @Composable () -> Unit = {
        Column(
            modifier = Modifier.background(MaterialTheme.colors.background)
        ) {
            // Both entries sit in one Column on the theme background, so the two cases can be
            // compared side by side. This short one is the baseline.
            SelectableTextWithRemove("Our text")
            // Keep this string long enough to run past the row width. Shortening it removes the
            // case the pair exists to show.
            SelectableTextWithRemove("Our text in that case the elemet text may not fit in the width")
        }
    }
}
