package ch.brironex.tv.player.adplayer

import kotlinx.coroutines.flow.FlowCollector

/**
 * Final collector application of projectSkippingAvailability.
 */
public class AdPlayerViewModelProjectSkippingAvailabilityCollector(
    private val viewModel: AdPlayerViewModel
) : FlowCollector<AdSkipAvailability> {
    override suspend fun emit(value: AdSkipAvailability) {
        // Copies the current state so that every field other than adSkipAvailability is kept.
        viewModel.mutableState.value = viewModel.mutableState.value.copy(
            adSkipAvailability = value
        )
    }
}
