/*
 * Converts between a five-field cron string (minute, hour, day of month, month, day of week) and
 * the time of day and day list it schedules, compares day sets with fixed ones, and rounds
 * durations. Parsing splits on whitespace into at most five fields, so the fifth keeps any
 * trailing text. It falls back to an empty day list or the current time when fields are missing or
 * are wildcards.
 */
package ch.brironex.tv.data.utils;

import com.google.common.base.CharMatcher;
import com.google.common.base.Splitter;
import com.google.common.primitives.Ints;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;

public final class CronUtils {
    public static final int[] ALL_DAYS = new int[]{0, 1, 2, 3, 4, 5, 6};
    public static final int[] WEEKDAYS = new int[]{1, 2, 3, 4, 5};
    public static final int[] WEEKENDS = new int[]{0, 6}; // Sunday = 0 in cron
    private static final int WEEK_LEN = 7;
    private static final int NUM_FIELDS = 5;
    private static final int MINUTE_INDEX = 0;
    private static final int HOUR_INDEX = 1;
    private static final int DAY_INDEX = 2;
    private static final int MONTH_INDEX = 3;
    private static final int WEEKDAY_INDEX = 4;

    /**
     * Day of month and month are always wildcards, and hour and minute are not zero-padded, so
     * 20:30 with WEEKDAYS gives "30 20 * * 1,2,3,4,5".
     */
    public static String cronStringFor(LocalTime viewingTime, int[] viewingDays) {
        return String.format("%s %s %s %s %s", String.valueOf(viewingTime.getMinuteOfHour()),
                String.valueOf(viewingTime.getHourOfDay()), "*", "*", Ints.join(",", viewingDays));
    }

    public static int[] getWeekdaysFromInterval(String interval) {
        List<String> parts = Splitter.on(CharMatcher.whitespace())
                .limit(NUM_FIELDS)
                .omitEmptyStrings()
                .trimResults()
                .splitToList(interval);
        int[] days;
        if (parts.size() == NUM_FIELDS && !"*".equals(parts.get(WEEKDAY_INDEX))) {
            List<String> daysStr = Splitter.on(',')
                    .limit(WEEK_LEN)
                    .omitEmptyStrings()
                    .trimResults()
                    .splitToList(parts.get(WEEKDAY_INDEX));
            days = new int[daysStr.size()];
            for (int i = 0, len = daysStr.size(); i < len; i++) {
                // Each entry must be a plain number; a range such as "1-5" makes parseInt throw
                // NumberFormatException.
                days[i] = Integer.parseInt(daysStr.get(i));
            }
        } else {
            days = new int[0];
        }
        return days;
    }

    public static LocalTime getTimeFromInterval(String interval) {
        List<String> parts = Splitter.on(CharMatcher.whitespace())
                .limit(NUM_FIELDS)
                .omitEmptyStrings()
                .trimResults()
                .splitToList(interval);
        // "30 20 * * 1" gives 20:30, while a wildcard or too few fields gives the current UTC time
        // of day.
        if (parts.size() == NUM_FIELDS && !"*".equals(parts.get(MINUTE_INDEX))
                && !"*".equals(parts.get(HOUR_INDEX))) {
            int minute = Integer.parseInt(parts.get(MINUTE_INDEX));
            int hour = Integer.parseInt(parts.get(HOUR_INDEX));
            return new LocalTime(hour, minute);
        } else {
            return DateTime.now(DateTimeZone.UTC).toLocalTime();
        }
    }

    @SuppressWarnings("PMD")
    public static LocalTime getTimeFromInterval(String interval, DateTimeZone tz) {
        // cron strings are in UTC but getTimeFromInterval() returns a value parsed as UTC,
        // so convert it to the provided timezone (usually viewer's local)
        LocalTime t = getTimeFromInterval(interval);
        // Today's date is used, so the offset follows daylight saving on the day of the call:
        // 20:30 UTC becomes 21:30 in a UTC+1 zone.
        DateTime dateTimeInUTC = t.toDateTimeToday(DateTimeZone.UTC);
        DateTime dateTimeInLocal = dateTimeInUTC.withZone(tz);
        return dateTimeInLocal.toLocalTime();
    }

    public static boolean isWeekdays(int[] days) {
        return isSameArray(days, WEEKDAYS);
    }

    public static boolean isWeekends(int[] days) {
        return isSameArray(days, WEEKENDS);
    }

    public static boolean isAllDays(int[] days) {
        return isSameArray(days, ALL_DAYS);
    }

    /**
     * Sorted copies make the comparison ignore order and leave the callers' arrays untouched; null
     * or a different length gives false, and duplicates count, so {1,1,2,3,4} does not match
     * WEEKDAYS.
     */
    private static boolean isSameArray(int[] a1, int[] a2) {
        boolean isSame = a1 != null && a2 != null && a1.length == a2.length;
        if (isSame) {
            int[] a1sorted = Arrays.copyOf(a1, a1.length);
            int[] a2sorted = Arrays.copyOf(a2, a2.length);
            Arrays.sort(a1sorted);
            Arrays.sort(a2sorted);
            for (int i = 0; i < a1sorted.length && isSame; i++) {
                isSame &= a1sorted[i] == a2sorted[i];
            }
        }
        return isSame;
    }

    public static int roundedDurationInSeconds(DateTime startTime, DateTime endTime) {
        // The millisecond difference is truncated to whole seconds, then a partial minute is
        // rounded up: 90 s leaves rem 30 and returns 120. A negative difference has no positive
        // remainder and comes back unrounded.
        int duration = (int) ((endTime.getMillis() - startTime.getMillis()) / 1000);
        int rem = duration % 60;
        int roundUp = rem > 0 ? (60 - rem) : 0;
        return duration + roundUp;
    }
}
