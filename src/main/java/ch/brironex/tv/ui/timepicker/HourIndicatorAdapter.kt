/*
 * Binds a list of TimeItem hours to clickable hour cells in a RecyclerView, drawn in a normal or
 * an inverted style. The owner sets timeList and inverted, and each of them rebinds every row when
 * assigned. It also supplies dispatchSelectedHour, which is called only when an active cell is
 * clicked.
 */
package ch.brironex.tv.ui.timepicker

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.brironex.tv.ui.R
import ch.brironex.tv.ui.inflate

class HourIndicatorAdapter : RecyclerView.Adapter<HourIndicatorAdapter.HourIndicatorViewHolder>() {

    var inverted: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var dispatchSelectedHour: (item: TimeItem, position: Int) -> Unit = { _, _ -> }
    var timeList = listOf<TimeItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = timeList.size

    override fun onBindViewHolder(holder: HourIndicatorViewHolder, position: Int) {
        val item = timeList[position]
        holder.bind(item)
        holder.itemView.setOnClickListener {
            // Inactive hours swallow the click, so only items with isActive reach
            // dispatchSelectedHour; item and position are the ones captured when the row was
            // bound.
            if (!item.isActive) return@setOnClickListener
            dispatchSelectedHour.invoke(item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HourIndicatorViewHolder(parent.inflate(R.layout.layout_time_picker_hour_item, false))

    inner class HourIndicatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val hourLabel by lazy { itemView.findViewById<TextView>(R.id.day_time) }

        @SuppressLint("UseCompatLoadingForColorStateLists")
        fun bind(item: TimeItem) {
            hourLabel.setBackgroundResource(generateBackground(item))
            hourLabel.setTextColor(itemView.context.getColorStateList(R.color.text_color_time_picker_item))
            // isSelected and isActivated feed the color state list set just above, so the text
            // color follows the inverted style and whether the hour is active.
            hourLabel.isSelected = inverted
            hourLabel.isActivated = item.isActive

            // Gives the bare hour, "0" to "23", with no padding.
            val itemText: String = item.date.hourOfDay.toString()
            val startOfDay = item.isStartOfDay
            // The day-change marker shows no hour text unless inverted
            hourLabel.text = if (inverted || !startOfDay) itemText else null
        }

        private fun generateBackground(item: TimeItem) =
            if (!inverted && item.isStartOfDay) R.drawable.bg_time_picker_changing_day
            else R.drawable.bg_time_picker_hour
    }
}
