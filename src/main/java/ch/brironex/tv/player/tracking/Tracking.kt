/*
 * Immutable record of one tracking: key, pattern, Joda duration and update time, starting action,
 * optional ending action, and a paused flag.
 */
package ch.brironex.tv.player.tracking

import org.joda.time.DateTime
import org.joda.time.Duration

data class Tracking<A : ActionWithName> constructor(
        val id: Long,
        val key: TrackingKey,
        val pattern: TrackingPattern<A>,
        val duration: Duration,
        val startedBy: A,
        val updatedAt: DateTime,
        val endedBy: A? = null,
        val isPaused: Boolean = false
)
