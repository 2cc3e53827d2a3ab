package ch.brironex.tv.features.livetv

/**
 * Callback used by the programs adapter.
 * Shows the detail page for the given ID.
 */
class ProgramsAdapterShowDetail(private val fragment: LiveTVFragment) : (String) -> Unit {

    override fun invoke(id: String) {
        // The ID is passed as-is, with no emptiness check here.
        fragment.showDetailPage(mediaId = id)
    }
}
