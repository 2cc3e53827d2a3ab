/*
 * Snaps a RecyclerView to the item nearest the view center, ignoring vertical fling velocity. Snap
 * targets are clamped to minActivePosition..maxActivePosition, which callers must set with min not
 * above max.
 */
package ch.brironex.tv.ui.datepicker

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class CenteredSnapHelper : LinearSnapHelper() {
    private var targetPosition: Int = -1
    var minActivePosition = -1
    var maxActivePosition = -1

    @Suppress("ReturnCount")
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int {
        val snap = super.findTargetSnapPosition(layoutManager, velocityX, 0)
        // With both bounds at their default -1, every snap resolves to -1.
        if (snap > -1) return snap.coerceIn(minActivePosition, maxActivePosition)

        // Without a snap target, fall back to the position of the current snap view
        val snapView = findSnapView(layoutManager) ?: return targetPosition
        return layoutManager?.getPosition(snapView) ?: targetPosition
    }
}
