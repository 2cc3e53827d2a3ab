/*
 * Builds an ItemListPosition for a child view from its adapter position, the state's item count
 * and the list's column count.
 */
package ch.brironex.tv.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

data class RvItemPosition(
    override val itemIndex: Int,
    override val itemCount: Int,
    override val columnsCount: Int,
) : ItemListPosition() {

    companion object {
        /**
         * Operator invoke lets callers write RvItemPosition(child, recyclerView, state) as if
         * calling a constructor.
         */
        operator fun invoke(childView: View, recyclerView: RecyclerView, state: RecyclerView.State) =
            RvItemPosition(
                recyclerView.getChildAdapterPosition(childView),
                state.itemCount,
                recyclerView.columnsCount
            )
    }
}
