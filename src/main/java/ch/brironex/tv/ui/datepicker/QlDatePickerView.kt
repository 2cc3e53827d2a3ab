/*
 * Shows a horizontal, snapping list of dates and reports which date is picked to a
 * QlDatePickerContract. A drag makes SnappedDateOnScrollListener push the snapped position into
 * DatePickerAdapter, and when scrolling goes idle the adapter's date is copied into
 * observableSelectedDate. A tap goes through tappedOnDay to the same property. That property's
 * observer vibrates and dispatches only when the date changes and a drag or tap came first. setup
 * must run before updateConfigs does anything, since updateConfigs needs a time provider.
 */
package ch.brironex.tv.ui.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import ch.brironex.tv.ui.AndroidTimeProvider
import ch.brironex.tv.ui.CenterSmoothScroller
import ch.brironex.tv.ui.R
import ch.brironex.tv.ui.TimeProvider
import kotlin.properties.Delegates
import org.joda.time.LocalDate

class QlDatePickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val datePickerRecyclerView by lazy { findViewById<RecyclerView>(R.id.date_picker_list) }
    private val itemWidth by lazy { resources.getDimensionPixelSize(R.dimen.date_picker_date_width) }
    private val itemMargin by lazy { resources.getDimensionPixelSize(R.dimen.date_picker_date_margin) }
    private val deviceWidth by lazy { resources.displayMetrics.widthPixels }

    private val centeredSnapHelper = CenteredSnapHelper()
    /**
     * A tapped day comes back to tappedOnDay, so taps and drags both end in
     * observableSelectedDate.
     */
    internal val dateAdapter by lazy { DatePickerAdapter().apply { onSelectedDay = { tappedOnDay(it) } } }
    private val linearLayoutManager by lazy { LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) }
    private val snappedDateScrollListener by lazy {
        SnappedDateOnScrollListener(
            snapHelper = centeredSnapHelper,
            onSnapOnScrolled = { position -> post { dateAdapter.setSelectedDay(position) } },
            onSnapOnScrollStateIdle = { observableSelectedDate = dateAdapter.selectedDate },
            onCorrectPosition = ::centerScrollToPosition
        )
    }
    private var contract: QlDatePickerContract? = null
    /**
     * The provider is mirrored into the adapter, whose copy updateConfigs and jumpToToday go on to
     * use.
     */
    var timeProvider: TimeProvider? = null
        set(value) {
            field = value
            dateAdapter.timeProvider = value
        }

    /**
     * Each active-range bound is pushed to both the snap helper and the scroll listener, so
     * neither keeps a stale limit.
     */
    private var activeStartDateIndex: Int = 0
        set(value) {
            field = value
            centeredSnapHelper.minActivePosition = value
            snappedDateScrollListener.minActivePosition = value

        }
    private var activeEndDateIndex: Int = 0
        set(value) {
            field = value
            centeredSnapHelper.maxActivePosition = value
            snappedDateScrollListener.maxActivePosition = value
        }

    /**
     * True when either a drag or a tap happened; the setter clears both flags at once, which the
     * jump methods use so that their own selections are not dispatched.
     */
    internal var shouldDispatch: Boolean
        get() = snappedDateScrollListener.wasDragged || wasTouched
        private set(value) {
            snappedDateScrollListener.wasDragged = value
            wasTouched = value
        }

    /**
     * Starts true, so the first date set by setup is dispatched: it differs from the initial
     * value, and shouldDispatch is wasDragged or true.
     */
    private var wasTouched = true


    /**
     * The initial date is built from Long.MIN_VALUE, so the first real date counts as a change.
     */
    private var observableSelectedDate: LocalDate by Delegates.observable(LocalDate(Long.MIN_VALUE)) { _, oldValue, newValue ->
        // Only if selected date has actually changed
        if (newValue != oldValue) {
            if (shouldDispatch) {
                dispatchAndFeedbackOnSelectedDay(newValue)
            }
        }
    }
    private val scrollerFactory: () -> CenterSmoothScroller = {
        CenterSmoothScroller(context, CenterSmoothScroller.ScrollSpeed.Slow)
    }

    init {
        LayoutInflater.from(context).inflate(
            R.layout.layout_date_picker,
            this,
            true
        )

        val datePickerRecyclerView = datePickerRecyclerView

        datePickerRecyclerView.setHasFixedSize(true)

        datePickerRecyclerView.layoutManager = linearLayoutManager
        datePickerRecyclerView.adapter = dateAdapter
        // No item animator, so selection changes redraw without animation.
        datePickerRecyclerView.itemAnimator = null

        datePickerRecyclerView.attachToRecyclerViewWithListener(centeredSnapHelper, snappedDateScrollListener)
    }

    fun setup(timeProvider: TimeProvider = AndroidTimeProvider, contract: QlDatePickerContract?, config: QlDatePickerConfig) {
        this.timeProvider = timeProvider
        this.contract = contract
        updateConfigs(config)

    }

    fun updateConfigs(config: QlDatePickerConfig) {
        // With no time provider this does nothing, and nothing is listed or selected.
        timeProvider?.let {
            dateAdapter.let { datePickerAdapter ->
                datePickerAdapter.dates = config.generateDateItemList(datePickerAdapter.timeProvider!!.currentTimeMillis)

                // If no date is active, both indices become -1.
                activeStartDateIndex = datePickerAdapter.dates.indexOfFirst { it.isActive }
                activeEndDateIndex = datePickerAdapter.dates.indexOfLast { it.isActive }
                with(datePickerAdapter.selectedIndex) {
                    // The listener is told the index is already snapped before the list jumps
                    // there.
                    snappedDateScrollListener.snappedPosition = this
                    snapCenterToPosition(this)
                }
                observableSelectedDate = datePickerAdapter.selectedDate
            }
        }
    }

    fun jumpToToday() {
        shouldDispatch = false
        dateAdapter.setSelectedDayToToday()
        snapCenterToPosition(dateAdapter.selectedIndex)
        observableSelectedDate = dateAdapter.selectedDate
    }

    fun jumpToDate(date: LocalDate) {
        shouldDispatch = false
        // If the adapter rejects the date, nothing scrolls and shouldDispatch stays false.
        if (dateAdapter.setSelectedDay(date)) {
            snapCenterToPosition(dateAdapter.selectedIndex)
            observableSelectedDate = dateAdapter.selectedDate
        }
    }

    fun getFirstActiveDate(): LocalDate {
        return dateAdapter.firstActiveDate
    }

    fun getLastActiveDate(): LocalDate {
        return dateAdapter.lastActiveDate
    }

    fun getSelectedDate(): LocalDate {
        return dateAdapter.selectedDate
    }

    internal fun tappedOnDay(selectedIndex: Int) {
        wasTouched = true
        snappedDateScrollListener.snappedPosition = selectedIndex
        snapCenterToPosition(selectedIndex)
        observableSelectedDate = dateAdapter.selectedDate
    }

    private fun snapCenterToPosition(position: Int) {
        // The offset puts the item's centre at the screen centre, for example width 1080, item 100
        // and margin 20 give 540 - 50 - 10 = 480 px from the left edge.
        val scrollDistance = (deviceWidth / 2) - (itemWidth / 2) - (itemMargin / 2)
        // This jumps with no animation; centerScrollToPosition does the animated scroll the
        // listener uses for corrections.
        linearLayoutManager.scrollToPositionWithOffset(position, scrollDistance)
    }


    internal fun centerScrollToPosition(selectedIndex: Int) {
        val smoothScroller = scrollerFactory()
        smoothScroller.targetPosition = selectedIndex
        linearLayoutManager.startSmoothScroll(smoothScroller)
    }

    internal fun dispatchAndFeedbackOnSelectedDay(date: LocalDate) {
        // FLAG_IGNORE_GLOBAL_SETTING asks for the feedback even when the system haptic setting is
        // off.
        performHapticFeedback(
            HapticFeedbackConstants.VIRTUAL_KEY,
            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
        contract?.dispatchPickedDate(date)
    }

    private fun RecyclerView.attachToRecyclerViewWithListener(snapHelper: SnapHelper, scrollListener: RecyclerView.OnScrollListener) {
        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(scrollListener)
    }
}
