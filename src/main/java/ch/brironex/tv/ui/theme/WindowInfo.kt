/*
 * Describes the window as a size class plus its width and height in dp. The phone, tablet and
 * landscape-phone checks are derived from these values.
 */
package ch.brironex.tv.ui.theme

import androidx.compose.ui.unit.Dp

data class WindowInfo internal constructor(
    val screenSizeInfo: WindowInfoType,
    val screenWidth: Dp,
    val screenHeight: Dp
) {

    val isTablet get() = screenSizeInfo is WindowInfoType.Extended

    val isPhone get() = screenSizeInfo is WindowInfoType.Compact

    /**
     * A compact window that is exactly square is not treated as landscape.
     */
    val isPhoneInLandscape get() = isPhone && screenHeight < screenWidth

    sealed class WindowInfoType {
        object Compact : WindowInfoType()
        object Extended : WindowInfoType()
    }
}
