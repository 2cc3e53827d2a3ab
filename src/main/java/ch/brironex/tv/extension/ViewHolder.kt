package ch.brironex.tv.extension

import android.content.res.Resources
import androidx.recyclerview.widget.RecyclerView

/**
 * The resources of the holder's item view.
 */
val RecyclerView.ViewHolder.resources: Resources
    get() = itemView.resources
