package ch.brironex.tv.features.livetv

import ch.brironex.tv.features.livetv.model.ProgramItem

/**
 * Callback used in setUpViewModels.
 * Passes program items to the fragment to populate the channels.
 */
class PopulateChannelsHandler(private val fragment: LiveTVFragment) : (List<ProgramItem>) -> Unit {

    override fun invoke(programs: List<ProgramItem>) {
        // Full list per update, empty included, and nothing is merged here.
        fragment.populateChannels(programs)
    }
}
