/*
 * RecyclerView adapter listing channel collections. Each row shows a name, a check mark when the
 * collection is selected, and an edit icon for editable collections other than the all-channels
 * entry. Assigning items redraws the whole list. Taps on a row or its edit icon call the matching
 * callback with the item and its index in items.
 */
package ch.brironex.tv.common.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.brironex.tv.extension.hide
import ch.brironex.tv.extension.inflate
import ch.brironex.tv.extension.setOnSafeClickListener
import ch.brironex.tv.extension.show
import ch.brironex.tv.features.livetv.model.CollectionItem
import ch.brironex.tv.presentation.R

class ChannelCollectionsAdapter : RecyclerView.Adapter<ChannelCollectionsAdapter.ChannelCollectionItemVH>() {

    var items = emptyList<CollectionItem>()
        set(value) {
            field = value
            // Every assignment triggers a full refresh with no diffing, so all visible rows are
            // rebound.
            notifyDataSetChanged()
        }

    /**
     * Both callbacks are optional, and a tap with no callback set does nothing.
     */
    var onItemSelected: ((CollectionItem, Int) -> Unit)? = null
    var onItemEditingSelected: ((CollectionItem, Int) -> Unit)? = null

    inner class ChannelCollectionItemVH(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up once per holder on first use and then reused across rebinds.
         */
        private val nameLabel: TextView by lazy { view.findViewById<TextView>(R.id.name) }
        private val editIcon: ImageView by lazy { view.findViewById<ImageView>(R.id.icon_edit) }
        private val checkedIcon: ImageView by lazy { view.findViewById<ImageView>(R.id.icon_checked) }

        fun bind(item: CollectionItem) = with(itemView) {
            if (!item.isAllChannels && item.isEditable) {
                editIcon.show()
                editIcon.setOnSafeClickListener {
                    // The index is looked up at click time with indexOf, so a duplicate item
                    // reports the first match, and an item no longer in the list reports -1.
                    onItemEditingSelected?.invoke(item, items.indexOf(item))
                }
            } else {
                // Holders are recycled, so an icon shown for an earlier item must be hidden again
                // here.
                editIcon.hide()
            }
            // Inside with(itemView), this listener covers the whole row.
            setOnSafeClickListener {
                onItemSelected?.invoke(item, items.indexOf(item))
            }

            nameLabel.text = when {
                item.isAllChannels -> context.getString(R.string.all_channel_collections)
                else -> item.name
            }

            checkedIcon.visibility = when {
                item.isSelected -> View.VISIBLE
                else -> View.INVISIBLE
            }
        }

        /**
         * Compares the displayed text, so the all-channels row matches the localized label and not
         * item.name.
         */
        fun hasName(text: String): Boolean = nameLabel.text == text
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelCollectionItemVH {
        return ChannelCollectionItemVH(parent.inflate(R.layout.layout_channels_collection_item, false))
    }

    override fun onBindViewHolder(holder: ChannelCollectionItemVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
