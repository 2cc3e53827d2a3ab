/*
 * Smooth-scrolls a RecyclerView so that the target item ends up centred in the visible box,
 * shifted by an optional offset. It can run at one of two speeds.
 */
package ch.brironex.tv.ui

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

data class CenterSmoothScroller(
    private val context: Context?,
    private val scrollSpeed: ScrollSpeed = ScrollSpeed.Default,
    private val offset: Int = 0
) : LinearSmoothScroller(context) {
    enum class ScrollSpeed(val millisPerInch: Float) {
        Default(DEFAULT_MILLIS_PER_INCH_VALUE),
        Slow(SLOW_MILLIS_PER_INCH_VALUE)
    }

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        // Ignores snapPreference and returns the box centre minus the view centre minus the
        // offset. For example, box 0..1000 and view 100..300 give 500 - 200 = 300 pixels.
        return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2) - offset
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Gives milliseconds per pixel, so Slow, at 100 against 25, scrolls four times slower than
        // Default.
        return scrollSpeed.millisPerInch / displayMetrics.densityDpi
    }

    companion object {
        private const val DEFAULT_MILLIS_PER_INCH_VALUE = 25F
        private const val SLOW_MILLIS_PER_INCH_VALUE = 100F
    }
}
