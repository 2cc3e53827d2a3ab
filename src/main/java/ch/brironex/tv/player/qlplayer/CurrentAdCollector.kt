/*
 * Maps each player view model state to its current video ad and emits it downstream.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.domain.model.Ad

import kotlinx.coroutines.flow.FlowCollector

internal class CurrentAdCollector(
    private val collector: FlowCollector<Ad?>
) : FlowCollector<QlPlayerViewModelState> {

    override suspend fun emit(value: QlPlayerViewModelState) {
        // Null when either the player state or its current ad is absent, and these nulls are
        // emitted, not skipped.
        val currentAd = value.playerState?.currentVideoAd
        collector.emit(currentAd)
    }

}
