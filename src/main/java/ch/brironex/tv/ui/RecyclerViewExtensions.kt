/*
 * Helpers that tell whether the adapter's last item is completely on screen, using the last
 * completely visible position from a linear or grid layout manager.
 */
package ch.brironex.tv.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun LinearLayoutManager.isLastItemFullyVisible() =
    itemCount > 0 && findLastCompletelyVisibleItemPosition() == itemCount - 1

/**
 * GridLayoutManager extends LinearLayoutManager, so grids match the first branch. Any other
 * manager throws.
 */
fun RecyclerView.lastCompletelyVisibleItemPosition() = when (layoutManager) {
    is LinearLayoutManager -> (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
    is GridLayoutManager -> (layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition()
    else -> throw ClassCastException("This method can only be used for Linear & Grid layout managers.")
}

/**
 * Example: 10 items and a last completely visible position of 9 gives true. An empty or missing
 * adapter short-circuits to false.
 */
fun RecyclerView.isLastItemFullyVisible() =
    itemCountOrZero > 0 && lastCompletelyVisibleItemPosition() == itemCountOrZero - 1

val RecyclerView.itemCountOrZero: Int
    get() = adapter?.itemCount ?: 0
