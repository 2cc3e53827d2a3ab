package ch.brironex.tv.features.search.advanced.model

import org.joda.time.DateTime

/**
 * The start and end of a broadcast event, as shown in search results.
 */
data class EventTime(val start: DateTime, val end: DateTime)
