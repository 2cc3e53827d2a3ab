/*
 * Lets a row of views fall back to a column when text no longer fits. After each layout, stackUp
 * restores the orientation first recorded in a view tag and sizes the children for it. It then
 * switches to vertical if any TextView child reports hasEllipsize, or defers that check to the
 * next layout change when measurements are not yet current. The original orientation and each
 * child's wrap content flag are recorded once, so every pass starts from the same baseline.
 */
package ch.brironex.tv.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.UiThread
import androidx.core.view.ViewCompat

import ch.brironex.tv.ui.R
import ch.brironex.tv.ui.hasEllipsize
import ch.brironex.tv.ui.isWrapContent

/**
 * A [LinearLayout] that switches to a vertical orientation when any of its [TextView] children
 * gets ellipsized.
 */
class WrapLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set only when the switch to vertical really changes orientation, since that change starts
     * one more layout whose stackUp would otherwise undo it at once.
     */
    private var skipNextStackUp = false

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Runs after each layout except the one caused by switching to vertical, so the
        // orientation can change back once the text fits again.
        if (skipNextStackUp) skipNextStackUp = false else stackUp()
    }

    private val children: List<View>
        get() = (0 until childCount).map { i -> getChildAt(i) }

    /**
     * For horizontal, width 0 and weight 1 split the free width evenly, so two such children in a
     * 600 px row get 300 px each; for vertical they go back to wrap content with no weight.
     */
    @UiThread
    fun LinearLayout.distributeChildrenInLayout(
        orientation: Int = this.orientation
    ) {
        this.children.forEach { view ->
            view.storeIfOriginallyWrapContent()
            // Children that were wrap content when first seen keep their own size in both
            // orientations.
            if (!view.readOriginalWrapContent()) {
                if (orientation == HORIZONTAL) {
                    (view.layoutParams as LinearLayout.LayoutParams).width = 0
                    (view.layoutParams as LinearLayout.LayoutParams).weight = 1f

                } else {
                    (view.layoutParams as LinearLayout.LayoutParams).width =
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    (view.layoutParams as LinearLayout.LayoutParams).weight = 0f

                }
            }
        }
    }

    @UiThread
    private fun stackUp() {
        this.storeOriginalOrientation()
        // Restoring the recorded orientation first lets a layout that went vertical return to
        // horizontal once the text fits.
        this.orientation = this.readOriginalOrientation()

        this.distributeChildrenInLayout()
        // Ellipsis state is read only from a finished layout with no pending request; otherwise it
        // may be stale.
        val viewHastChildren = ViewCompat.isLaidOut(this) && !this.isLayoutRequested
        if (viewHastChildren) {
            if (children.filterIsInstance(TextView::class.java).any { it.hasEllipsize }) {
                skipNextStackUp = orientation != VERTICAL
                orientation = VERTICAL
                this.distributeChildrenInLayout()
            }
        } else {
            this.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed on its first call so the deferred check runs once per stackUp.
                    view.removeOnLayoutChangeListener(this)
                    if (this@WrapLinearLayout.children
                            .filterIsInstance(TextView::class.java)
                            .any { it.hasEllipsize }
                    ) {
                        skipNextStackUp = orientation != VERTICAL
                        orientation = VERTICAL
                        this@WrapLinearLayout.distributeChildrenInLayout()
                    }
                }
            })
        }
    }

    /**
     * Records only on first sight, so the width 0 set for horizontal is never taken for the
     * original.
     */
    private fun View.storeIfOriginallyWrapContent() {
        if (getTag(R.string.originally_wrap_content_tag) == null) {
            setTag(R.string.originally_wrap_content_tag, isWrapContent())
        }
    }

    private fun View.readOriginalWrapContent(): Boolean {
        return (getTag(R.string.originally_wrap_content_tag) ?: isWrapContent()) as Boolean
    }

    private fun LinearLayout.storeOriginalOrientation() {
        if (getTag(R.string.original_orientation_tag) == null) {
            setTag(R.string.original_orientation_tag, orientation)
        }
    }

    private fun LinearLayout.readOriginalOrientation(): Int {
        return (getTag(R.string.original_orientation_tag) ?: orientation) as Int
    }
}
