/*
 * Builds a QlDatePickerView in a Robolectric activity with a fixed clock, a contract that records
 * every dispatched date, and a range of a week on either side of today in which only today and
 * tomorrow are active. After setup and after each tap or jump, the main looper is run idle so that
 * posted work finishes before any assertion. The tests compare the picker's selection with what
 * reached the contract.
 */
package ch.brironex.tv.ui.datepicker

import android.app.Activity
import android.os.Looper
import android.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import ch.brironex.tv.ui.R
import ch.brironex.tv.ui.TimeProvider
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QlDatePickerViewTest {

    /**
     * A fixed date keeps the results independent of the day the tests run.
     */
    private val today = LocalDate(2026, 12, 14)
    private val picked = mutableListOf<LocalDate>()

    private fun picker(): QlDatePickerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The view is inflated under a MaterialComponents theme wrapped around the activity.
        val themed = ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        return QlDatePickerView(themed).also { view ->
            activity.setContentView(view)
            view.setup(
                timeProvider = object : TimeProvider {
                    // Noon keeps the clock well inside today.
                    override val currentTimeMillis = today.toDateTimeAtStartOfDay().plusHours(12).millis
                },
                contract = object : QlDatePickerContract {
                    override fun dispatchPickedDate(selectedDate: LocalDate) { picked += selectedDate }
                },
                // A week each way; only today and tomorrow are active.
                config = QlDatePickerConfig(today.minusDays(7), today.plusDays(7), listOf(today, today.plusDays(1))),
            )
            // Runs the work posted by setup, which, as the first test shows, already dispatches
            // today.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun QlDatePickerView.tapDay(date: LocalDate) {
        val list = findViewById<RecyclerView>(R.id.date_picker_list)
        // Today is centred, so its neighbours are on screen.
        val position = (list.adapter as DatePickerAdapter).dates.indexOfFirst { it.date == date }
        // findViewHolderForAdapterPosition gives null for an item that is not laid out, so a date
        // off screen fails here.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `tapping an active day selects it and hands it to the host`() {
        val view = picker()
        // Setup alone dispatches today once, before any tap.
        assertEquals(listOf(today), picked)

        view.tapDay(today.plusDays(1))

        assertEquals(today.plusDays(1), view.getSelectedDate())
        assertEquals(listOf(today, today.plusDays(1)), picked)
    }

    @Test
    fun `an inactive day ignores taps and a jump selects without dispatching`() {
        val view = picker()
        // Yesterday is in range but inactive, so the selection stays on today.
        view.tapDay(today.minusDays(1))
        assertEquals(today, view.getSelectedDate())

        view.jumpToDate(today.plusDays(1))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(today.plusDays(1), view.getSelectedDate())
        // Only setup's dispatch is in the list, so neither the ignored tap nor the jump reached
        // the contract.
        assertEquals(listOf(today), picked)
        assertEquals(today to today.plusDays(1), view.getFirstActiveDate() to view.getLastActiveDate())
    }
}
