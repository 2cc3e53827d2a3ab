/*
 * Shows the selected channels as rows that can be removed by tapping an action icon or reordered
 * by dragging a handle. Changes are made in place on the list it was given. Touching a handle
 * passes the holder to onDragAndDrop, which the owner sets. Moves and swipes then come back
 * through onMove and onSwipe.
 */
package ch.brironex.tv.features.channellist

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.brironex.tv.data.traxis.model.Channel
import ch.brironex.tv.extension.inflate
import ch.brironex.tv.presentation.R
import ch.brironex.tv.utils.replaceHttp

import com.squareup.picasso.Picasso

/**
 * Adapter for the selected channels which lets the user remove and reorder them.
 */
class ChannelWithActionAdapter(private val picasso: Picasso) :
    RecyclerView.Adapter<ChannelWithActionAdapter.ChannelsWithActionViewHolder>(), ItemTouchCallback {

    /**
     * Read from resources in each onCreateViewHolder, which always runs before a bind, and sent as
     * the width in logo URLs.
     */
    private var logoSize = 0
    /**
     * Called when the drag handle of an item is touched
     */
    var onDragAndDrop: ((RecyclerView.ViewHolder) -> Unit) = {}

    /**
     * The setter keeps the given list itself, not a copy, so later removals and moves also change
     * the caller's list; assigning a new list redraws every row.
     */
    var selectedChannels: MutableList<Channel> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelsWithActionViewHolder {
        val viewHolder = ChannelsWithActionViewHolder(parent.inflate(R.layout.item_channel_with_action, false))
        logoSize = parent.context.resources.getInteger(R.integer.logo_size)
        return viewHolder
    }

    override fun onBindViewHolder(holder: ChannelsWithActionViewHolder, position: Int) {
        // Listeners read adapterPosition again when they fire, so they act on the row's current
        // place after moves.
        holder.bindView(selectedChannels[holder.adapterPosition], picasso, logoSize)
        holder.itemView.findViewById<ImageView>(R.id.iv_action).setOnClickListener {
            // Uses the same removal path as a swipe; its bounds check skips a click on a row that
            // has no position.
            onSwipe(holder.adapterPosition)
        }

        holder.itemView.setOnLongClickListener { view ->
            view.isSelected = true
            true
        }

        holder.itemView.findViewById<ImageView>(R.id.iv_drag_handle).setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) onDragAndDrop(holder)
            true
        }
    }

    override fun getItemCount(): Int = selectedChannels.size

    override fun onMove(fromPosition: Int, toPosition: Int) {
        // A drag can pass several rows at once: moving 0 to 2 in [A, B, C] gives [B, C, A], as the list shows it.
        selectedChannels.add(toPosition, selectedChannels.removeAt(fromPosition))
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onSwipe(removedPosition: Int) {
        // A position of -1 (no position) or one past the end is ignored rather than thrown on.
        if (removedPosition > -1 && removedPosition < selectedChannels.size) {
            selectedChannels.removeAt(removedPosition)
            notifyItemRemoved(removedPosition)
        }
    }

    fun hasSelectedChannels() = selectedChannels.isNotEmpty()

    class ChannelsWithActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(channel: Channel, picasso: Picasso, logoSize: Int) {
            channel.posterUrl?.takeIf { it.isNotEmpty() }?.let {
                // With a logoSize of 120, the request ends in ?mode=box&w=120; no load is made
                // when posterUrl is null or empty.
                picasso.load("${it.replaceHttp()}?mode=box&w=$logoSize")
                    .into(itemView.findViewById<ImageView>(R.id.iv_channel_logo))
            }
            itemView.findViewById<TextView>(R.id.tv_channel_name).text = channel.name
        }
    }
}
