/*
 * Lists the interpolators the PIN dots may use, each mapped to an Android interpolator class and
 * created on demand.
 */
package ch.brironex.tv.ui.pin

import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator

enum class PinGateDotsInterpolator(private val interpolatorClass: Class<out Interpolator>) {
    Accelerate(AccelerateInterpolator::class.java),
    Anticipate(AnticipateInterpolator::class.java),
    Decelerate(DecelerateInterpolator::class.java);

    /**
     * Calls the no-argument constructor, so each call returns a new interpolator with default
     * factors.
     */
    fun produceInterpolator(): Interpolator = interpolatorClass.newInstance()
}
