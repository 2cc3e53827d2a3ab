/*
 * On each emitted id, the fragment's updateEpgOfCurrentChannel is called; the id value itself is
 * not used.
 */
package ch.brironex.tv.features.livetv

import kotlinx.coroutines.flow.FlowCollector

internal class CurrentIdChangeCollector(
    private val fragment: LiveTVFragment,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.updateEpgOfCurrentChannel()
    }
}
