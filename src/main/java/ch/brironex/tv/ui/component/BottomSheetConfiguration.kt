/*
 * Chooses a dialog's outer modifier by screen size: tablets get all four corners rounded by the
 * normal spacing, and phones get top padding with only the top corners rounded.
 */
package ch.brironex.tv.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.AbsoluteRoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.WindowInfo

/**
 * Only dialogs get a shape; when isADialog is false the receiver is returned unchanged.
 */
fun Modifier.preferConfigurationByScreenSize(windowInfo: WindowInfo, isADialog: Boolean): Modifier =
    when {
        isADialog && windowInfo.isTablet -> {
            clip(shape = AbsoluteRoundedCornerShape(size = Dimension.spacingNormal))
        }

        isADialog && windowInfo.isPhone -> {
            // Padding comes before clip, so the top gap stays outside the clipped, rounded area.
            padding(
                start = 0.dp,
                top = Dimension.spacingNormal,
                end = 0.dp,
                bottom = 0.dp,
            ).clip(
                shape = AbsoluteRoundedCornerShape(
                    topLeft = Dimension.spacingNormal,
                    topRight = Dimension.spacingNormal
                )
            )
        }

        else -> {
            // Also reached for a dialog when WindowInfo reports neither tablet nor phone.
            this
        }
    }
