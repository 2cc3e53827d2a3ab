package ch.brironex.tv.features.livetv

import ch.brironex.tv.data.traxis.model.Recording

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector used in setUpViewModels.
 * Forwards recording indicator updates to AllChannelsViewModel.
 */
class RecordingsIndicatorsCollector(private val fragment: LiveTVFragment) : FlowCollector<Map<String, Recording>> {

    override suspend fun emit(value: Map<String, Recording>) {
        // Every emitted map is passed as a whole, including empty maps, and nothing is merged
        // here.
        fragment.allChannelsViewModel.recordingsIndicators = value
    }
}
