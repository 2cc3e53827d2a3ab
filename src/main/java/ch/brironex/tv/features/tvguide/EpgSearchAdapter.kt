/*
 * Shows EPG search results in a RecyclerView. Assigning items stamps a reference time and rebinds
 * every row. onCreateViewHolder inflates the row layout and gives each holder the adapter's single
 * lazily built DateRangeFormatter. onBindViewHolder passes the item and the optional selection
 * callback to ItemVh.bind, which fills the images, text lines, temporal tag and progress bar.
 * Progress is measured against the stored reference time rather than the clock at bind time, so
 * rows bound at different moments show progress for the same instant.
 */
package ch.brironex.tv.features.tvguide

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ch.brironex.tv.common.ui.DateRangeFormatter
import ch.brironex.tv.data.epg.model.EpgSearchResultItem
import ch.brironex.tv.data.epg.model.EpgSearchResultType
import ch.brironex.tv.extension.inflate
import ch.brironex.tv.extension.loadWithPicasso
import ch.brironex.tv.extension.setOnSafeClickListener
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.picasso.GradientTransformation
import ch.brironex.tv.ui.picasso.RoundedCornerTransformation
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.squareup.picasso.Transformation
import org.joda.time.DateTime

/**
 * When onItemSelectedOn is null, rows still bind but clicks do nothing.
 */
class EpgSearchAdapter(private val onItemSelectedOn: ((EpgSearchResultItem) -> Unit)? = null) :
    RecyclerView.Adapter<EpgSearchAdapter.ItemVh>() {
    private val rangeFormatter by lazy { DateRangeFormatter() }
    /**
     * Rows only update when a new list is assigned, because the setter is what refreshes
     * timeToPopulate and calls notifyDataSetChanged.
     */
    var items: List<EpgSearchResultItem> = listOf()
        set(value) {
            field = value
            timeToPopulate = DateTime.now()
            notifyDataSetChanged()
        }

    // Reference time for the progress bars, refreshed whenever the items change
    private var timeToPopulate = DateTime.now()

    /**
     * The holder is inner so that bind can read the adapter's timeToPopulate.
     */
    inner class ItemVh(private val view: View, private val dateFormatter: DateRangeFormatter) :
        RecyclerView.ViewHolder(view) {
        val res: Resources get() = view.context.resources
        private val logo = view.findViewById<ImageView>(R.id.logo)
        private val poster = view.findViewById<ImageView>(R.id.poster)
        private val line1 = view.findViewById<TextView>(R.id.line_1)
        private val line2 = view.findViewById<TextView>(R.id.line_2)
        private val line3 = view.findViewById<TextView>(R.id.line_3)
        private val line4tag = view.findViewById<TextView>(R.id.line_4_tag)
        private val line4extra = view.findViewById<TextView>(R.id.line_4_extra)
        private val clickArea = view.findViewById<View>(R.id.click_area)
        private val progress = view.findViewById<LinearProgressIndicator>(R.id.progress)

        fun bind(item: EpgSearchResultItem, listener: ((EpgSearchResultItem) -> Unit)?) {
            logo.loadWithPicasso(url = item.channelLogoUrl, transformations = arrayOf())
            poster.loadWithPicasso(
                url = item.posterUrl,
                transformations = arrayOf<Transformation>(
                    GradientTransformation.INSTANCE,
                    RoundedCornerTransformation(
                        poster,
                        view.context.resources.getDimensionPixelSize(R.dimen.spacing_tiny)
                    )
                )
            )
            line1.text = item.channelName
            line2.text = item.title
            // With a blank secondary title, line3 is hidden and the title may use two lines;
            // otherwise the title gets one line.
            line2.maxLines = if (item.secondaryTitle.isBlank()) 2 else 1
            line3.text = item.secondaryTitle
            line3.isGone = item.secondaryTitle.isBlank()
            line4tag.text = view.context?.let { getTemporalString(it, item.type) }
            line4extra.text = dateFormatter.format(item.starts, item.ends)
            // The listener is replaced on every bind, so a recycled holder reports its current
            // item and not the one it showed before.
            clickArea.setOnSafeClickListener {
                listener?.invoke(item)
            }
            progress.isVisible = item.type == EpgSearchResultType.Live
            // Progress is set even when the bar is hidden; animate is false, so a recycled row
            // jumps straight to its value instead of animating from the old one.
            progress.setProgressCompat(item.getProgressForTime(timeToPopulate), false)
        }

        // Because the when is used as a value, it must cover every result type, so a new type
        // needs its own string branch here.
        private fun getTemporalString(context: Context, type: EpgSearchResultType) =
            when (type) {
                EpgSearchResultType.Past -> R.string.temporal_past
                EpgSearchResultType.Live -> R.string.temporal_live
                EpgSearchResultType.Future -> R.string.temporal_future
            }.run {
                context.getString(this)
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemVh {
        // Every holder receives the same rangeFormatter instance instead of building its own.
        return ItemVh(parent.inflate(R.layout.epg_search_result_item_layout, false), rangeFormatter)
    }

    override fun onBindViewHolder(holder: ItemVh, position: Int) {
        holder.bind(items[position], onItemSelectedOn)
    }

    override fun getItemCount() = items.size
}
