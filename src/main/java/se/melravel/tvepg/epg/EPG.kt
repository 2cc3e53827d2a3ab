/*
 * Paints the guide by hand on a Canvas: rangeStart, scrollXPx and pxPerMinute turn times into x
 * pixels, scrollYPx and rowHeight turn channel indices into y, and each draw paints the clipped
 * event rows first, then the channel column, time bar and now line on top. A GestureDetector turns
 * touches into drags, into OverScroller flings that computeScroll reads back, and into taps that
 * select an event. Every scroll ends in onScrolled, which requests the focus day for newly visible
 * channels and reports date and jump-mark changes to the scroll listener. Requests need both data
 * and a load listener.
 */
package se.melravel.tvepg.epg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import ch.brironex.tv.data.traxis.model.Channel
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.data.utils.TimeUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import org.joda.time.DateTime
import se.melravel.tvepg.epg.misc.EPGUtil

/**
 * The TV-guide grid: one row per channel of [EPGData], the channel names in a fixed column on the
 * left, a time bar on top, and each row's events laid out by their start and end times. It scrolls
 * in both directions over today ± [DAYS_OFFSET] days.
 *
 * The "focus time" is the time half an hour in from the programme area's left edge; its day is
 * the day whose events are requested for the visible channels (one day per channel at a time, as
 * [EPGData.updateData] replaces a channel's events), and the jump marks (now and 20:15) are taken
 * to its left and right.
 */
class EPG @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Null until setEPGData; while null, onDraw paints only the background and no events are
     * requested.
     */
    private var epgData: EPGData? = null
    /**
     * While null, loadLogo returns early and channel names are drawn instead; the first draw after
     * setPicasso starts the logo loads.
     */
    private var picasso: Picasso? = null

    private var clickListener: EPGClickListener? = null
    private var loadListener: EPGLoadListener? = null
    private var scrollListener: EPGScrollListener? = null

    private val density = resources.displayMetrics.density
    /**
     * The dp sizes become whole pixels once, at construction: at density 2 the column is 144 px, a
     * row 128 px, the time bar 64 px and the margin 8 px.
     */
    private val channelColumnWidth = (CHANNEL_COLUMN_WIDTH_DP * density).toInt()
    private val rowHeight = (ROW_HEIGHT_DP * density).toInt()
    private val timeBarHeight = (TIME_BAR_HEIGHT_DP * density).toInt()
    private val margin = (MARGIN_DP * density).toInt()
    /**
     * Stays a Float so positions are not rounded until drawn; at density 2 it is 8 px, so a half
     * hour spans 240 px.
     */
    private val pxPerMinute = PX_PER_MINUTE_DP * density

    private val palette = EPGColorPalette()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        // Follows the user's font scale: 14 sp at a scaled density of 2 gives 28 px.
        textSize = TEXT_SIZE_SP * resources.displayMetrics.scaledDensity
    }
    /**
     * One Rect reused for every fill and label in a draw, so nothing is allocated per event; each
     * use sets it before reading it.
     */
    private val rect = Rect()

    /** Left edge of the scrollable range: the start of the day DAYS_OFFSET days back. */
    private var rangeStart = 0L
    /**
     * Exclusive end: the start of the day DAYS_OFFSET + 1 days ahead, so the range holds 15 whole
     * days.
     */
    private var rangeEnd = 0L
    /**
     * Pixels from rangeStart to the programme area's left edge; clampScroll keeps it in
     * 0..maxScrollX.
     */
    private var scrollXPx = 0
    /**
     * Pixels of rows scrolled under the time bar; the first visible row is scrollYPx / rowHeight.
     */
    private var scrollYPx = 0

    private val scroller = OverScroller(context)
    private val gestureDetector = GestureDetector(context, GestureListener())

    /** Day last requested per channel id, so a channel is asked again only when the day changes. */
    private val requestedDays = HashMap<String, TimeUtils.DAY>()
    private val logos = HashMap<String, Bitmap>()
    /**
     * An entry marks a URL whose load has started, so each URL is requested once; onBitmapFailed
     * leaves the entry in place, so a failed URL is not asked again by this view.
     */
    private val logoTargets = HashMap<String, Target>()

    private var lastDate: String? = null
    /**
     * Last left label, right label and focus day sent to moveDay; null forces the next report.
     */
    private var lastMarks: Triple<String, String, TimeUtils.DAY>? = null

    private val timer = object : Runnable {
        override fun run() {
            updateMarks()
            invalidate()
            // Reposts itself, so it runs once a minute until triggerTimer or onDetachedFromWindow
            // removes it.
            postDelayed(this, TIMER_PERIOD_MS)
        }
    }

    init {
        setBackgroundColor(BACKGROUND_COLOR)
        // Must come first, since xForTime measures from rangeStart.
        resetRange()
        // Puts now half an hour in from the programme edge, making it the focus time; height is
        // still 0, so onSizeChanged clamps later.
        scrollXPx = xForTime(TimeUtils.currentTimeMillis() - FOCUS_OFFSET_MS)
    }

    // region members used by the guide screen

    fun setEPGData(data: EPGData) {
        epgData = data
        clampScroll()
        // Issues requests only if a load listener is already set; otherwise the first ones go out
        // on the next scroll, resize or recalculation.
        loadVisibleChannels()
        invalidate()
    }

    fun setPicasso(picasso: Picasso) {
        this.picasso = picasso
    }

    fun setEPGClickListener(listener: EPGClickListener) {
        clickListener = listener
    }

    fun setEPGLoadListener(listener: EPGLoadListener) {
        loadListener = listener
    }

    fun setEPGScrollListener(listener: EPGScrollListener) {
        scrollListener = listener
        // Clearing both makes notifyScroll send the current date and marks to the new listener at
        // once.
        lastDate = null
        lastMarks = null
        notifyScroll()
    }

    /** Draws the current data again, e.g. after events arrived. */
    fun redraw(withAnimation: Boolean) {
        if (withAnimation) postInvalidateOnAnimation() else invalidate()
    }

    /** The channel count changed (filter or collection): the scroll range is taken again. */
    fun recalculateAndRedraw(withAnimation: Boolean) {
        // A shorter channel list can leave scrollYPx past the new maximum, so it is clamped before
        // visible rows are counted.
        clampScroll()
        loadVisibleChannels()
        redraw(withAnimation)
    }

    fun scrollToChannel(channelIndex: Int) {
        // Puts the row at the top; clampScroll pulls it back near the end: 10 rows of 128 px with
        // 512 px below the time bar allow at most 768, so index 8 (1024) becomes 768.
        scrollYPx = channelIndex * rowHeight
        clampScroll()
        loadVisibleChannels()
        invalidate()
    }

    fun scrollToTop() {
        scrollToChannel(0)
    }

    /** Shows the day of [millis] at the time of day shown now. */
    fun scrollBy(millis: Long) {
        val focus = DateTime(focusTime())
        // Keeps the focus time of day and takes the date of millis: focus at 21:00 Tuesday and any
        // Thursday millis give Thursday 21:00 at the focus point.
        val target = DateTime(millis).withMillisOfDay(focus.millisOfDay)
        scrollToTime(target.millis)
    }

    /**
     * Moves the focus time to the nearest jump mark (now or 20:15) on its left when [toLeft], else
     * on its right; nothing happens when there is none.
     */
    fun jump(toLeft: Boolean) {
        val marks = marks()
        val focus = focusTime()
        val target = if (toLeft) {
            // The one-minute tolerance skips a mark at the focus itself: after jumping to 20:15, a
            // left jump needs a mark before 20:14, so it moves on instead of staying.
            marks.filter { it.first < focus - MARK_TOLERANCE_MS }.maxByOrNull { it.first }
        } else {
            marks.filter { it.first > focus + MARK_TOLERANCE_MS }.minByOrNull { it.first }
        }
        target?.let { scrollToTime(it.first) }
    }

    /** Starts (true) or stops the minute timer that moves the now line and the jump marks. */
    fun triggerTimer(start: Boolean) {
        // Removing first means repeated starts never leave two timers posted.
        removeCallbacks(timer)
        if (start) {
            // After midnight the range moves a day on; the shown time stays.
            val focus = focusTime()
            val oldStart = rangeStart
            resetRange()
            // The saved focus time is placed again against the new rangeStart, since scrollXPx is
            // measured from it.
            scrollXPx = xForTime(focus - FOCUS_OFFSET_MS)
            clampScroll()
            if (rangeStart != oldStart) {
                // Requested days are relative to today, so they are asked again for the new day.
                requestedDays.clear()
                loadVisibleChannels()
            }
            // The first tick comes a minute after starting, not at once.
            postDelayed(timer, TIMER_PERIOD_MS)
        }
    }

    fun clearMediaSelection() {
        epgData?.setSelectedMedia(null)
        invalidate()
    }

    /** Asks again for the events of every visible channel, e.g. to merge new recording states. */
    fun forceLoadVisibleChannels() {
        // Only visible channels lose their recorded day; rows off screen keep theirs and are not
        // asked again on the same day.
        visibleRows().forEach { row -> epgData?.getChannel(row)?.id?.let { requestedDays.remove(it) } }
        loadVisibleChannels()
    }

    // endregion

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The first call with a real size clamps any scroll set before layout and sends the first
        // requests for the visible rows.
        clampScroll()
        loadVisibleChannels()
    }

    override fun onDetachedFromWindow() {
        // triggerTimer(true) is needed to start the minute timer again after this.
        removeCallbacks(timer)
        super.onDetachedFromWindow()
    }

    /**
     * GestureListener.onDown returns true, so the detector claims the gesture at ACTION_DOWN and
     * the rest of it reaches this view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean =
        gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)

    override fun computeScroll() {
        // True while a fling runs; each frame copies its position, reports the scroll and asks for
        // another frame until it stops.
        if (scroller.computeScrollOffset()) {
            scrollXPx = scroller.currX
            scrollYPx = scroller.currY
            onScrolled()
            postInvalidateOnAnimation()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = epgData ?: return
        val now = TimeUtils.currentTimeMillis()
        val rows = visibleRows()

        canvas.save()
        // Clipping keeps an event scrolled partly left from painting over the channel column or
        // the time bar, which are drawn after it.
        canvas.clipRect(channelColumnWidth, timeBarHeight, width, height)
        for (row in rows) drawEvents(canvas, data, row, now)
        canvas.restore()

        for (row in rows) drawChannel(canvas, data.getChannel(row), row)
        drawTimeBar(canvas)

        // the now line over the programme area
        val nowX = screenXForTime(now)
        if (nowX >= channelColumnWidth) {
            palette.setColor(paint, NOW_LINE_COLOR)
            // The line is 2 × density wide, centred on now's x.
            canvas.drawRect(nowX - density, timeBarHeight.toFloat(), nowX + density, height.toFloat(), paint)
        }
    }

    private fun drawEvents(canvas: Canvas, data: EPGData, row: Int, now: Long) {
        // Negative for a row partly under the time bar; the clip hides that part.
        val top = rowTop(row)
        val selected = data.selectedMedia
        data.getEvents(row).forEach { event ->
            val start = event.startsAt?.millis ?: return@forEach
            val end = event.endsAt?.millis ?: return@forEach
            val left = screenXForTime(start).toInt()
            val right = screenXForTime(end).toInt()
            if (right < channelColumnWidth || left > width) return@forEach
            // First match wins, so a selected event stays highlighted while running. With now at
            // 20:30, an event 20:15–21:00 is current, while 19:00–20:30 is past because until
            // excludes the end.
            val color = when {
                selected != null && selected.id == event.id -> SELECTED_EVENT_COLOR
                now in start until end -> CURRENT_EVENT_COLOR
                end <= now -> PAST_EVENT_COLOR
                else -> EVENT_COLOR
            }
            // Each side is inset by half a margin, leaving one full margin between neighbouring
            // events and rows.
            rect.set(left + margin / 2, top + margin / 2, right - margin / 2, top + rowHeight - margin / 2)
            palette.setColor(paint, color)
            canvas.drawRect(rect, paint)
            // When the event began off screen, the label starts at the programme edge, so a
            // running event's name stays visible.
            drawText(canvas, event.name, maxOf(rect.left, channelColumnWidth) + margin, rect)
        }
    }

    private fun drawChannel(canvas: Canvas, channel: Channel, row: Int) {
        val top = rowTop(row)
        rect.set(0, top, channelColumnWidth, top + rowHeight)
        palette.setColor(paint, CHANNEL_COLOR)
        canvas.drawRect(rect, paint)
        val logo = channel.posterUrl?.let { logos[it] }
        if (logo != null) {
            val logoRect = Rect(margin, top + margin, channelColumnWidth - margin, top + rowHeight - margin)
            // Clears any shader left on the shared paint before the bitmap is drawn.
            paint.shader = null
            canvas.drawBitmap(logo, null, logoRect, paint)
        } else {
            drawText(canvas, channel.name ?: channel.id, margin, rect)
            loadLogo(channel.posterUrl)
        }
    }

    private fun drawTimeBar(canvas: Canvas) {
        rect.set(0, 0, width, timeBarHeight)
        palette.setColor(paint, TIME_BAR_COLOR)
        canvas.drawRect(rect, paint)
        // Rounds the time at the programme edge down to a half hour: 14:47 gives 14:30, which lies
        // left of the edge and is skipped, so the first label drawn is 15:00.
        val first = timeForScreenX(channelColumnWidth.toFloat())
        var t = first - first % HALF_HOUR_MS
        while (screenXForTime(t) < width) {
            val x = screenXForTime(t)
            if (x >= channelColumnWidth) {
                // The label's bounds run to the view's right edge, so drawText cuts it there.
                rect.set(x.toInt(), 0, width, timeBarHeight)
                drawText(canvas, EPGUtil.getShortTime(t), x.toInt() + margin, rect)
            }
            t += HALF_HOUR_MS
        }
    }

    /** Draws [text] left-aligned at [x], vertically centred in [bounds] and cut at its right edge. */
    private fun drawText(canvas: Canvas, text: String, x: Int, bounds: Rect) {
        // Room from x to the right edge less one margin; nothing is drawn when none is left.
        val available = bounds.right - x - margin
        if (available <= 0) return
        // Counts the characters that fit measuring forward, so long names are cut, not squeezed.
        val count = textPaint.breakText(text, true, available.toFloat(), null)
        // ascent is negative, so subtracting half of descent + ascent moves the baseline down:
        // ascent -26 and descent 7 put it 9.5 px below the centre.
        val y = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, 0, count, x.toFloat(), y, textPaint)
    }

    private fun loadLogo(url: String?) {
        val picasso = picasso ?: return
        if (url.isNullOrBlank() || logoTargets.containsKey(url)) return
        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                // Redraws so drawChannel finds the bitmap.
                logos[url] = bitmap
                invalidate()
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
        }
        // Picasso holds targets weakly, so they are kept here.
        logoTargets[url] = target
        // Requested at the drawn logo size, column and row less a margin each side: 128 × 112 px
        // at density 2.
        EPGUtil.loadImageInto(picasso, url, channelColumnWidth - 2 * margin, rowHeight - 2 * margin, target)
    }

    // region geometry

    private fun resetRange() {
        // Start of today in the default time zone.
        val today = DateTime(TimeUtils.currentTimeMillis()).withTimeAtStartOfDay()
        rangeStart = today.minusDays(DAYS_OFFSET).millis
        rangeEnd = today.plusDays(DAYS_OFFSET + 1).millis
    }

    private fun programmeWidth() = maxOf(width - channelColumnWidth, 0)

    /**
     * Jump marks, the requested day and the reported date all derive from this time.
     */
    private fun focusTime(): Long = timeForScreenX(channelColumnWidth.toFloat()) + FOCUS_OFFSET_MS

    /**
     * Content x, without column or scroll: 90 minutes after rangeStart at 8 px per minute is 720,
     * truncated to Int.
     */
    private fun xForTime(time: Long): Int = ((time - rangeStart) / MINUTE_MS.toFloat() * pxPerMinute).toInt()

    private fun screenXForTime(time: Long): Float =
        channelColumnWidth + (time - rangeStart) / MINUTE_MS.toFloat() * pxPerMinute - scrollXPx

    private fun timeForScreenX(x: Float): Long =
        rangeStart + ((x - channelColumnWidth + scrollXPx) / pxPerMinute * MINUTE_MS).toLong()

    private fun rowTop(row: Int): Int = timeBarHeight + row * rowHeight - scrollYPx

    /**
     * The largest scroll puts rangeEnd at the right edge: 15 days are 21,600 minutes, 172,800 px
     * at density 2, less the programme width.
     */
    private fun maxScrollX(): Int = maxOf(xForTime(rangeEnd) - programmeWidth(), 0)

    private fun maxScrollY(): Int {
        val count = epgData?.channelCount ?: 0
        // Zero when every row fits below the time bar.
        return maxOf(count * rowHeight - (height - timeBarHeight), 0)
    }

    private fun clampScroll() {
        // Before the first layout the size is unknown; onSizeChanged clamps then.
        if (height == 0) return
        scrollXPx = scrollXPx.coerceIn(0, maxScrollX())
        scrollYPx = scrollYPx.coerceIn(0, maxScrollY())
    }

    private fun visibleRows(): IntRange {
        val count = epgData?.channelCount ?: 0
        if (count == 0 || height <= timeBarHeight) return IntRange.EMPTY
        val first = scrollYPx / rowHeight
        // The -1 keeps out a row starting exactly at the bottom edge: height 600, time bar 64,
        // scroll 100 and 128 px rows give rows 0..4.
        val last = (scrollYPx + height - timeBarHeight - 1) / rowHeight
        return first..minOf(last, count - 1)
    }

    private fun scrollToTime(time: Long) {
        // Stops a running fling, which computeScroll would otherwise copy back over the new
        // position.
        scroller.forceFinished(true)
        scrollXPx = xForTime(time - FOCUS_OFFSET_MS)
        clampScroll()
        onScrolled()
        invalidate()
    }

    // endregion

    // region loading and listeners

    private fun focusDay(): TimeUtils.DAY =
        TimeUtils.getDayShift(DateTime(TimeUtils.currentTimeMillis()), DateTime(focusTime()))

    private fun loadVisibleChannels() {
        val data = epgData ?: return
        val listener = loadListener ?: return
        val day = focusDay()
        visibleRows().forEach { row ->
            val channelId = data.getChannel(row).id ?: return@forEach
            // The day is recorded before the request, so each channel is asked once per focus day
            // until forceLoadVisibleChannels or a new range clears its entry.
            if (requestedDays[channelId] != day) {
                requestedDays[channelId] = day
                listener.getEventsByChannel(channelId, day)
            }
        }
    }

    private fun onScrolled() {
        loadVisibleChannels()
        notifyScroll()
    }

    private fun notifyScroll() {
        val date = EPGUtil.getDate(focusTime())
        // Compares the formatted date, so onScroll fires only when the focus crosses into another
        // date.
        if (date != lastDate) {
            lastDate = date
            scrollListener?.onScroll(date)
        }
        updateMarks()
    }

    /** The jump marks around the focus time: now, and 20:15 of the focus day. */
    private fun marks(): List<Pair<Long, String>> {
        val now = TimeUtils.currentTimeMillis()
        // 20:15 on the focus date, even when the focus is past it: focus 23:50 Tuesday gives
        // Tuesday 20:15.
        val primeTime = DateTime(focusTime()).withTime(PRIME_TIME_HOUR, PRIME_TIME_MINUTE, 0, 0)
        return listOf(
            now to context.getString(ch.brironex.tv.presentation.R.string.epg_jump_mark_now),
            primeTime.millis to EPGUtil.getShortTime(primeTime.millis)
        )
    }

    private fun updateMarks() {
        val focus = focusTime()
        val marks = marks()
        // Nearest mark before the focus less tolerance, or an empty label when there is none; the
        // next line mirrors it to the right.
        val left = marks.filter { it.first < focus - MARK_TOLERANCE_MS }.maxByOrNull { it.first }?.second ?: ""
        val right = marks.filter { it.first > focus + MARK_TOLERANCE_MS }.minByOrNull { it.first }?.second ?: ""
        // The day is part of the key, so moving to another day reports even when both labels stay
        // the same.
        val current = Triple(left, right, focusDay())
        if (current != lastMarks) {
            lastMarks = current
            scrollListener?.moveDay(left, right, current.third)
        }
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            scroller.forceFinished(true)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // distanceX is the previous position minus the current one, so adding it moves the
            // content with the finger.
            scrollXPx += distanceX.toInt()
            scrollYPx += distanceY.toInt()
            clampScroll()
            onScrolled()
            invalidate()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Velocities are negated because they follow the finger while the offset grows the
            // other way; the bounds are the maxima at fling start.
            scroller.fling(
                scrollXPx, scrollYPx, -velocityX.toInt(), -velocityY.toInt(),
                0, maxScrollX(), 0, maxScrollY()
            )
            postInvalidateOnAnimation()
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val data = epgData ?: return false
            if (e.x < channelColumnWidth || e.y < timeBarHeight) return false
            // Content row under the tap: y 300, time bar 64, scroll 100 and 128 px rows give (300
            // - 64 + 100) / 128 = 2.
            val row = ((e.y - timeBarHeight + scrollYPx) / rowHeight).toInt()
            if (row !in visibleRows()) return false
            val time = timeForScreenX(e.x)
            val events = data.getEvents(row)
            // Half-open [start, end) intervals mean a tap on a boundary picks the later event.
            val index = events.indexOfFirst {
                val start = it.startsAt?.millis
                val end = it.endsAt?.millis
                start != null && end != null && time >= start && time < end
            }
            if (index < 0) return false
            val media: MediaDto = data.getEvent(row, index)
            // The selection is set and drawn before the listener is called.
            data.setSelectedMedia(media)
            invalidate()
            clickListener?.onEventClicked(row, index, media)
            return true
        }
    }

    // endregion

    companion object {
        private const val DAYS_OFFSET = 7
        private const val MINUTE_MS = 60_000L
        private const val HALF_HOUR_MS = 30 * MINUTE_MS
        private const val FOCUS_OFFSET_MS = HALF_HOUR_MS
        /**
         * Marks within a minute of the focus count as at it and are passed over by jump and
         * updateMarks.
         */
        private const val MARK_TOLERANCE_MS = MINUTE_MS
        private const val TIMER_PERIOD_MS = MINUTE_MS
        private const val PRIME_TIME_HOUR = 20
        private const val PRIME_TIME_MINUTE = 15

        private const val CHANNEL_COLUMN_WIDTH_DP = 72
        private const val ROW_HEIGHT_DP = 64
        private const val TIME_BAR_HEIGHT_DP = 32
        private const val MARGIN_DP = 4
        /**
         * 4 dp per minute makes an hour 240 dp wide.
         */
        private const val PX_PER_MINUTE_DP = 4f
        private const val TEXT_SIZE_SP = 14f

        /**
         * ARGB literals above Int.MAX_VALUE are Long in Kotlin, so toInt() keeps their 32 bits as
         * the Int colour Android takes.
         */
        private const val BACKGROUND_COLOR = 0xFF191919.toInt()
        private const val CHANNEL_COLOR = 0xFF2A2A2A.toInt()
        private const val TIME_BAR_COLOR = 0xFF0C0C0C.toInt()
        private const val EVENT_COLOR = 0xFF3F3F3F.toInt()
        private const val PAST_EVENT_COLOR = 0xFF262626.toInt()
        private const val CURRENT_EVENT_COLOR = 0xFF5A5A5A.toInt()
        private const val SELECTED_EVENT_COLOR = 0xFFD40037.toInt()
        private const val NOW_LINE_COLOR = 0xFFFFC107.toInt()
    }
}
