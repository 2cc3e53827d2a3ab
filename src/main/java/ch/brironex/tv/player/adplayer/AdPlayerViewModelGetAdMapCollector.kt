/*
 * Forwards each emitted state's ad, which may be null, to a wrapped collector, acting as the map
 * step used by AdPlayerViewModelGetAdMapFlow.
 */
package ch.brironex.tv.player.adplayer

import ch.brironex.tv.domain.model.Ad
import kotlinx.coroutines.flow.FlowCollector

/**
 * Bridge collector mapping [AdPlayerViewModelState] emitted items into [Ad].
 */
public class AdPlayerViewModelGetAdMapCollector(
    private val collector: FlowCollector<Ad?>
) : FlowCollector<AdPlayerViewModelState> {
    override suspend fun emit(value: AdPlayerViewModelState) {
        this.collector.emit(
            value = value.ad
        )
    }
}
