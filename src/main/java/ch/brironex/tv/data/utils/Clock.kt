/*
 * Reads wall-clock milliseconds and monotonic nanoseconds fresh on each access; start() stores the
 * current nanosecond reading in a private field.
 */
package ch.brironex.tv.data.utils

import javax.inject.Inject

class Clock @Inject constructor() {
    private var startInNanos: Long = 0L

    val currentTimeMillis: Long
        get() = System.currentTimeMillis()

    val currentTimeNanos: Long
        get() = System.nanoTime()

    fun start() {
        startInNanos = currentTimeNanos
    }
}
