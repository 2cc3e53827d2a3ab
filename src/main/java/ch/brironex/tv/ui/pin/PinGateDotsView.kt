/*
 * Shows a horizontal row of PIN dots that cross-fade between an empty and a filled colour while
 * scaling. Setting dotCount rebuilds the row of inner DotView children, and enableDotsCount then
 * animates each dot whose state changes, staggering the start times by position. Colours, scale,
 * timings and interpolators come from the shared config, which each dot reads lazily.
 * isAnimatingLoading dims the whole row while a check is in progress.
 */
package ch.brironex.tv.ui.pin

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import kotlin.properties.Delegates

class PinGateDotsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    LinearLayout(context, attrs, defStyle) {

    /**
     * Must be set before any dot draws or animates, since the dots read their colours and timings
     * from it.
     */
    lateinit var config: PingGateViewConfig

    /**
     * Size and margin are read only when dots are built, so they must be set before dotCount.
     */
    var dotSize: Int = INITIAL_DOT_SIZE

    var dotMargin: Int = INITIAL_DOT_MARGIN

    /**
     * Every assignment rebuilds the row; a count of zero or less leaves the layout empty.
     */
    var dotCount: Int by Delegates.observable(0) { _, _, newCount ->
        removeAllViews()
        if (newCount > 0) populateDots(newCount)
    }
    private var dots: List<DotView> = emptyList()

    /**
     * Only an actual change animates: the row fades to half opacity while loading and back to full
     * afterwards, each after a 300 ms delay.
     */
    var isAnimatingLoading: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue)
            animate().alpha(if (newValue) ANIMATION_STOP_LOADING_ALPHA else 1f)
                .setStartDelay(ANIMATION_DELAY)
                .start()
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        if (isInEditMode) dotCount = INITIAL_DOTS_COUNT
    }

    /**
     * Each dot starts disabled and records its index and the group size, which prepareAnimations
     * uses for the stagger.
     */
    private fun populateDots(dotCount: Int) {
        dots = (0 until dotCount).map {
            DotView().apply {
                indexInGroup = it
                groupCount = dotCount
                contentDescription = "dot-${it + 1}"
                isEnabled = false
                size = dotSize
            }
        }
        dots.forEach {
            addView(it, LayoutParams(dotSize, dotSize).apply {
                setMargins(dotMargin, dotMargin, dotMargin, dotMargin)
            })
        }
    }

    /**
     * Dots below count become enabled, and only dots whose state flips animate; e.g. with 5 dots
     * and 2 enabled, count 4 fills dots 2 and 3, while count 1 empties dot 1.
     */
    fun enableDotsCount(count: Int) = dots.forEachIndexed { index, dot ->
        val wasDisabled = !dot.isEnabled
        dot.isEnabled = index < count
        if (wasDisabled && dot.isEnabled) {
            dot.animateToEnabled()
        } else if (!wasDisabled && !dot.isEnabled) {
            dot.animateToDisabled()
        }
    }

    inner class DotView : View(context) {

        private val paint by lazy {
            Paint().apply {
                color = color
                style = Paint.Style.FILL
                isAntiAlias = true
            }
        }

        var size: Int = 0

        /**
         * 0 draws only the empty colour, 1 only the filled colour.
         */
        var filledPercentage: Float = 0.0f

        var indexInGroup: Int = 0
        var groupCount: Int = 0

        /**
         * Assigning a different animator cancels the previous one, and the new one is started at
         * once.
         */
        private var sizeAnim: ViewPropertyAnimator? by Delegates.observable<ViewPropertyAnimator?>(null) { _, old, new ->
            if (old != new) old?.cancel()
            new?.start()
        }

        private var colorAnim: ValueAnimator? by Delegates.observable<ValueAnimator?>(null) { _, old, new ->
            if (old != new) old?.cancel()
            new?.start()
        }

        /**
         * Resolved from the config's colour resources on first use and cached afterwards.
         */
        val filledColor by lazy {
            ContextCompat.getColor(context, config.colorFill)
        }

        val emptyColor by lazy {
            ContextCompat.getColor(context, config.colorEmpty)
        }

        /**
         * Draws two concentric circles whose alphas add up to the full value; e.g. at 0.25 the
         * filled circle gets alpha 63 and the empty one 191.
         */
        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            canvas.save()
            canvas.translate(width / 2f, height / 2f)
            val radius = size / 2f
            with(paint) {
                color = filledColor
                alpha = (255 * filledPercentage).toInt()
                canvas.drawCircle(0f, 0f, radius, this)
                color = emptyColor
                alpha = (255 * (1 - filledPercentage)).toInt()
            }
            canvas.drawCircle(0f, 0f, radius, paint)
            canvas.restore()
        }

        fun animateToEnabled() {
            prepareAnimations(true)
        }

        fun animateToDisabled() {
            prepareAnimations(false)
        }

        private fun prepareAnimations(enable: Boolean) {
            val newScale = if (enable) config.dotScaleFill else 1f
            val interpolator =
                if (enable) config.interpolatorFilling else config.interpolatorEmptying
            val duration = if (enable) config.fillingDurationMs else config.emptyingDurationMs
            // Filling runs left to right and emptying right to left; with 5 dots and a 50 ms gap,
            // filling dot 2 waits 100 ms, while emptying dot 4 waits 50 ms and dot 0 waits 250 ms.
            val startDelay = if (enable) indexInGroup else groupCount - indexInGroup
            val delay = startDelay * config.delayBetweenItemsMs

            val (fill, empty) = if (enable) 0f to 1f else 1f to 0f
            sizeAnim = prepareSizeAnimation(newScale, interpolator, duration, delay)
            colorAnim = prepareColorAnimation(fill, empty, interpolator, duration, delay)
        }

        private fun prepareSizeAnimation(
            newScale: Float,
            interpolator: PinGateDotsInterpolator,
            duration: Long,
            delay: Long
        ): ViewPropertyAnimator {
            // Scales around the view's pivot, which by default is its centre.
            return animate()
                .scaleX(newScale)
                .scaleY(newScale)
                .setInterpolator(interpolator.produceInterpolator())
                .setDuration(duration)
                .setStartDelay(delay)
        }

        private fun prepareColorAnimation(
            percentageFrom: Float,
            percentageTo: Float,
            interpolator: PinGateDotsInterpolator,
            duration: Long,
            delay: Long
        ): ValueAnimator {
            return ValueAnimator.ofFloat(percentageFrom, percentageTo)
                .apply {
                    // Each frame stores the new fill fraction and asks for a redraw so onDraw
                    // blends the colours.
                    addUpdateListener {
                        filledPercentage = it.animatedValue as Float
                        postInvalidate()
                    }
                    this.interpolator = interpolator.produceInterpolator()
                    this.duration = duration
                    startDelay = delay
                }
        }
    }

    companion object {
        private const val ANIMATION_DELAY: Long = 300
        private const val ALPHA_MULTIPLIER: Int = 255

        private const val INITIAL_DOTS_COUNT: Int = 5
        private const val INITIAL_DOT_SIZE: Int = 32
        private const val INITIAL_DOT_MARGIN: Int = 32

        private const val ANIMATION_STOP_LOADING_ALPHA = .5f
    }
}
