/*
 * Static helpers for EPG display. They format milliseconds either as hour and minute or as a
 * weekday with day and month, using the default time zone. They also load a resized image from a
 * URL into a Picasso Target.
 */
package se.melravel.tvepg.epg.misc;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class EPGUtil {

    private static final String TAG = "EPGUtil";
    private static final int dayStartsAt = 6;

    private static final DateTimeFormatter dtfShortTime = DateTimeFormat.forPattern("HH:mm");
    private static final DateTimeFormatter dtfDayTime = DateTimeFormat.forPattern("EE dd.MM");

    public static String getShortTime(long ms) {
        return dtfShortTime.print(ms);
    }

    // Day boundary is shifted so that times before dayStartsAt belong to the previous day
    public static String getDate(long ms) {
        // Subtracting 6 hours makes 03:00 on a Tuesday print as Monday's date, while 06:00 on that
        // Tuesday prints as Tuesday.
        DateTime dt = new DateTime(ms).minusHours(dayStartsAt);
        String txt = dtfDayTime.print(dt);
        return txt;
    }

    public static void loadImageInto(Picasso picasso, String url, int width, int height, Target target) {
        // centerInside scales the image to fit within width by height while keeping its aspect
        // ratio.
        picasso.load(url)
                .resize(width, height)
                .centerInside()
                .into(target);
    }
}
