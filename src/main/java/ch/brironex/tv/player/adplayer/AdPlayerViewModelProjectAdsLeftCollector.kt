package ch.brironex.tv.player.adplayer

import kotlinx.coroutines.flow.FlowCollector

/**
 * Final collector application of [projectAdsLeft].
 */
public class AdPlayerViewModelProjectAdsLeftCollector(
    private val viewModel: AdPlayerViewModel
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        // Copies the current state so that every field except these two keeps its value. The first
        // element is the number of ads started so far and the second the total.
        viewModel.mutableState.value = viewModel.mutableState.value.copy(
            fastForwardAdsCurrentCount = value.first, fastForwardAdsTotalCount = value.second
        )
    }
}
