package ch.brironex.tv.player.adplayer

import kotlinx.coroutines.flow.FlowCollector

internal class ReplayAdCountdownCollector(
    private val model: AdPlayerViewModel
) : FlowCollector<Pair<Boolean, Int>> {
    override suspend fun emit(value: Pair<Boolean, Int>) {
        // The first value is the countdown's visibility and the second is seconds remaining.
        val (isVisible, remainingSeconds) = value
        // All other state fields keep their current values.
        model.mutableState.value = model.mutableState.value.copy(
            replayCountdownVisible = isVisible,
            replayCountdownValue = remainingSeconds
        )
    }
}
