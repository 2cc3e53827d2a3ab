/*
 * Supplies the current wall-clock time in milliseconds since the Unix epoch.
 */
package ch.brironex.tv.analytics

import javax.inject.Inject

class DefaultTimeProvider @Inject constructor() : TimeProvider {
    override fun getCurrentTime(): Long = System.currentTimeMillis()
}
