/*
 * Horizontal time picker built from three synchronised hour lists: a scrollable main list, a lens
 * list in inverted style and an extended minute-scale list, the last two ignoring touches. setup
 * stores the contract and time provider and calls updateConfigs, which builds the shared timeList,
 * stores the normalised dates and snaps the main list to the current time. Every scroll of the
 * main list maps its pixel offset to a date time, clamps it to the active range, updates the label
 * and moves the other two lists to match. Picked times reach the contract through
 * observableSelectedDate, on day changes and when scrolling comes to rest.
 */
package ch.brironex.tv.ui.timepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.brironex.tv.ui.AndroidTimeProvider
import ch.brironex.tv.ui.CenterSmoothScroller
import ch.brironex.tv.ui.R
import ch.brironex.tv.ui.TimeProvider
import ch.brironex.tv.ui.formatHoursAndMinutes
import ch.brironex.tv.ui.displayWidth
import kotlin.math.ceil
import kotlin.properties.Delegates
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

class QlTimePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    internal var contract: QlTimePickerContract? = null
    private val deviceWidth: Int by lazy {
        resources.displayMetrics.widthPixels
    }
    private val hourItemWidth: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.time_picker_item_width)
    }
    private val extendedMinuteItemWidth: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.time_picker_single_width)
    }
    /**
     * Width of a full hour in the extended list, made of 60 minute cells; with a 10 px minute cell
     * this is 600 px.
     */
    private val extendedHourItemWidth: Int = extendedMinuteItemWidth * MINUTES_IN_HOUR.toInt()
    private val lensWidth: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.time_picker_lens_width)
    }
    var timeProvider: TimeProvider? = null
    /**
     * Stored at 00:00:00 of its day, while endDate is stored at 23:00:00; getCenteredDateTime
     * spreads this span over the pixel width of the hour list.
     */
    private var startDate: LocalDateTime = LocalDateTime(Long.MIN_VALUE)
        set(value) {
            field = value.withHourOfDay(0)
                .withMinuteOfHour(0)
                .withSecondOfMinute(0)
        }
    private var endDate: LocalDateTime = LocalDateTime(Long.MIN_VALUE)
        set(value) {
            field = value.withHourOfDay(MAX_HOURS_IN_DAY)
                .withMinuteOfHour(0)
                .withSecondOfMinute(0)
        }
    private var activeStartDate: LocalDateTime = LocalDateTime(Long.MIN_VALUE)
    /**
     * Stored at 23:59:00 of its day, so clamping in the scroll listener still allows every minute
     * of the last active day.
     */
    private var activeEndDate: LocalDateTime = LocalDateTime(Long.MIN_VALUE)
        set(value) {
            field = value.withHourOfDay(MAX_HOURS_IN_DAY)
                .withMinuteOfHour(MAX_MINUTES_IN_HOUR)
                .withSecondOfMinute(0)
        }
    private var scrolledDateTime: LocalDateTime = LocalDateTime(Long.MIN_VALUE)
    private val hourIndicatorView: RecyclerView by lazy {
        findViewById(R.id.hour_indicator)
    }
    private val invertedHourIndicatorView: RecyclerView by lazy {
        findViewById(R.id.inverted_hour_indicator)
    }
    private val extendedHourIndicatorView: RecyclerView by lazy {
        findViewById(R.id.extended_hour_indicator)
    }
    private val timeIndicatorLabel: TextView by lazy {
        findViewById(R.id.time_indicator_label)
    }
    /**
     * Reads true if the list was dragged or an hour was tapped; assigning sets both flags at once,
     * and the jump methods clear them.
     */
    internal var shouldDispatchNow: Boolean
        get() = wasDragged || wasTouched
        private set(value) {
            wasDragged = value
            wasTouched = value
        }
    private var wasDragged = false
    private var wasTouched = true

    /**
     * Each read builds a new listener; init reads it once.
     */
    private val hourIndicatorScrollListener: RecyclerView.OnScrollListener
        get() = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val targetXAxisPosition = rv.computeHorizontalScrollOffset()
                val rawDateTime = getCenteredDateTime(targetXAxisPosition)
                // Clamping keeps the label and the other two lists inside the active range even
                // while the main list overshoots.
                val centeredDateTime = rawDateTime.coerceIn(activeStartDate, activeEndDate)
                timeIndicatorLabel.text = centeredDateTime.formatHoursAndMinutes()
                val listPosition = timeList.indexOfSameDateAndHour(centeredDateTime)

                adjustPositionInExtendedHourView(listPosition, centeredDateTime)
                adjustPositionInLensView(listPosition, centeredDateTime)

                // Reports to the contract as soon as the centered time crosses into another day.
                if (!centeredDateTime.isSameDate(scrolledDateTime)) {
                    observableSelectedDate = centeredDateTime
                }

                scrolledDateTime = centeredDateTime

                // When the time was clamped, re-aligns the hour list on it, so a scroll past the
                // active range is pulled back to its edge.
                if (centeredDateTime != rawDateTime) {
                    snapToCenter(scrolledDateTime)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    wasDragged = true
                }

                // SETTLING and IDLE both pull an out-of-range position back to the active edge,
                // but only IDLE reports scrolledDateTime to the contract.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                    || newState == RecyclerView.SCROLL_STATE_SETTLING
                ) {
                    when {
                        activeStartDate.isAfter(scrolledDateTime) ->
                            snapToCenter(activeStartDate)
                        activeEndDate.isBefore(scrolledDateTime) ->
                            snapToCenter(activeEndDate)
                    }

                    if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        return
                    }

                    observableSelectedDate = scrolledDateTime
                }
            }
        }

    private fun adjustPositionInLensView(
        listPosition: Int,
        currentDateTimeOffset: LocalDateTime
    ) {
        // Places the hour cell's start at the lens center minus half a cell, then shifts it left
        // by the minute offset so the exact minute sits in the middle.
        val halfVisibleWidth = (lensWidth - hourItemWidth) / 2
        val scrollPosition = currentDateTimeOffset.getOffsetForMinutes()
        invertedHourViewLayoutManager.scrollToPositionWithOffset(
            listPosition,
            halfVisibleWidth - scrollPosition
        )
    }

    private fun adjustPositionInExtendedHourView(
        listPosition: Int,
        currentDateTimeOffset: LocalDateTime
    ) {
        // This offset already includes centering on the screen; see getOffsetForExtendedMinutes.
        val scrollPosition = currentDateTimeOffset.getOffsetForExtendedMinutes()
        extendedHourViewLayoutManager.scrollToPositionWithOffset(listPosition, scrollPosition)
    }

    /**
     * Scrolls the main list without animation so the given time sits at the screen center; with a
     * 1000 px screen, a 100 px hour cell and minute 30, the hour cell starts at 450 - 50 = 400 px.
     */
    private fun snapToCenter(currentDateTimeOffset: LocalDateTime) {
        val position = timeList.indexOfSameDateAndHour(currentDateTimeOffset)
        val halfVisibleWidth = (deviceWidth - hourItemWidth) / 2
        val scrollPosition = currentDateTimeOffset.getOffsetForMinutes()
        hourViewLayoutManager.scrollToPositionWithOffset(position, halfVisibleWidth - scrollPosition)
    }

    private fun centerScrollToPosition(selectedIndex: Int, offset: Int = 0) {
        // A fresh scroller is built from scrollerFactory for each call, copied with the requested
        // offset.
        val scroller = scrollerFactory().copy(offset = offset)
        scroller.targetPosition = selectedIndex
        hourViewLayoutManager.startSmoothScroll(scroller)
    }

    private var scrollerFactory: () -> CenterSmoothScroller = { CenterSmoothScroller(context) }

    /**
     * The inverted adapter fills the lens list; both hour adapters route clicks on active hours to
     * dispatchSelectedHour.
     */
    private val invertedHourIndicatorAdapter: HourIndicatorAdapter by lazy {
        HourIndicatorAdapter().apply {
            inverted = true
            dispatchSelectedHour = this@QlTimePickerView::dispatchSelectedHour
        }
    }

    private val hourIndicatorAdapter: HourIndicatorAdapter by lazy {
        HourIndicatorAdapter().apply {
            inverted = false
            dispatchSelectedHour = this@QlTimePickerView::dispatchSelectedHour
        }
    }

    private val extendedHourIndicatorAdapter: ExtendedHourIndicatorAdapter by lazy {
        ExtendedHourIndicatorAdapter().apply {
            minuteWidthPixels = extendedMinuteItemWidth
        }
    }

    /**
     * Handles a tap on an active hour: it marks the touch, moves scrolledDateTime to that hour's
     * start and animates the main list there.
     */
    internal fun dispatchSelectedHour(date: TimeItem, position: Int) {
        wasTouched = true
        scrolledDateTime = date.date
        centerScrollToPosition(position)
    }

    /**
     * The one list shared by all three adapters; assigning it rebinds each of them.
     */
    private var timeList: List<TimeItem> = listOf()
        set(value) {
            field = value
            hourIndicatorAdapter.timeList = field
            invertedHourIndicatorAdapter.timeList = field
            extendedHourIndicatorAdapter.timeList = field
        }

    private val invertedHourViewLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    private val hourViewLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    private val extendedHourViewLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Each assignment calls the contract, even when the new value equals the old one.
     */
    private var observableSelectedDate: LocalDateTime by Delegates.observable(LocalDateTime(Long.MIN_VALUE)) { _, _, newValue ->
        contract?.dispatchPickedTime(newValue)
    }

    // Maps the horizontal scroll offset of the hour list to the date time under the view's center
    private fun getCenteredDateTime(targetXAxisPosition: Int): LocalDateTime {
        // x is the time span between the first and last hour items, y is the pixel span between
        // their starts, and the numerator is the distance from the first cell's center to the view
        // center; Int times Long keeps the product a Long. With 72 cells of 100 px, a 71-hour span
        // and displayWidth 1000, offset 0 gives 450 px × 36 s = 4.5 hours, which is 04:30 on
        // startDate.
        val x: Long = endDate.getMillis() - startDate.getMillis()
        val y = timeList.size * hourItemWidth - hourItemWidth
        val z = (targetXAxisPosition + displayWidth / 2 - hourItemWidth / 2) * x / y
        return startDate.toDateTime().plus(z).toLocalDateTime()
    }

    private fun LocalDateTime.getOffsetForMinutes(): Int {
        val minuteOfHour = minuteOfHour
        // Pixel shift of a minute within an hour cell, rounded up: minute 30 in a 100 px cell
        // gives 50.
        return ceil(hourItemWidth * (minuteOfHour / MINUTES_IN_HOUR)).toInt()
    }

    private fun LocalDateTime.getOffsetForExtendedMinutes(): Int {
        val minuteOfHour = minuteOfHour
        val minutePosition = ceil(extendedHourItemWidth * (minuteOfHour / MINUTES_IN_HOUR)).toInt()
        // Offset that centers the minute in the extended list: with a 1000 px screen and 10 px
        // minute cells, minute 15 gives 500 - 5 - 150 = 345.
        return (deviceWidth / 2) - (extendedMinuteItemWidth / 2) - minutePosition
    }

    private fun prepareDates(config: QlTimePickerConfig) {
        startDate = config.startDate
        endDate = config.endDate
        activeStartDate = config.activeStartDate
        activeEndDate = config.activeEndDate
        // Starts the selection at the provider's current time, which updateConfigs then snaps to.
        scrolledDateTime = LocalDateTime(timeProvider?.currentTimeMillis)
    }

    // Disable user events on the indicator the listener is added to
    private fun disableTouchEvent(): RecyclerView.OnItemTouchListener {
        return object : RecyclerView.OnItemTouchListener {
            /**
             * Intercepting every event and ignoring it in onTouchEvent leaves these lists to move
             * only through the main list's scroll listener.
             */
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = true

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        }
    }

    fun setup(
        contract: QlTimePickerContract,
        timeProvider: TimeProvider = AndroidTimeProvider,
        config: QlTimePickerConfig
    ) {
        this.contract = contract
        this.timeProvider = timeProvider
        updateConfigs(config)
    }

    fun updateConfigs(config: QlTimePickerConfig) {
        // Nothing happens until a time provider is set, so setup must store it before calling
        // here. timeList is set before the dates and the snap, because snapToCenter looks up
        // positions in it.
        val currentTimeMillis = timeProvider?.currentTimeMillis ?: return
        timeList = config.generateHoursList(currentTimeMillis = currentTimeMillis)
        prepareDates(config)
        snapToCenter(scrolledDateTime)
    }

    fun jumpToDate(targetDate: LocalDate) {
        shouldDispatchNow = false
        // Keeps the year and time of the current selection and swaps only month and day; a date
        // with no matching hour item leaves the picker unchanged.
        val jumpedDate = scrolledDateTime
            .withMonthOfYear(targetDate.monthOfYear)
            .withDayOfMonth(targetDate.dayOfMonth)
        val listPosition = timeList.indexOfSameDateAndHour(jumpedDate)
        if (listPosition < 0) return
        scrolledDateTime = jumpedDate
        centerScrollToPosition(listPosition, scrolledDateTime.getOffsetForMinutes())
    }

    fun jumpToNow() {
        shouldDispatchNow = false
        // Works like jumpToDate but targets the provider's current time.
        val jumpedDate = LocalDateTime(timeProvider?.currentTimeMillis)
        val listPosition = timeList.indexOfSameDateAndHour(jumpedDate)
        if (listPosition < 0) return
        scrolledDateTime = jumpedDate
        activeStartDate.withHourOfDay(
            scrolledDateTime.hourOfDay
        ).withMinuteOfHour(
            scrolledDateTime.minuteOfHour
        )
        centerScrollToPosition(listPosition, scrolledDateTime.getOffsetForMinutes())
    }

    init {
        // Inflation has to come first, since the lazy view lookups below search the inflated
        // layout.
        LayoutInflater.from(context).inflate(R.layout.layout_time_picker, this, true)

        hourIndicatorView.apply {
            setHasFixedSize(true)
            layoutManager = hourViewLayoutManager
            adapter = hourIndicatorAdapter
            addOnScrollListener(hourIndicatorScrollListener)
        }
        extendedHourIndicatorView.apply {
            setHasFixedSize(true)
            layoutManager = extendedHourViewLayoutManager
            adapter = extendedHourIndicatorAdapter
            addOnItemTouchListener(disableTouchEvent())
        }
        invertedHourIndicatorView.apply {
            setHasFixedSize(true)
            layoutManager = invertedHourViewLayoutManager
            adapter = invertedHourIndicatorAdapter
            addOnItemTouchListener(disableTouchEvent())
        }
    }

    companion object {
        private const val MINUTES_IN_HOUR = 60.0
        private const val MAX_HOURS_IN_DAY = 23
        private const val MAX_MINUTES_IN_HOUR = 59
    }
}

/**
 * Compares calendar dates only, ignoring time of day.
 */
fun LocalDateTime.isSameDate(date: LocalDateTime): Boolean {
    return this.toLocalDate() == date.toLocalDate()
}

/**
 * Returns the index of the first item with the same date and hour, or -1 when there is none.
 */
fun List<TimeItem>.indexOfSameDateAndHour(toDate: LocalDateTime): Int{
    return indexOfFirst { item -> item.date.isSameDateAndHour(toDate) }
}

fun LocalDateTime.isSameDateAndHour(date: LocalDateTime): Boolean {
    return this.toLocalDate() == date.toLocalDate() && this.hourOfDay == date.hourOfDay
}

/**
 * Converts through toDateTime, so the local time is read in the default time zone.
 */
fun LocalDateTime.getMillis() = this.toDateTime().millis
