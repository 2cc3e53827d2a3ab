/*
 * Callback contract that receives scroll directions as strings and day moves that name a channel,
 * an event and a day.
 */
package se.melravel.tvepg.epg;

import ch.brironex.tv.data.utils.TimeUtils;

public interface EPGScrollListener {
    void onScroll(String direction);
    void moveDay(String channel, String event, TimeUtils.DAY day);
}
