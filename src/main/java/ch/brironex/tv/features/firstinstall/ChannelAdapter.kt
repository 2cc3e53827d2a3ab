/*
 * Shows an array of strings as a RecyclerView list: onCreateViewHolder inflates one row layout,
 * and onBindViewHolder writes the string at each position into that row's name TextView.
 */
package ch.brironex.tv.features.firstinstall

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.brironex.tv.extension.inflate
import ch.brironex.tv.presentation.R

class ChannelAdapter(private val items: Array<String>) : RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        return ChannelViewHolder(parent.inflate(R.layout.first_install_channel_list_item))
    }

    /**
     * The row count is the array length, so an empty array shows no rows.
     */
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        holder.name.text = items[position]
    }

    class ChannelViewHolder(view: View) :RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
    }
}
