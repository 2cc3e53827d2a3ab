package ch.brironex.tv.features.livetv

/**
 * Callback used by the programs adapter.
 * Notifies the PlayerViewModel that the video was reselected.
 */
class VideoReselectedAction(private val fragment: LiveTVFragment) : () -> Unit {

    override fun invoke() {
        // Reads playerViewModel at invocation time, not at construction.
        fragment.playerViewModel.onVideoReselected()
    }
}
