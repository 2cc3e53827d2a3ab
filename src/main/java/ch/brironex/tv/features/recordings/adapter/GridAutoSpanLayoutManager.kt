/*
 * Recomputes the column count on each layout pass from the current width, before the base grid
 * lays out its children.
 */
package ch.brironex.tv.features.recordings.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridAutoSpanLayoutManager(
    context: Context,
    private val columnWidth: Int,
    private val paddingHorizontal: Int,
) : GridLayoutManager(context, 1) {
    override fun onLayoutChildren(
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ) {
        // E.g. width 1000, side paddings 20 each, columnWidth 200, paddingHorizontal 40: 960 / 240
        // gives 4 columns.
        val newSpanCount = (width - paddingRight - paddingLeft) / (paddingHorizontal + columnWidth)
        // GridLayoutManager rejects a span count below 1
        spanCount = maxOf(1, newSpanCount)
        super.onLayoutChildren(recycler, state)
    }
}
