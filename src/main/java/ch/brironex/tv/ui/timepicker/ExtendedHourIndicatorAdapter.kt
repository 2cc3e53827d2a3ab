/*
 * Supplies a RecyclerView with one ruler row per TimeItem. Each bind clears the row's time
 * container and rebuilds 60 marks, one per minute from 0 to 59. Minute 0 shows the hour label,
 * minute 30 a half-hour mark, other multiples of five taller ticks, and the rest short ticks.
 * minuteWidthPixels must be set before holders are created, because each holder copies it once.
 */
package ch.brironex.tv.ui.timepicker

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.brironex.tv.ui.R
import ch.brironex.tv.ui.inflate

class ExtendedHourIndicatorAdapter :
    RecyclerView.Adapter<ExtendedHourIndicatorAdapter.HourMinuteViewHolder>() {

    /**
     * Holders created before this changes keep the old width.
     */
    var minuteWidthPixels = 0

    var timeList: List<TimeItem> = emptyList()
        set(value) {
            field = value
            // Any new list redraws every row.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = HourMinuteViewHolder(
        parent.inflate(R.layout.layout_hour_minute_item, false),
        minuteWidthPixels
    )

    override fun onBindViewHolder(holder: HourMinuteViewHolder, position: Int) {
        holder.bindView(timeList[position])
    }

    override fun getItemCount() = timeList.size


    inner class HourMinuteViewHolder(
        itemView: View,
        private val minuteWidthPixels: Int
    ) : RecyclerView.ViewHolder(itemView) {

        private val heightItemInPixels = itemView.context.resources
            .getDimensionPixelSize(R.dimen.time_picker_extended_hour_height)

        /**
         * Integer division applies here: a 42px row gives 21px five-minute ticks and 10px minute
         * ticks.
         */
        private val fiveMinuteMarkHeight = heightItemInPixels / FIVE_MINUTES_MARK_HEIGHT_DIVIDER

        private val minuteMarkHeight = heightItemInPixels / ONE_MINUTE_MARK_HEIGHT_DIVIDER

        private val timeView by lazy { itemView.findViewById<ViewGroup>(R.id.time) }

        fun bindView(time: TimeItem) {
            // Holders are recycled, so old marks must be removed or the new hour's 60 marks would
            // be appended after the previous ones.
            timeView.removeAllViews()
            oneHourMarksVector(time.date.hourOfDay.toString())
        }

        // One mark per minute: hour label, half-hour, five-minute and plain minute ticks
        private fun oneHourMarksVector(hour: String) {
            val vector = mutableListOf<Mark>()
            (0..MAX_MINUTES_IN_HOUR).forEach { minute ->
                val mark = when (minute) {
                    // This frame wraps the label, so its width follows the text rather than
                    // minuteWidthPixels.
                    0 -> Mark(markFrame(FrameLayout.LayoutParams.WRAP_CONTENT), hourMark(hour))
                    // Matched before the modulo test, so minute 30 gets the half-hour mark and not
                    // a five-minute tick.
                    HALF_HOUR_MARK_VALUE -> Mark(markFrame(minuteWidthPixels), halfHourMark())
                    else -> when (minute % FIVE_MINUTES_MARK_VALUE) {
                        // Minute 15 gives 15 % 5 == 0, a five-minute tick; minute 31 falls through
                        // to a plain minute tick.
                        0 -> Mark(markFrame(minuteWidthPixels), fiveMinutesMark())
                        else -> Mark(markFrame(minuteWidthPixels), minutesMark())
                    }
                }

                // Every branch above supplies a view, so this always adds one child.
                mark.view?.let {
                    mark.frame.addView(it)
                }
                // Frames are added in minute order, so the container's children run from 0 to 59.
                timeView.addView(mark.frame)
                vector.add(mark)
            }

        }

        private fun fiveMinutesMark(): View = ImageView(itemView.context).apply {
            setBackgroundResource(R.drawable.ic_five_minute_mark)
            layoutParams = markLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, fiveMinuteMarkHeight)
        }

        private fun minutesMark(): View = ImageView(itemView.context).apply {
            setBackgroundResource(R.drawable.ic_minute_mark)
            layoutParams = markLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, minuteMarkHeight)

        }

        private fun halfHourMark(): View = ImageView(itemView.context).apply {
            setBackgroundResource(R.drawable.ic_half_hour_mark)
            // The mark is a square one minute wide, unlike the ticks, which wrap their width and
            // take a fraction of the row height.
            layoutParams = markLayoutParams(minuteWidthPixels, minuteWidthPixels)
        }

        private fun hourMark(hour: String) = TextView(itemView.context).apply {
            setTextAppearance(R.style.TimePickerTextAppearanceHourExtended)
            text = hour
            layoutParams = markLayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }

        private fun markFrame(markWidth: Int) = FrameLayout(itemView.context).apply {
            // Frame height wraps its mark, so the tallest mark sets the row content height.
            layoutParams = FrameLayout.LayoutParams(markWidth, FrameLayout.LayoutParams.WRAP_CONTENT)
        }

        private fun markLayoutParams(width: Int, height: Int): FrameLayout.LayoutParams {
            val layoutParams = FrameLayout.LayoutParams(width, height)
            // Centers the mark inside its minute-wide frame.
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            return layoutParams
        }
    }

    private data class Mark(
        val frame: FrameLayout,
        val view: View?
    )

    companion object {
        /**
         * This is the inclusive upper bound of 0..59, giving 60 marks per row.
         */
        private const val MAX_MINUTES_IN_HOUR = 59
        private const val HALF_HOUR_MARK_VALUE = 30
        private const val FIVE_MINUTES_MARK_VALUE = 5

        private const val FIVE_MINUTES_MARK_HEIGHT_DIVIDER = 2
        private const val ONE_MINUTE_MARK_HEIGHT_DIVIDER = 4
    }
}
