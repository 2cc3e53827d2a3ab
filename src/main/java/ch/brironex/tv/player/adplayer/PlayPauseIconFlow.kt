/*
 * Turns a flow of player states into a flow of drawable resource IDs; each collection collects the
 * source through IconCollector, which forwards one icon per state.
 */
package ch.brironex.tv.player.adplayer

import ch.brironex.tv.presentation.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each player state to the icon of the play/pause button.
 */
class PlayPauseIconFlow(private val source: Flow<AdPlayerViewModelState>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(IconCollector(collector))
    }

    class IconCollector(private val collector: FlowCollector<Int>) : FlowCollector<AdPlayerViewModelState> {
        /**
         * A paused state shows the play icon and any other state the pause icon, so the button
         * offers the opposite action.
         */
        override suspend fun emit(value: AdPlayerViewModelState) = collector.emit(
                if (value.isPaused) R.drawable.ic_player_play_outline
                else R.drawable.ic_player_pause_outline
        )
    }
}
