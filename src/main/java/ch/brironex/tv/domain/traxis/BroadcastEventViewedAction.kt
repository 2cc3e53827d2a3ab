/*
 * Writes a viewed broadcast event as one self-closing XML element with a UTC timestamp, the
 * escaped event id and the duration.
 */
package ch.brironex.tv.domain.traxis

import com.google.common.xml.XmlEscapers

import org.joda.time.Duration

class BroadcastEventViewedAction(eventId: String, duration: Long) : Action(eventId) {
    /**
     * The constructor argument is in milliseconds, so 90000 prints as PT90S in the duration
     * attribute.
     */
    private val mDuration: Duration = Duration(duration)

    override fun toString(): String {
        return "<BroadcastEventViewedAction " +
                "timestamp=\"" + RequestUtils.formatUTCDate(mTimestamp) + "\" " +
                "eventId=\"" + XmlEscapers.xmlAttributeEscaper().escape(mResourceId) + "\" " +
                "duration=\"" + mDuration + "\" " +
                "/>"
    }
}
