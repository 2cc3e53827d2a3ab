/*
 * Stores start and end times of day for two viewing windows and reports when the current window
 * ends. The fields stay null until reset() or the setters fill them, so one of those must run
 * before getNextBreak.
 */
package ch.brironex.tv.data.traxis.model;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.LocalTime;

/**
 * Viewing periods on weekdays and weekends.
 */

public class ViewingPeriods {

    public LocalTime weekdaysStart;
    public LocalTime weekdaysEnd;
    public LocalTime weekendsStart;
    public LocalTime weekendsEnd;

    public void setWeekdays(LocalTime start, LocalTime end) {
        weekdaysStart = start;
        weekdaysEnd = end;
    }

    public void reset() {
        // Default viewing periods
        weekdaysStart = new LocalTime(16, 0); // 4pm
        weekdaysEnd = new LocalTime(18, 0); // 6pm
        weekendsStart = new LocalTime(14, 0); // 2pm
        weekendsEnd = new LocalTime(18, 0); // 6pm
    }

    public void setWeekends(LocalTime start, LocalTime end) {
        weekendsStart = start;
        weekendsEnd = end;
    }

    /**
     * Picks one window by day of week and returns null when the time of day is before its start or
     * after its end. Otherwise it returns the window end on now's date and zone, so 17:10 in a
     * 16:00–18:00 window gives 18:00 that day, and exactly 18:00 also gives 18:00.
     */
    public DateTime getNextBreak(DateTime now) {
        final LocalTime localTime = new LocalTime(now);
        final boolean isWeekday = isWeekend(now.getDayOfWeek());
        final LocalTime windowStart = (isWeekday) ? weekendsStart : weekdaysStart;
        if (localTime.isBefore(windowStart)) {
            return null;
        }
        final LocalTime windowEnd = (isWeekday) ? weekendsEnd : weekdaysEnd;
        if (localTime.isAfter(windowEnd)) {
            return null;
        }
        return windowEnd.toDateTime(now);
    }

    public DateTime getNextBreak() {
        return getNextBreak(DateTime.now());
    }

    private static boolean isWeekend(int dow) {
        return dow == DateTimeConstants.FRIDAY || dow == DateTimeConstants.SATURDAY;
    }
}
