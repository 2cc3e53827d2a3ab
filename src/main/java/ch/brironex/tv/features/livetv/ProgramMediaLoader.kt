package ch.brironex.tv.features.livetv

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector used in keepRecordingStatusSynced.
 * Requests media loading for each emitted channel ID.
 */
class ProgramMediaLoader(private val fragment: LiveTVFragment) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Runs once per emitted channel ID, and duplicates are not filtered out.
        fragment.allChannelsViewModel.loadMediaForProgram(value)
    }
}
