/*
 * Abstracts the current instant as a Joda DateTime and as epoch milliseconds.
 */
package ch.brironex.tv.data.utils

import org.joda.time.DateTime

interface TimeProvider {
    val now: DateTime
    val currentTimeMillis: Long
}
