/*
 * Holds whether the skip button is shown and how many seconds remain of the total wait, deriving a
 * 0 to 1 progress value from them.
 */
package ch.brironex.tv.player.adplayer

import kotlin.ranges.coerceIn

data class AdSkipAvailability(
    val adSkipVisible: Boolean,
    val secondsUntilSkippingEnabled: Int,
    val secondsToWaitTotal: Int
) {

    /** How far through the waiting period until skipping is enabled */
    val estimatedProgressUntilEnabled: Float
        get() = when {
            // A zero total would divide by zero, so a visible button with no wait counts as fully
            // progressed.
            secondsToWaitTotal == 0 && adSkipVisible -> 1f
            // Example: total 10 and remaining 4 give (10 - 4) / 10 = 0.6; coerceIn keeps
            // out-of-range remaining values between 0 and 1.
            secondsToWaitTotal != 0 && adSkipVisible -> (
                    (secondsToWaitTotal - secondsUntilSkippingEnabled).toFloat()
                            / secondsToWaitTotal.toFloat()
                            ).coerceIn(0f, 1f)
            else -> 0f
        }

    companion object {
        val NotAvailable =
            AdSkipAvailability(
                adSkipVisible = false,
                secondsUntilSkippingEnabled = 0,
                secondsToWaitTotal = 0
            )
    }
}
