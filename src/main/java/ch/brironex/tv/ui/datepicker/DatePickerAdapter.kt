/*
 * Binds DatePickerItem rows as cards and tracks one selected date. Setting dates selects today's
 * entry, so timeProvider must be set first and the list must contain today. Selection is keyed by
 * date: selectedIndex is recomputed from dates on each read, and every change to selectedDate
 * rebinds both the old and the new row. Clicks on active cards update the selection and report its
 * index through onSelectedDay.
 */
package ch.brironex.tv.ui.datepicker

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.brironex.tv.ui.R
import ch.brironex.tv.ui.TimeProvider
import ch.brironex.tv.ui.dayAndMonth
import ch.brironex.tv.ui.dayOfTheWeek
import ch.brironex.tv.ui.inflate
import com.google.android.material.card.MaterialCardView
import org.joda.time.LocalDate

class DatePickerAdapter : RecyclerView.Adapter<DatePickerAdapter.DatePickerDateViewHolder>() {
    /**
     * Holds today's date, derived from timeProvider; isToday and isInThePast compare against it.
     */
    private var todayDate: LocalDate? = null
    var timeProvider: TimeProvider? = null
        set(value) {
            field = value
            todayDate = LocalDate(value?.currentTimeMillis)
        }

    var onSelectedDay: (position: Int) -> Unit = {}

    var selectedDate: LocalDate = LocalDate(Long.MIN_VALUE)
        set(value) {
            // Notifying at the old index before assigning and at the new index after it lets the
            // previous card lose its selected state and the new card gain it.
            notifyItemChanged(selectedIndex)
            field = value
            notifyItemChanged(selectedIndex)
        }

    /**
     * Returns -1 when selectedDate is not in dates, for example before dates is first set.
     */
    val selectedIndex: Int
        get() = dates.indexOfFirst { it.date == selectedDate }

    var dates: List<DatePickerItem> = listOf()
        set(value) {
            field = value

            // first throws NoSuchElementException when no item equals todayDate, including when
            // timeProvider is unset.
            selectedDate = value.first { isToday(it) }.date
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DatePickerDateViewHolder {
        return DatePickerDateViewHolder(parent.inflate(R.layout.layout_date_item, false))
    }

    override fun onBindViewHolder(holder: DatePickerDateViewHolder, position: Int) {
        val item = dates[position]
        holder.bind(item, selectedDate == item.date)
        holder.itemView.setOnClickListener {
            // Inactive dates neither change the selection nor call onSelectedDay.
            if (!item.isActive) return@setOnClickListener
            selectedDate = item.date
            onSelectedDay(selectedIndex)
        }
    }

    override fun getItemCount(): Int = dates.size

    fun setSelectedDay(position: Int) {
        // Negative positions, such as -1 from selectedIndex, leave the selection unchanged.
        if (position >= 0) {
            selectedDate = dates[position].date
        }
    }

    fun setSelectedDayToToday() {
        selectedDate = dates[dates.indexOfFirst { isToday(it) }].date
    }

    /**
     * Returns false and keeps the current selection when date is absent from dates.
     */
    fun setSelectedDay(date: LocalDate): Boolean {
        val index = dates.indexOfFirst { it.date == date }
        val found = index >= 0
        if (found) {
            selectedDate = dates[index].date
        }
        return found
    }

    inner class DatePickerDateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val dayOfTheWeek: TextView by lazy {
            itemView.findViewById(R.id.date_picker_day_of_the_week)
        }

        private val dayOfTheMonth: TextView by lazy {
            itemView.findViewById(R.id.date_picker_day_of_the_month)
        }

        fun bind(item: DatePickerItem, isSelected: Boolean) {
            styleByDatePickerItem(item, isSelected)
            dayOfTheWeek.text = item.date.dayOfTheWeek()
            // Today's card shows the today string instead of its day and month.
            dayOfTheMonth.text =
                if (!isToday(item)) item.date.dayAndMonth() else itemView.context.getString(R.string.date_picker_today)
        }

        private fun styleByDatePickerItem(date: DatePickerItem, isSelected: Boolean) {
            applyStyleToDatePickerItem(itemView as MaterialCardView, date, isSelected)
            applyStyleToDatePickerTextView(dayOfTheWeek, date)
            applyStyleToDatePickerTextView(dayOfTheMonth, date)
        }

        private fun applyStyleToDatePickerItem(
            card: MaterialCardView,
            date: DatePickerItem,
            isSelected: Boolean
        ) {
            // The selected, today and active states are set as view state flags before the
            // background is applied.
            card.isSelected = isSelected
            card.isCheckable = isToday(date)
            card.isActivated = date.isActive
            card.setBackgroundResource(R.drawable.bg_date_picker_item)
        }

        @Suppress("UseCompatLoadingForColorStateLists")
        private fun applyStyleToDatePickerTextView(textView: TextView, date: DatePickerItem) {
            textView.setTextColor(itemView.context.getColorStateList(R.color.text_color_date_picker_item))
            // Dates before today are flagged through the hovered state.
            textView.isHovered = isInThePast(date)
        }
    }

    /**
     * Throws when no item is active; lastActiveDate behaves the same way.
     */
    val firstActiveDate: LocalDate
        get() = dates.first { it.isActive }.date

    val lastActiveDate: LocalDate
        get() = dates.last { it.isActive }.date

    private fun isToday(it: DatePickerItem) = it.date == todayDate

    private fun isInThePast(date: DatePickerItem) = date.date.isBefore(todayDate)
}
