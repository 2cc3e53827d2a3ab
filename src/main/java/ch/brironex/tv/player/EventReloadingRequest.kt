/*
 * Pairs a channel ID with a date to request reloading events.
 */
package ch.brironex.tv.player

import org.joda.time.DateTime

data class EventReloadingRequest(
    val channelID: String,
    val date: DateTime
)
