/*
 * Extracts the progress Duration from each received PlaybackProgressChanged and forwards it; the
 * unchecked cast throws if upstream sends anything else.
 */
package ch.brironex.tv.player.adplayer

import ch.brironex.tv.player.model.PlaybackProgressChanged
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.Duration

internal class ReplayCountdownProgressCollector<T>(private val downstream: FlowCollector<Duration>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit((value as PlaybackProgressChanged).progress)
    }
}
