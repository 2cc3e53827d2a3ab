/*
 * Builds one chained entrance animation for a short-ads button: a background and the button grow
 * from zero scale and fade in, then a label widens, holds and narrows back. initShortAdsDelegate
 * stores the views, creates the child animators, nests them in AnimatorSets and exposes the outer
 * set through animatorSet, so callers must init before starting it. The label's width is never set
 * on the view here; each animated width goes to the callback, which leaves applying it to the
 * caller. Start listeners switch each view to VISIBLE only when its part begins, so the views may
 * start out hidden.
 */
package ch.brironex.tv.player

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * Holds no animation state besides animatorSet; the stored view fields are assigned on init only.
 */
class QlPlayerShortAdsDelegateImpl : QlPlayerShortAdsDelegate {
    private var shortAdsButton: View? = null
    private var shortAdsButtonBackground: View? = null
    private var shortAdsButtonLabel: View? = null
    private var shortAdsButtonLabelMeasuredWidth: Int? = null
    private var updateShortButtonLabelWidthCallback: ((Int) -> Unit)? = null
    /**
     * Reading animatorSet before initShortAdsDelegate throws UninitializedPropertyAccessException. A
     * second init replaces the set without cancelling the old one.
     */
    override lateinit var animatorSet: AnimatorSet
        private set

    override fun initShortAdsDelegate(
        shortAdsButton: View,
        shortAdsButtonBackground: View,
        shortAdsButtonLabel: View,
        shortAdsButtonLabelMeasuredWidth: Int,
        updateShortButtonLabelWidthCallback: (Int) -> Unit
    ) {
        this.shortAdsButton = shortAdsButton
        this.shortAdsButtonBackground = shortAdsButtonBackground
        this.shortAdsButtonLabel = shortAdsButtonLabel
        this.shortAdsButtonLabelMeasuredWidth = shortAdsButtonLabelMeasuredWidth
        this.updateShortButtonLabelWidthCallback = updateShortButtonLabelWidthCallback

        // Each of these six animators runs 0 to 1 over 500 ms with a decelerate factor of 2, so
        // the views appear from nothing rather than from their current scale or alpha.
        val exBackgroundAnimationX = ObjectAnimator
            .ofFloat(shortAdsButtonBackground, SCALE_X_PROPERTY_KEY, 0f, 1f)
            .applyDefaultValues()
        val exBackgroundAnimationY = ObjectAnimator
            .ofFloat(shortAdsButtonBackground, SCALE_Y_PROPERTY_KEY, 0f, 1f)
            .applyDefaultValues()
        val exBackgroundAnimationAlpha = ObjectAnimator
            .ofFloat(shortAdsButtonBackground, ALPHA_PROPERTY_KEY, 0f, 1f)
            .applyDefaultValues()
        val exButtonAnimationX = ObjectAnimator
            .ofFloat(shortAdsButton, SCALE_X_PROPERTY_KEY, 0f, 1f)
            .applyDefaultValues()
        val exButtonAnimationY = ObjectAnimator
            .ofFloat(shortAdsButton, SCALE_Y_PROPERTY_KEY, 0f, 1f)
            .applyDefaultValues()
        val exButtonAnimationAlpha = ObjectAnimator
            .ofFloat(shortAdsButton, ALPHA_PROPERTY_KEY, 0f, 1f)
            .applyDefaultValues()

        // Used only as a timer: its 0 to 1 values are never read, so it just inserts its duration
        // between steps in a sequential set.
        val exButtonDelayAnimation = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = BUTTON_DELAY_DURATION
        }
        val exLabelDelayAnimation = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = LABEL_DELAY_DURATION
        }

        // Uses the passed width, not the label view's measuredWidth at init time, which is 0
        // before measuring. Example: 101 px * 1.3 = 131.3,
        // truncated to 131.
        val maxLabelWidth = (shortAdsButtonLabelMeasuredWidth * LABEL_WIDTH_MULTIPLIER).toInt()
        // Animates the width from 0 up to maxLabelWidth over 2000 ms; with a decelerate factor of
        // 5 most of the growth happens early and the rest eases in slowly.
        val exLabelAnimationIn = ValueAnimator.ofInt(0, maxLabelWidth).apply {
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(p0: Animator) {
                    shortAdsButtonLabel.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(p0: Animator) {
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
            addUpdateListener {
                // animatedValue is an Int because the animator was built with ofInt; the lambda
                // reads the local parameter, so every frame's width reaches the callback passed to
                // this init call.
                updateShortButtonLabelWidthCallback?.invoke(this@apply.animatedValue as Int)
            }
            interpolator = DecelerateInterpolator(LABEL_DECELERATE_FACTOR)
            duration = LABEL_ANIMATION_DURATION
        }

        // Mirror of the in-animation, shrinking from maxLabelWidth to 0 with the same curve and
        // duration.
        val exLabelAnimationOut = ValueAnimator.ofInt(maxLabelWidth, 0).apply {
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(p0: Animator) {
                    shortAdsButtonLabel.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(p0: Animator) {
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
            addUpdateListener {
                updateShortButtonLabelWidthCallback?.invoke(this@apply.animatedValue as Int)
            }
            interpolator = DecelerateInterpolator(LABEL_DECELERATE_FACTOR)
            duration = LABEL_ANIMATION_DURATION
        }

        // Background scale and alpha run together, so this set lasts 500 ms.
        val backgroundAnimationSet = AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    shortAdsButtonBackground.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
            playTogether(
                exBackgroundAnimationX,
                exBackgroundAnimationY,
                exBackgroundAnimationAlpha
            )
        }
        val buttonInnerAnimationSet = AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    shortAdsButton.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
            playTogether(
                exButtonAnimationX,
                exButtonAnimationY,
                exButtonAnimationAlpha
            )
        }
        // The 200 ms timer runs before the button's own 500 ms set, so the button starts after the
        // background and ends at 700 ms.
        val buttonAndDelayAnimationSet = AnimatorSet().apply {
            playSequentially(
                exButtonDelayAnimation,
                buttonInnerAnimationSet
            )
        }
        // Starts background and delayed button at the same moment; the set ends when its longer
        // child does, at 700 ms.
        val allAnimationsSet = AnimatorSet().apply {
            playTogether(
                backgroundAnimationSet,
                buttonAndDelayAnimationSet
            )
        }

        // Resulting timeline: 0 to 700 ms entrance, 700 to 2700 ms label widens, 2700 to 4700 ms
        // hold at full width, 4700 to 6700 ms label narrows, for 6700 ms in total.
        animatorSet = AnimatorSet().apply {
            playSequentially(
                allAnimationsSet,
                exLabelAnimationIn,
                exLabelDelayAnimation,
                exLabelAnimationOut
            )
        }
    }

    /**
     * Sets the shared duration and curve on the receiver and returns that same animator, so it can
     * end a builder chain.
     */
    private fun ObjectAnimator.applyDefaultValues(): ObjectAnimator {
        return this.apply {
            duration = DEFAULT_DURATION
            interpolator = DecelerateInterpolator(DEFAULT_DECELERATE_FACTOR)
        }
    }

    /**
     * The three keys are View property names that ObjectAnimator resolves to the matching setters;
     * durations are in milliseconds.
     */
    companion object {
        const val SCALE_X_PROPERTY_KEY = "scaleX"
        const val SCALE_Y_PROPERTY_KEY = "scaleY"
        const val ALPHA_PROPERTY_KEY = "alpha"
        const val DEFAULT_DURATION = 500L
        const val DEFAULT_DECELERATE_FACTOR = 2f
        const val BUTTON_DELAY_DURATION = 200L
        const val LABEL_ANIMATION_DURATION = 2000L
        const val LABEL_DELAY_DURATION = 2000L
        /**
         * Extra room so the label is animated to 30 percent wider than its measured width.
         */
        const val LABEL_WIDTH_MULTIPLIER = 1.3
        const val LABEL_DECELERATE_FACTOR = 5f
    }
}
