/*
 * Collects fixed Compose sizes for the TV UI: Dp values for layout, Sp values for text, and plain
 * Float constants for ratios and a thumbnail height. Top-level values hold shared spacing, icon
 * and font sizes, while the nested objects each group the sizes of one component. Many nested
 * values are computed from the top-level ones, so editing a base such as spacingTiny,
 * spacingSmall, spacingNormal or innerBigIconSize also moves every size built on it.
 */
package ch.brironex.tv.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object Dimension {
    val showElevation = 2.dp
    val tinyFontSize = 12.sp
    val smallFontSize = 14.sp
    val spacingBetweenDots = 4.dp

    /**
     * Unlike the Dp and Sp values around them, these are compile-time Float constants with no unit
     * attached.
     */
    const val thumbnailHeight = 500f
    /**
     * This evaluates to about 1.778; the float literal 16f keeps the division from becoming
     * integer division, which would give 1.
     */
    const val aspectRatio16per9 = 16f / 9
    /**
     * 25f / 9 gives about 2.778, a wider ratio than the 16:9 one above.
     */
    const val aspectRatio25per9 = 25f / 9

    val innerBigIconSize = 24.dp
    val innerNormalIconSize = 16.dp
    val innerTinyIconSize = 5.dp
    val tinyIconSize = 32.dp
    val smallIconSize = 40.dp
    val normalIconSize = 48.dp
    val bigIconSize = 64.dp

    val spacingTiny = 4.dp
    val spacingSmall = 8.dp
    val spacingNormal = 16.dp
    val spacingBig = 24.dp
    val spacingExtraBig = 32.dp
    val spacingExtraExtraBig = 48.dp
    val spacingBiggest = 64.dp

    val normalBorderSize = 4.dp

    val titleBarHeight = 56.dp

    val playIconSize = 38.dp

    val indicatorsHeight = 40.dp

    val roundedCornersSize = 32.dp

    val shadowElevation = 8.dp

    val labeledRowHeight = 56.dp
    /**
     * This shares innerBigIconSize, 24.dp, so both sizes change together.
     */
    val labeledRowIconSize = innerBigIconSize
    val dividerThickness = 1.dp

    val settingsMenuWidthWhenTablet = 375.dp

    val adaptiveContentPadding = 150.dp

    val selectableTextWithRemoveHeight = 48.dp
    val emptyResultsIconSize = 120.dp

    object Crew {
        val itemWith = 112.dp
        val itemHeight = 152.dp
        /**
         * This is derived as 112.dp minus spacingNormal, giving a 96.dp box.
         */
        val boxSize = itemWith - spacingNormal
        val imagePadding = 28.dp
    }

    object ChannelLogo {
        val containerWidth = 120.dp
        val containerHeight = 120.dp
        val logoSize = 72.dp
        val smallLogoSize = 64.dp
    }

    object RelatedEvent {
        val contentHeight = 120.dp
    }

    object SearchItem {
        val height = 128.dp
        val smallHeight = 72.dp
        val actionableIconSize = 40.dp
        val headerWidth = 72.dp
        val adIndicatorSize = 18.dp
    }

    object ProgressIndicator {
        val strokeWidth = 6.dp
        val size = 80.dp
    }

    object AdIndicator {
        val indicatorHeight = 32.dp
        val horizontalPadding = spacingSmall
        /**
         * This is half of spacingTiny, so 2.dp, and borderSize below uses the same value.
         */
        val verticalPadding = spacingTiny / 2
        val iconSize = innerBigIconSize
        val borderSize = spacingTiny / 2
        val cornerSize = spacingNormal
    }

    object AlertDialog {
        val cornerSize = spacingSmall
        val horizontalPadding = 12.dp
        val preferredWidth = 375.dp
    }

    object Stepper {
        val iconSize = 18.dp
        val height = 28.dp
        /**
         * Division binds first, so this is 8.dp minus 2.dp, giving 6.dp.
         */
        val corner = spacingSmall - spacingTiny / 2
    }

    object TimeSelector {
        val tabRowHeight = 48.dp
    }

    object PinRecover {
        val selectableItemsHeight = 56.dp
        val cornerSize = 8.dp
    }

    object SearchTextField {
        val height = 56.dp
        val roundedCornersSize = 44.dp
    }

    object Profile {
        val iconSize = 48.dp
        val indicatorHeight = 64.dp
    }

    object PinTextField {
        val numberSize = 48.dp
        val border = 1.dp
        val selectedBorder = 2.dp
        val width = 220.dp
    }

    object PinChange {
        val iconSize = 48.dp
        val profileImageSize = 96.dp
    }

    object Timeline {
        /**
         * This reuses spacingTiny, so the live marker is 4.dp wide.
         */
        val liveMarkerWidth = spacingTiny
        val popupText = 20.sp
        val popupWidth = 100.dp
        val popupHeight = 40.dp
        val triangleSize = 6.dp
        val indicatorSizeExpanded = 24.dp
        val indicatorSize = 16.dp
        val timelineHeight = 4.dp
        val timelineHeightExpanded = 16.dp
    }

    object PlayerControls {
        val streamControlsMaxWith = 690.dp
        val timelineTimeTextFont = 14.sp
        val timelineTimeTextWidth = 72.dp
        val iconButtonSize = 64.dp
        val iconSize = 48.dp
    }

    object JumpToLiveButton {
        val decorationIconSize = 18.dp
        val fontSize = 14.sp
        /**
         * This equals spacingSmall, 8.dp.
         */
        val circleSize = spacingSmall
        val border = 1.dp
        val height = 24.dp
        val width = 64.dp
    }

    object AdSkipButton {
        val textWidth = 220.dp
        val iconSize = innerBigIconSize
        val backgroundButtonSize = 40.dp
        val height = 40.dp
    }

    object LanguagePicker {
        /**
         * Horizontal padding here and in headerPadding is spacingNormal minus spacingTiny, 12.dp,
         * but only the header also gets 12.dp vertically.
         */
        val wholeColumnPadding = PaddingValues(horizontal = spacingNormal - spacingTiny, vertical = 0.dp)
        val headerPadding = PaddingValues(horizontal = spacingNormal - spacingTiny, vertical = spacingNormal - spacingTiny)

        object Divider {
            // Vertical padding is spacingTiny minus dividerThickness, 4.dp minus 1.dp, giving 3.dp
            // above and below.
            val padding = PaddingValues(horizontal = 0.dp, vertical = spacingTiny - dividerThickness)
        }
    }

    object HeaderItem {
        val iconSize = innerBigIconSize
        val iconButtonSize = 40.dp
        val height = 64.dp
    }

}
