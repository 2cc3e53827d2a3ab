package ch.brironex.tv.player.adplayer

import kotlinx.coroutines.flow.FlowCollector

private class ReplayAdCountdownCollector(
    private val model: AdPlayerViewModel
) : FlowCollector<Pair<Boolean, Int>> {
    override suspend fun emit(value: Pair<Boolean, Int>) {
        // The first value is skippability and the second is seconds remaining.
        val (isSkippable, remainingSeconds) = value
        // All other state fields keep their current values.
        model.state.value = model.state.value.copy(
            isSkipAvailable = isSkippable,
            secondsUntilSkippable = remainingSeconds
        )
    }
}
