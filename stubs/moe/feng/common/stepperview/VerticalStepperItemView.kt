// Stand-in for VerticalStepperItemView of moe.feng.common.stepperview (the "MaterialStepperView"
// library), which is not served here. A small working replacement with the members the app calls:
// a FrameLayout whose child (the step's content) shows only while the step is selected, linked
// to its neighbours by bindSteppers; nextStep/prevStep move the selection along the chain.
// Layouts here set no initial state, so bindSteppers selects the first step when none is.
package moe.feng.common.stepperview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

open class VerticalStepperItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var prevItem: VerticalStepperItemView? = null
    private var nextItem: VerticalStepperItemView? = null

    var state: Int = STATE_NORMAL
        set(value) {
            field = value
            updateContentVisibility()
        }

    val isSelectedStep: Boolean get() = state == STATE_SELECTED

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        updateContentVisibility()
    }

    private fun updateContentVisibility() {
        for (i in 0 until childCount) {
            getChildAt(i).visibility = if (state == STATE_SELECTED) View.VISIBLE else View.GONE
        }
    }

    /** Marks this step done and selects the next one; false when there is none. */
    fun nextStep(): Boolean {
        val next = nextItem ?: return false
        state = STATE_DONE
        next.state = STATE_SELECTED
        return true
    }

    /** Returns this step to normal and selects the previous one; false when there is none. */
    fun prevStep(): Boolean {
        val prev = prevItem ?: return false
        state = STATE_NORMAL
        prev.state = STATE_SELECTED
        return true
    }

    companion object {
        const val STATE_NORMAL = 0
        const val STATE_SELECTED = 1
        const val STATE_DONE = 2

        @JvmStatic
        fun bindSteppers(vararg items: VerticalStepperItemView) {
            for (i in items.indices) {
                items[i].prevItem = items.getOrNull(i - 1)
                items[i].nextItem = items.getOrNull(i + 1)
            }
            if (items.none { it.isSelectedStep }) items.firstOrNull()?.state = STATE_SELECTED
        }
    }
}
