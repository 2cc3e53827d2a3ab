/*
 * Supplies the current time as a Long to the analytics timers.
 */
package ch.brironex.tv.analytics

interface TimeProvider {
    fun getCurrentTime(): Long
}
