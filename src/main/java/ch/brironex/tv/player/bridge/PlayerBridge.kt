/*
 * Declares what a video player implementation must offer the app. Player events arrive as a Flow,
 * and the output is shown inside a parent ViewGroup. openURL returns a Flow of progress updates
 * for the opened stream. Positions are Durations that lie between minPosition and maxPosition, and
 * utcPosition and seekToDate map playback onto wall-clock time.
 */
package ch.brironex.tv.player.bridge

import android.view.ViewGroup
import ch.brironex.tv.player.Language
import ch.brironex.tv.player.PlayerEvent
import ch.brironex.tv.player.model.PlaybackProgressChanged
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime
import org.joda.time.Duration

interface PlayerBridge {

    val event: Flow<PlayerEvent>

    fun attachToParentView(parentView: ViewGroup)

    val bridgeState: String

    val bridgeDebugInfo: List<String>

    val version: String

    val position: Duration

    val minPosition: Duration

    val maxPosition: Duration

    fun seekBy(offset: Duration)

    fun seekTo(position: Duration)

    fun seekToDate(dateTime: DateTime): Boolean

    val utcPosition: DateTime?

    fun play()

    fun preload()

    val featuresPreloading: Boolean

    fun pause()

    fun resume()

    val isActive: Boolean

    fun release()

    var isMuted: Boolean

    val languagesAvailable: Set<Language>

    val languageSelected: Language?

    fun selectAudio(audioCode: String)

    val subtitlesAvailable: Set<Language>

    val subtitleSelected: Language?

    /**
     * A null code turns subtitles off.
     */
    fun selectSubtitle(subtitleCode: String?)

    fun openURL(url: String): Flow<PlaybackProgressChanged>

    /**
     * The nullable startPosition lets a caller open a stream without giving a start offset.
     */
    fun openURL(url: String, startPosition: Duration?): Flow<PlaybackProgressChanged>

    fun suspend()

    val featuresOpeningAtPosition: Boolean

}
