/*
 * Maps each progress event to its progress duration before the range stage counts started ads.
 */
package ch.brironex.tv.player.adplayer

import ch.brironex.tv.player.model.PlaybackProgressChanged
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.Duration

/**
 * Bridge collector used in combination with [map] execution block.
 */
public class AdPlayerViewModelProjectAdsLeftProgressCollector(
    private val collector: FlowCollector<Duration>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // The unchecked cast relies on the filter stage upstream, since a value of another type
        // would throw ClassCastException here.
        this.collector.emit(
            value = (value as PlaybackProgressChanged).progress
        )
    }
}
