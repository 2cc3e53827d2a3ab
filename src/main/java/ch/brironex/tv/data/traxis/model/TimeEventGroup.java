/*
 * Holds a time slot of media events, titled with its start time as "HH:mm" and carrying the
 * start's day of year and hour of day. One constructor takes a ready interval and event list. The
 * others build the interval from two DateTimes and start with an empty, growable list, and the
 * two-argument form leaves the channel null.
 */
package ch.brironex.tv.data.traxis.model;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Interval;

public class TimeEventGroup extends EventGroup {
    private static final String TIME_TITLE_FORMAT = "HH:mm";
    private static final String SEPARATOR_FORMAT = "EEEE, dd.MM.YY";
    public final Interval interval;
    public final int dayOfYear;
    public final int hourOfDay;
    public final String channelId;

    public TimeEventGroup(Interval interval, List<Media> events, String channelId) {
        super(interval.getStart().toString(TIME_TITLE_FORMAT), events);
        this.interval = interval;
        this.dayOfYear = interval.getStart().getDayOfYear();
        this.hourOfDay = interval.getStart().getHourOfDay();
        this.channelId = channelId;
    }

    public TimeEventGroup(DateTime start, DateTime end) {
        this(start, end, null);
    }

    public TimeEventGroup(DateTime start, DateTime end, String channelId) {
        super(start.toString(TIME_TITLE_FORMAT), new ArrayList<>());
        this.interval = new Interval(start, end);
        this.dayOfYear = start.getDayOfYear();
        this.hourOfDay = interval.getStart().getHourOfDay();
        this.channelId = channelId;
    }

    public String getFormattedSeparator() {
        return interval.getStart().toString(SEPARATOR_FORMAT);
    }

    /**
     * Joda intervals are half-open, so the start instant counts as inside and the end instant does
     * not.
     */
    public boolean contains(DateTime dateTime) {
        return interval.contains(dateTime);
    }
}
