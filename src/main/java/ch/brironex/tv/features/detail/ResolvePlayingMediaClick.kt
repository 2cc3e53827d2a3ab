/*
 * Callback that hands the received MediaDto to the fragment's resolvePlayingMedia, the same method
 * EventActionHandler calls for ReadyToPlay actions.
 */
package ch.brironex.tv.features.detail

import ch.brironex.tv.data.traxis.model.MediaDto

internal class ResolvePlayingMediaClick(
    private val fragment: EventDetailsFragment
) : Function1<MediaDto, Unit> {
    override fun invoke(item: MediaDto) {
        fragment.resolvePlayingMedia(item)
    }
}
