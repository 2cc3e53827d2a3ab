/*
 * Models a screen orientation as two flags, portrait or landscape and regular or reversed, and
 * converts between it and Android activity orientation constants. identify reads a requested
 * orientation constant into flags, and getActivityOrientationConstant maps flags back. A pair of
 * calls round-trips the four fixed orientations kept in the companion.
 */
package ch.brironex.tv.features.player

import android.content.pm.ActivityInfo

public data class DeviceOrientation(
    val isPortrait: Boolean,
    val isReversed: Boolean,
) {
    public fun getActivityOrientationConstant(allowUpsideDown: Boolean): Int =
       this.convertToActivityOrientationConstant(allowUpsideDown)

    private fun convertToActivityOrientationConstant(allowUpsideDown: Boolean = true): Int {
        return when {
            // Reversed portrait is the only case that depends on allowUpsideDown: with false it
            // falls back to regular portrait, while reversed landscape is returned either way.
            this.isPortrait && this.isReversed -> {
                if (allowUpsideDown) {
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
            this.isPortrait && !this.isReversed -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            !this.isPortrait && this.isReversed -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            !this.isPortrait && !this.isReversed -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    public companion object {
        public val regularLandscape: DeviceOrientation = DeviceOrientation(
            isPortrait = false,
            isReversed = false
        )

        public val reversedLandscape: DeviceOrientation = DeviceOrientation(
            isPortrait = false,
            isReversed = true
        )

        public val regularPortrait: DeviceOrientation = DeviceOrientation(
            isPortrait = true,
            isReversed = false
        )

        public val reversedPortrait: DeviceOrientation = DeviceOrientation(
            isPortrait = true,
            isReversed = true
        )

        /**
         * Any constant outside the four listed ones, such as a sensor-driven mode, yields both
         * flags false, which is regular landscape; for example
         * SCREEN_ORIENTATION_REVERSE_LANDSCAPE gives isPortrait false and isReversed true.
         */
        public fun identify(requestedOrientation: Int): DeviceOrientation = DeviceOrientation(
            isPortrait = requestedOrientation in listOf(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            ),
            isReversed = requestedOrientation in listOf(
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            )
        )
    }
}
