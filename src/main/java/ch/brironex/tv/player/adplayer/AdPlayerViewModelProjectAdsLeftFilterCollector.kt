/*
 * Passes on only PlaybackProgressChanged values from an untyped stream and drops anything else;
 * AdPlayerViewModelProjectAdsLeftFilterFlow installs it.
 */
package ch.brironex.tv.player.adplayer

import ch.brironex.tv.player.model.PlaybackProgressChanged
import kotlinx.coroutines.flow.FlowCollector

/**
 * Bridge collector used in combination with [filterIsInstance] execution block.
 */
public class AdPlayerViewModelProjectAdsLeftFilterCollector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Later stages cast to PlaybackProgressChanged, so this check keeps them from failing.
        if (value is PlaybackProgressChanged) {
            this.collector.emit(
                value = value
            )
        }
    }
}
