/*
 * Reports analytics for the start and stop of one media item at a time, each at most once. A
 * playback request stores one-shot callbacks in a map keyed by event and media, and the two notify
 * methods fire and remove the matching callback. Pausing, or requesting new media, reports a stop
 * only when the start callback has already fired, then forgets the current media.
 */
package ch.brironex.tv.features.player

import ch.brironex.tv.analytics.QlAnalytics
import ch.brironex.tv.data.traxis.model.MediaDto
import javax.inject.Singleton

@Singleton
class PlayerQualityControl(private val analytics: QlAnalytics) {

    private val mediaPlaybackCallbacks = HashMap<PlaybackEventTrigger, () -> Unit>()
    private var currentMedia: MediaDto? = null

    fun onMediaPlaybackRequested(media: MediaDto, isUserIntent: Boolean) {
        // Runs first so the previous item's stop is reported before currentMedia is replaced.
        this.onVideoPaused()
        currentMedia = media
        analytics.onMediaPlaybackRequested(media, isUserIntent)
        addSingleCallback(media, PlaybackEvent.FirstMediaPlayback) {
            analytics.onMediaPlaybackStarted(media)
        }
        addSingleCallback(media, PlaybackEvent.MediaStopping) {
            analytics.onMediaPlaybackLeft(media)
        }
    }

    private fun addSingleCallback(
        expectedMedia: MediaDto,
        expectedPlaybackEvent: PlaybackEvent,
        callback: () -> Unit
    ) {
        // An equal trigger overwrites the earlier entry, so requesting the same media twice leaves
        // one pending callback per event.
        mediaPlaybackCallbacks[PlaybackEventTrigger(expectedPlaybackEvent, expectedMedia)] =
            callback
    }

    fun notifyAboutMediaPlaying(media: MediaDto) {
        notify(PlaybackEvent.FirstMediaPlayback to media)
    }

    fun notifyAboutMediaPlaybackStop(media: MediaDto) {
        notify(PlaybackEvent.MediaStopping to media)
    }

    private fun notify(pair: Pair<PlaybackEvent, MediaDto>) {
        val trigger = PlaybackEventTrigger(pair.first, pair.second)
        if (mediaPlaybackCallbacks.containsKey(trigger)) {
            // Removing before invoking makes each callback fire once; a second notify for the same
            // media and event, or one for unrequested media, does nothing.
            mediaPlaybackCallbacks.remove(trigger)?.invoke()
        }
    }

    fun onVideoPaused() {
        currentMedia?.let { currentMedia ->
            if (hasMediaPlayedAlready(currentMedia)) {
                notifyAboutMediaPlaybackStop(currentMedia)
            }
        }
        currentMedia = null
    }

    // The first-playback callback is removed once it has fired, so its absence means playback started.
    private fun hasMediaPlayedAlready(
        media: MediaDto
    ) = mediaPlaybackCallbacks.keys.none {
        it.media == media && it.event == PlaybackEvent.FirstMediaPlayback
    }

    enum class PlaybackEvent {
        FirstMediaPlayback,
        MediaStopping
    }

    /**
     * Data class equality lets a freshly built trigger find the stored key whenever event and
     * media compare equal.
     */
    data class PlaybackEventTrigger(val event: PlaybackEvent, val media: MediaDto)
}
