package ch.brironex.tv.features.livetv

import ch.brironex.tv.data.traxis.model.MediaDto

/**
 * Callback used by the programs adapter.
 * Triggers a channel switch for the given media.
 */
class ProgramsAdapterChannelSwitch(private val fragment: LiveTVFragment) : (MediaDto) -> Unit {

    override fun invoke(media: MediaDto) {
        // Repeated invocations with the same media are forwarded, not deduplicated.
        fragment.onChannelSwitch(media)
    }
}
