package ch.brironex.tv.features.channellist

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Forwards drags and swipes of the list rows to [channelListAdapter]. Long press does not start a
 * drag: the adapter starts it from its drag handle.
 */
class TouchHelperController(
  private val channelListAdapter: ItemTouchCallback,
  dragDirs: Int,
  swipeDirs: Int
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

  override fun isLongPressDragEnabled(): Boolean = false

  override fun onMove(
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
    target: RecyclerView.ViewHolder
  ): Boolean {
    channelListAdapter.onMove(viewHolder.adapterPosition, target.adapterPosition)
    return true
  }

  override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    channelListAdapter.onSwipe(viewHolder.adapterPosition)
  }
}
