package ch.brironex.tv.features.livetv

import ch.brironex.tv.features.livetv.model.ProgramItem

/**
 * Callback used by the programs adapter.
 * Requests data for the given program item.
 */
class ProgramsAdapterRequestData(private val fragment: LiveTVFragment) : (ProgramItem) -> Unit {

    override fun invoke(programItem: ProgramItem) {
        // Forwarded per item as the adapter asks, with no batching or caching here.
        fragment.requestData(programItem = programItem)
    }
}
