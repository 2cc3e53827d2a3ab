/*
 * Declares the playback contract the app's player screens work against. It covers attaching the
 * player to a view, playing a MediaDto and releasing it, seeking by percentage, marker, date or
 * live edge, choosing audio and subtitle languages, and switching fullscreen. Read-only properties
 * expose position in several forms: a Duration offset, DateTime positions and a percentage of the
 * viewable range. They also expose the viewable VOD window with its prefix and suffix. Progress
 * and state are available both as current values and as flows.
 */
package ch.brironex.tv.player

import android.view.ViewGroup
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.player.domain.TvEvent
import ch.brironex.tv.player.model.PlaybackProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.joda.time.DateTime
import org.joda.time.Duration

interface Player {

    val version: String

    val isPlaying: Boolean

    val isLiveStreaming: Boolean

    val maxPosition: Duration

    val duration: Duration?

    val languagesAvailable: Set<Language>

    val languageSelected: Language?

    val subtitlesAvailable: Set<Language>

    /**
     * Nullable, so a null value means no subtitle is selected. selectSubtitle also accepts null.
     */
    val subtitlesSelected: Language?

    val position: Duration

    val playbackPosition: DateTime?

    val utcPosition: DateTime?

    val playbackOffset: Duration?

    var isMuted: Boolean

    /**
     * The minimum viewable position of the event.
     */
    val minPosition: Duration

    fun attachToParentView(parentView: ViewGroup)

    fun detachFromParentView()

    fun play(media: MediaDto)

    fun release()

    fun useCurrentTvEvent(tvEvent: TvEvent)

    fun seekToPercentage(percentage: Float)
    fun seekToMarkerPosition(position: Duration)

    /**
     * Takes a Float position. The deprecated variant below takes an Int percentage plus a flag for
     * the maximum.
     */
    fun onSeekbarDragged(pickedPosition: Float)

    @Deprecated("Remove after new controls are approved and used.")
    fun onLegacySeekbarDragged(pickedPercentage: Int, hasPickedMaximum: Boolean)

    fun seekLive()

    fun seekToDate(dateTime: DateTime)

    fun selectSubtitle(subtitle: Language?)

    fun selectAudio(audio: Language)

    fun enterFullScreen()

    fun enterFullScreen(reversed: Boolean)

    fun exitFullScreen()

    /**
     * Two forms of the same measure: a whole-number percent and a Float for finer positioning.
     * Both are null when unavailable.
     */
    val positionInViewableRangePercent: Int?
    val precisePositionInViewableRangePercent: Float?

    val startOfViewableVOD: DateTime?
    val endOfViewableVOD: DateTime?
    val prefixOfViewableVOD: Duration
    val suffixOfViewableVOD: Duration
    val viewableEventDuration: Duration?
    val viewableEventDurationWithoutPrefix: Duration?
    val state: PlayerState
    val bridgeState: String
    val bridgeDebugInfo: List<String>

    /**
     * Lets callers check whether a jump of the given length is possible before they seek.
     */
    fun canSeekForward(duration: Duration): Boolean
    fun canSeekBackwards(duration: Duration): Boolean

    /**
     * A cold Flow of progress updates, while stateFlow below always holds a current value that may
     * be null.
     */
    val playbackProgress: Flow<PlaybackProgress>

    fun getPositionAtPercentageOfViewable(percentage: Int): Long
    val stateFlow: StateFlow<PlayerState?>
}
