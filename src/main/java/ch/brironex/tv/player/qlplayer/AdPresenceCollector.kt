/*
 * Maps each ad player view model state to a Boolean and passes it straight to the wrapped
 * collector.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.adplayer.AdPlayerViewModelState

import kotlinx.coroutines.flow.FlowCollector

internal class AdPresenceCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<AdPlayerViewModelState> {

    override suspend fun emit(value: AdPlayerViewModelState) {
        // True only when the state holds a non-null ad, and every upstream value gives exactly one
        // emission, repeats included.
        val isAd = value.ad != null
        collector.emit(isAd)
    }

}
