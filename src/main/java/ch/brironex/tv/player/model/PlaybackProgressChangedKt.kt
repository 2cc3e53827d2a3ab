/*
 * Divides Durations into a ratio clamped to 0..1, returning null only when the divisor is null.
 */
@file:JvmName("PlaybackProgressChangedKt")

package ch.brironex.tv.player.model

import org.joda.time.Duration

operator fun Duration.div(other: Duration?): Float? {
    if (other == null) return null
    if (this <= Duration.ZERO || other == Duration.ZERO) return 0f
    if (this >= other) return 1f
    // For example, 30s / 120s gives 30000f / 120000 = 0.25.
    return millis.toFloat() / other.millis
}
