package ch.brironex.tv.features.livetv

import ch.brironex.tv.features.livetv.model.CollectionItem

/**
 * Callback used in setUpViewModels.
 * Passes channel collections to the fragment.
 */
class ChannelCollectionsHandler(private val fragment: LiveTVFragment) : (List<CollectionItem>) -> Unit {

    override fun invoke(items: List<CollectionItem>) {
        // The whole list is passed each time, and an empty list is forwarded too.
        fragment.handleChannelCollections(items)
    }
}
