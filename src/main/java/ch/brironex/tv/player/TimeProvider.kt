/*
 * Abstracts the current time as epoch milliseconds, readable as a Joda DateTime or an HH:mm:ss
 * string.
 */
package ch.brironex.tv.player

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

private val humanReadableTimeFormatter = DateTimeFormat.forPattern("HH:mm:ss")

interface TimeProvider {
    val currentTime: Long
}

val TimeProvider.currentDateTime: DateTime
    get() = DateTime(currentTime)

val TimeProvider.humanReadableTime: String
    get() = humanReadableTimeFormatter.print(currentTime)
