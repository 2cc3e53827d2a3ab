package ch.brironex.tv.player

/**
 * A simple implementation of TimeProvider that uses the system's currentTimeMillis.
 */
internal object AndroidTimeProvider : TimeProvider {
    // Wall-clock milliseconds since the Unix epoch; it can jump when the system clock changes.
    override val currentTime: Long
        get() = System.currentTimeMillis()
}
