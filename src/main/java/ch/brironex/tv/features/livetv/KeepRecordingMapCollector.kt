package ch.brironex.tv.features.livetv

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector used in keepRecordingStatusSynced.
 * Maps a mediaId to a channelId by looking up the matching program in the adapter.
 */
class KeepRecordingMapCollector(
    private val collector: FlowCollector<String>,
    private val fragment: LiveTVFragment
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Prefix match where the first hit wins, and a null mediaId never matches.
        val channelId = fragment.programsAdapter.currentList
            .firstOrNull { it.mediaInfo.mediaId?.startsWith(value) == true }
            ?.channelInfo?.channelId
        // Unmatched values are dropped, so downstream may receive fewer emissions.
        if (channelId != null) {
            collector.emit(channelId)
        }
    }
}
