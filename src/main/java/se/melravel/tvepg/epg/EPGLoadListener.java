/*
 * Callback contract that asks for the events of one named channel on one day.
 */
package se.melravel.tvepg.epg;

import ch.brironex.tv.data.utils.TimeUtils;

public interface EPGLoadListener {
    void getEventsByChannel(String channel, TimeUtils.DAY day);
}
