/*
 * A SwipeRefreshLayout that switches itself off while any selectable adapter inside it reports a
 * selection, and that stops intercepting a gesture once it drifts sideways past the touch slop. On
 * attach it collects its RecyclerView children. On each ACTION_DOWN it re-reads the adapters'
 * selection state and sets isEnabled from it. It stores the down X so that later ACTION_MOVE
 * events can be compared against it.
 */
package ch.brironex.tv.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class PullDownToRefreshView(
    context: Context,
    attrs: AttributeSet,
) : SwipeRefreshLayout(context, attrs) {
    private var mPrevX: Float? = null

    /**
     * Built on first read, which is the first ACTION_DOWN, so it depends on recyclerViewsChildren
     * having been set in onAttachedToWindow. It keeps the adapters present at that moment.
     */
    private val selectableAdaptersWithin by lazy {
        recyclerViewsChildren.mapNotNull { viewWithAdapter -> viewWithAdapter.adapter }
            .filterIsInstance<AdapterWithSelecting>()
    }

    private lateinit var recyclerViewsChildren: List<RecyclerView>
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val shouldAllowPullToRefresh: Boolean
        get() = adaptersHaveNoItemsSelected

    private val adaptersHaveNoItemsSelected: Boolean
        get() = selectableAdaptersWithin.all { adapter -> adapter.hasItemsSelected.value != true }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val view: View = this
        // This view is a SwipeRefreshLayout and so a ViewGroup, so the ViewGroup branch keeps the
        // RecyclerViews found among allChildren.
        recyclerViewsChildren = when (view) {
            is RecyclerView -> listOf(view)
            is ViewGroup -> view.allChildren.filterIsInstance<RecyclerView>()
            else -> emptyList()
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            checkIfShouldBeEnabled()
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val eventCopy = MotionEvent.obtain(event)
                mPrevX = eventCopy.x
                eventCopy.recycle()
            }

            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                // Example with a touchSlop of 16: down at x=100 and a move to x=120 gives a
                // distance of 20, which is above 16. Returning false then leaves the sideways
                // gesture to the children.
                if (abs(x - mPrevX!!) > touchSlop) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    private fun checkIfShouldBeEnabled() {
        isEnabled = shouldAllowPullToRefresh
    }

    companion object {
        const val shouldDisableWhenItemsSelected = true
    }
}
