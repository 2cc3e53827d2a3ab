/*
 * Pushes each emitted channel id and live flag into the fragment's programs adapter.
 */
package ch.brironex.tv.features.livetv

import kotlinx.coroutines.flow.FlowCollector

internal class CurrentChannelCollector(
    private val fragment: LiveTVFragment,
) : FlowCollector<Pair<String, Boolean>> {
    override suspend fun emit(value: Pair<String, Boolean>) {
        value.apply {
            // The pair's second value is the live flag and its first value is the channel id.
            fragment.programsAdapter.isPlayerLive = second
            fragment.programsAdapter.currentChannelInPlayer = first
        }
    }
}
