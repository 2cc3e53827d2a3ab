/*
 * Calls one callback on every kind of adapter change (full refresh, range change, insert, remove
 * or move) without passing positions or counts.
 */
package ch.brironex.tv.common.ui

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.Adapter<*>.onDataChangeListener(callback: () -> Unit) {
    registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            callback()
        }

        // The payload overload is not overridden; its default forwards here, so payload updates
        // also reach the callback.
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            callback()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            callback()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            callback()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            callback()
        }
    })
}
