package ch.brironex.tv.ui.datepicker

import android.annotation.SuppressLint
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * A scroll listener that notifies snapped position on scroll. Also handles scroll state change.
 */
internal class SnappedDateOnScrollListener(
    private val snapHelper: SnapHelper,
    private val onSnapOnScrolled: (position: Int) -> Unit = {},
    private val onSnapOnScrollStateIdle: () -> Unit = {},
    private val onCorrectPosition: (position: Int) -> Unit = {}
) : RecyclerView.OnScrollListener() {

    // Zero until an activated view snaps; the idle check compares against the last activated
    // position, not the last snapped one.
    var snappedPosition = 0
    // Both limits are inclusive: resting exactly on a limit also reports it.
    var minActivePosition = -1
    var maxActivePosition = -1
    // Set on the first drag and never cleared by this class.
    var wasDragged = false

    /**
     * Scroll callback.
     *
     * @param recyclerView The RecyclerView which scrolled.
     * @param dx Amount of horizontal scroll.
     * @param dy Amount of vertical scroll.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) =
        notifySnapPositionWhenChanged(recyclerView, onSnapOnScrolled)

    /**
     * Scroll state change callback. When the scroll comes to rest outside the active limits,
     * the nearest limit is reported through [onCorrectPosition].
     *
     * @param recyclerView The RecyclerView which scroll state has changed.
     * @param newState The updated scroll state.
     */
    @SuppressLint("SwitchIntDef")
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) =
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                wasDragged = true
            }
            RecyclerView.SCROLL_STATE_IDLE -> {
                when {
                    // With limits 2 and 10, resting on 1 reports 2, and resting on 10 reports 10.
                    snappedPosition <= minActivePosition -> {
                        onCorrectPosition(minActivePosition)
                    }
                    snappedPosition >= maxActivePosition -> {
                        onCorrectPosition(maxActivePosition)
                    }
                }
                // Runs on every idle state, after any correction.
                onSnapOnScrollStateIdle()
            }
            else -> Unit
        }

    /**
     * Retrieves the snapped position, notifying if changed and the snapped view is activated.
     *
     * @param recyclerView that was scrolled.
     */
    private fun notifySnapPositionWhenChanged(
        recyclerView: RecyclerView,
        onSnapOnScrolled: (Int) -> Unit
    ) {

        // assuming a vertical or horizontal layout manager
        val layoutManager = recyclerView.layoutManager

        // retrieve view, position
        val snapView = snapHelper.findSnapView(layoutManager)
        // Null when the RecyclerView has no layout manager or no snapped view.
        val position = layoutManager?.run {
            snapView?.let { getPosition(it) }
        }

        // verify position difference
        val positionChanged = snappedPosition != position

        // only activated views count as valid entries
        val correctEntry = snapView?.isActivated ?: false

        // A snapped view that is not activated is ignored, so snappedPosition keeps its previous
        // value.
        if (positionChanged && correctEntry) {

            // keep the current position
            snappedPosition = position ?: 0

            // notify snapped position
            onSnapOnScrolled(snappedPosition)
        }
    }
}
