/*
 * Drives a RecyclerView of channels the user can pick, filtered by a search query. Setting
 * availableChannels or query recomputes the displayed channels list from availableChannels and
 * refreshes every row. Row clicks change selectedChannels in place. Each bind marks a row selected
 * when a channel with the same id is in selectedChannels, and animates its logo and name to match.
 */
package ch.brironex.tv.features.channellist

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

class ChannelSelectorAdapter constructor(
  private val picasso: Picasso
) : RecyclerView.Adapter<ChannelSelectorAdapter.ChannelSelectedViewHolder>() {

  /**
   * Holds the filtered subset actually shown; positions index into this list, not
   * availableChannels.
   */
  var channels = mutableListOf<Channel>()
  var availableChannels: List<Channel> = emptyList()
    set(value) {
      field = value
      // Resets the displayed list to the available channels matching the current query and
      // refreshes the list.
      channels = matchingQuery(value)
      notifyDataSetChanged()
    }
  var selectedChannels = mutableListOf<Channel>()
    set(value) {
      field = value
      notifyDataSetChanged()
    }
  var query = ""
    set(value) {
      // Spaces are stripped here and from channel names in matchingQuery, so "my tv" matches "My
      // TV 1" case-insensitively; an empty query matches every channel.
      field = value.replace(" ", "")
      channels = matchingQuery(availableChannels)
      notifyDataSetChanged()
    }

  private fun matchingQuery(channels: List<Channel>) = channels.filter { channel ->
    channel.name.replace(" ", "").contains(query, true)
  }.toMutableList()

  val hasSelectedChannels: Boolean
    get() = selectedChannels.isNotEmpty()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelSelectedViewHolder =
    ChannelSelectedViewHolder(parent.inflate(R.layout.item_channel_selected, false))

  override fun onBindViewHolder(holder: ChannelSelectedViewHolder, position: Int) {
    val channel = channels[position]
    holder.bindView(
      channel = channel,
      isSelected = selectedChannels.any { channel.id == it.id },
      picasso = picasso,
      logoSize = holder.itemView.context.resources.getInteger(R.integer.logo_size)
    )

    // Toggles membership using the selection state that bindView put on the row, then rebinds only
    // that row so its look follows.
    holder.itemView.setOnClickListener { view ->
      if (view.isSelected) {
        // Removal uses Channel equality, whereas binding matches by id.
        selectedChannels.remove(channel)
      } else {
        selectedChannels.add(channel)
      }

      notifyItemChanged(position)
    }
  }

  override fun getItemCount(): Int = channels.size

  class ChannelSelectedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindView(channel: Channel, isSelected: Boolean, picasso: Picasso, logoSize: Int) {
      // Example: with logoSize 120 the request ends in "?mode=box&w=120"; rows without a non-empty
      // posterUrl skip the load.
      channel.posterUrl?.takeIf { it.isNotEmpty() }?.let { logoUrl ->
        picasso.load("${logoUrl.replaceHttp()}?mode=box&w=$logoSize")
          .into(itemView.findViewById<ImageView>(R.id.iv_channel_logo))
      }

      itemView.findViewById<TextView>(R.id.tv_channel_name).text = channel.name
      itemView.isSelected = isSelected
      itemView.findViewById<ImageView>(R.id.iv_selectable).isSelected = isSelected

      // Selected rows show the logo at full size and opacity. Unselected rows shrink it to 0.8
      // scale and fade the logo and name to 0.6 alpha, animated over 500 ms.
      if (isSelected) {
        itemView.findViewById<ImageView>(R.id.iv_channel_logo).animate()
          .scaleX(1f)
          .scaleY(1f)
          .alpha(1f)
          .withStartAction {
            itemView.findViewById<TextView>(R.id.tv_channel_name).alpha = 1f
          }
          .setDuration(DEFAULT_DURATION)
      } else {
        itemView.findViewById<ImageView>(R.id.iv_channel_logo).animate()
          .scaleX(UNSELECTED_SCALE_MULTIPLIER)
          .scaleY(UNSELECTED_SCALE_MULTIPLIER)
          .alpha(UNSELECTED_ALPHA_MULTIPLIER)
          .withStartAction {
            itemView.findViewById<TextView>(R.id.tv_channel_name).alpha =
              UNSELECTED_ALPHA_MULTIPLIER
          }
          .setDuration(DEFAULT_DURATION)
      }
    }

    fun hasName(channelName: String) =
      itemView.findViewById<TextView>(R.id.tv_channel_name).text == channelName
  }

  companion object {

    private const val DEFAULT_DURATION = 500L
    private const val UNSELECTED_ALPHA_MULTIPLIER = 0.6F
    private const val UNSELECTED_SCALE_MULTIPLIER = 0.8F
  }
}
