/*
 * A CoordinatorLayout behavior that shows its child only while the list's last item is fully
 * visible, and otherwise slides the child down by its own height. layoutDependsOn captures the
 * first RecyclerView found in a dependency. onLayoutChild records the child and its height plus
 * bottom margin. Whichever of the two arrives second triggers the real setup: a padding decorator
 * of that height on the last row, plus scroll and layout listeners that recheck visibility.
 * Changes in that visibility drive animated translationY moves, guarded by currentState so
 * repeated values do nothing.
 */
package ch.brironex.tv.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.animation.AnimationUtils

class ShowBottomViewOnlyWhenEndOfListVisible<V : View>(
    context: Context,
    attributeSet: AttributeSet,
) : CoordinatorLayout.Behavior<V>(context, attributeSet) {
    /**
     * Only the first non-null RecyclerView is kept. Later assignments are ignored, so the
     * listeners attach only once.
     */
    private var rv: RecyclerView? = null
        set(value) {
            if (field == null && value != null) {
                field = value
                onRecyclerViewReady(value)
            }
        }
    /**
     * Starts as shown, so the first slideUp only makes the view visible and does not move it.
     */
    private var currentState = STATE_SCROLLED_UP
    private var additionalHiddenOffsetY = 0
    private var currentAnimator: ViewPropertyAnimator? = null
    private var childHeight: Int = 0
        set(value) {
            // The first positive height runs onChildReady once. Later layouts only update the
            // value used as the hide distance.
            field = value
            if (value > 0 && !initialPositionFixed) {
                initialPositionFixed = true
                onChildReady()
            }
        }
    private lateinit var child: V
    private var initialPositionFixed = false
    /**
     * Null, unchanged values and values arriving before childHeight is known are dropped without
     * storing them, so a later check can apply them. The first applied value jumps without
     * animation, and later ones animate.
     */
    private var isLastRvItemVisible: Boolean? = null
        set(value) {
            val oldValue = field
            if (oldValue != value && value != null && childHeight > 0) {
                val noAnimationNeeded = field == null
                if (value) slideUp(child, !noAnimationNeeded)
                else slideDown(child, !noAnimationNeeded)
                field = value
            }
        }

    private fun onRecyclerViewReady(recyclerView: RecyclerView) {
        addRvPadding()
        // Checks right away so the child starts in the right state before any scroll happens.
        updateLastItemVisibilityCheck()
        recyclerView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            updateLastItemVisibilityCheck()
        }
        // Layout changes, such as items being added or removed, can change last-item visibility
        // without any scroll.
        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateLastItemVisibilityCheck()
        }
    }

    /**
     * Both readiness paths call this. The childHeight guard means it only acts once the height is
     * known.
     */
    private fun addRvPadding() {
        if (childHeight > 0) {
            rv?.let { recyclerView ->
                if (recyclerView.getTag(R.string.footer_padding_decoration_tag) == null && childHeight > 0) {
                    recyclerView.setTag(R.string.footer_padding_decoration_tag, true)
                    recyclerView.addPaddingDecorator(
                        childHeight,
                        whereApply = { position -> position.isLastRow() }
                    )
                }
            }
        }
    }

    private fun onChildReady() {
        addRvPadding()
        updateLastItemVisibilityCheck()
    }

    private fun updateLastItemVisibilityCheck() {
        rv?.let { isLastRvItemVisible = it.isLastItemFullyVisible() }
    }

    /**
     * A dependency counts only if it is, or contains, a RecyclerView. Finding one also hands it to
     * rv.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        val firstRecyclerView = when (dependency) {
            is RecyclerView -> dependency
            is ViewGroup -> dependency.allChildren.filterIsInstance<RecyclerView>().firstOrNull()
            else -> null
        }
        firstRecyclerView?.let { rvFound ->
            rv = rvFound
            return true
        }
        return super.layoutDependsOn(parent, child, dependency)
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        // CoordinatorLayout children carry CoordinatorLayout.LayoutParams, which extend
        // MarginLayoutParams, so the cast holds here.
        val lp = child.layoutParams as ViewGroup.MarginLayoutParams
        // The child is assigned before childHeight, because the childHeight setter can reach
        // slideUp or slideDown, which use it.
        this.child = child
        // Example: a measured height of 120 plus a bottom margin of 16 gives 136, which is the
        // translation used to hide the child.
        childHeight = child.measuredHeight + lp.bottomMargin
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    private fun slideUp(child: V, animate: Boolean) {
        child.visibility = View.VISIBLE
        if (currentState == STATE_SCROLLED_UP) {
            return
        }
        // Cancelling first lets the new animation start from the current translation, not from the
        // end point of the old one.
        currentAnimator?.let {
            it.cancel()
            child.clearAnimation()
        }
        currentState = STATE_SCROLLED_UP
        val duration = if (animate) ENTER_ANIMATION_DURATION else 0
        animateChildTo(child, 0, duration.toLong(), AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR)
    }

    private fun slideDown(child: V, animate: Boolean) {
        if (currentState == STATE_SCROLLED_DOWN) {
            return
        }
        currentAnimator?.let {
            it.cancel()
            child.clearAnimation()
        }
        currentState = STATE_SCROLLED_DOWN
        // additionalHiddenOffsetY is added to the hide distance and stays 0 in this class.
        val targetTranslation = childHeight + additionalHiddenOffsetY
        val duration = if (animate) EXIT_ANIMATION_DURATION else 0
        animateChildTo(child, targetTranslation, duration.toLong(), AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR)
    }

    private fun animateChildTo(
        child: V,
        targetY: Int,
        duration: Long,
        interpolator: TimeInterpolator,
    ) {
        // child.animate() gives the view's ViewPropertyAnimator. The listener clears
        // currentAnimator when it ends, so slideUp and slideDown cancel only a live animation.
        currentAnimator = child.animate()
            .translationY(targetY.toFloat())
            .setInterpolator(interpolator)
            .setDuration(duration)
            .setStartDelay(0)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    currentAnimator = null
                }
            })
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int,
    ): Boolean {
        // This is an exact equality test, so a value combining both axes is rejected.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    companion object {
        private const val ENTER_ANIMATION_DURATION = 225 //ms
        private const val EXIT_ANIMATION_DURATION = 175 //ms
        private const val STATE_SCROLLED_DOWN = 1
        private const val STATE_SCROLLED_UP = 2
    }
}
