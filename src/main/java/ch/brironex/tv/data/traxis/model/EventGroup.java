package ch.brironex.tv.data.traxis.model;

import java.util.List;

/**
 * A titled group of events; TimeEventGroup titles its groups with their start time.
 */
public class EventGroup {
    public final String title;
    public final List<Media> events;

    public EventGroup(String title, List<Media> events) {
        this.title = title;
        this.events = events;
    }
}
