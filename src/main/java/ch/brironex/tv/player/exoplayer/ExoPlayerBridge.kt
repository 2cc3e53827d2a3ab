/*
 * Plays HLS streams through ExoPlayer behind the PlayerBridge interface. The player is built on
 * first use of exoPlayer and paired with an ExoPlayerEventReceiver published in a state flow, so
 * event collectors follow each new player. suspend saves the current media item, position and
 * track selection parameters and then releases the player; resume builds a new one, hands it to
 * the attached view and reopens the saved media. Every query and command goes through exoPlayer,
 * so any call after suspend builds a new player. maxPosition and utcPosition refill a shared
 * Timeline.Window that the debug info reads.
 */
package ch.brironex.tv.player.exoplayer

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import ch.brironex.tv.extension.formatMillisToHumanReadable
import ch.brironex.tv.extension.inflate
import ch.brironex.tv.player.Language
import ch.brironex.tv.player.LanguageFactory
import ch.brironex.tv.player.PlayerEvent
import ch.brironex.tv.player.bridge.PlayerBridge
import ch.brironex.tv.player.millisFormatted
import ch.brironex.tv.player.model.PlaybackProgressChanged
import ch.brironex.tv.presentation.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import org.joda.time.DateTime
import org.joda.time.Duration

/**
 * createMediaSource asks the data source factory provider for a factory on each open.
 */
class ExoPlayerBridge @Inject constructor(
    private val context: Context,
    private val dataSourceFactoryProvider: Provider<DefaultDataSource.Factory>,
    private val renderersFactory: @JvmSuppressWildcards RenderersFactory,
    private val languageFactory: LanguageFactory,
) : PlayerBridge {

    companion object {
        private const val DEFAULT_LANGUAGE_CODE = "de"

        private const val STATE_IDLE_DESCRIPTION = "IDLE"
        private const val STATE_BUFFERING_DESCRIPTION = "BUFFERING"
        private const val STATE_READY_DESCRIPTION = "READY"
        private const val STATE_ENDED_DESCRIPTION = "ENDED"

        /**
         * Maps ExoPlayer playback state constants to the labels returned by bridgeState.
         */
        private val playerStateMapped = listOf(
            // Player.STATE_IDLE
            Player.STATE_IDLE to STATE_IDLE_DESCRIPTION,
            // Player.STATE_BUFFERING
            Player.STATE_BUFFERING to STATE_BUFFERING_DESCRIPTION,
            // Player.STATE_READY
            Player.STATE_READY to STATE_READY_DESCRIPTION,
            // Player.STATE_ENDED
            Player.STATE_ENDED to STATE_ENDED_DESCRIPTION,
        ).toMap()
    }

    /**
     * Null means no live player. The exoPlayer getter sets it, suspend clears it, and isActive
     * reads it.
     */
    private var _exoPlayer: ExoPlayer? = null
    /**
     * Weak, so the bridge does not keep the inflated view alive; resume skips handing over the
     * player if the view is gone or was never attached.
     */
    private var playerViewReference: WeakReference<StyledPlayerView>? = null
    /**
     * Written by suspend and consumed once by resumeSavedMedia.
     */
    private var savedMediaConfig: ExoMediaConfig? = null
    /**
     * Each newly built player gets these parameters. suspend overwrites them with the live
     * player's parameters, so audio and subtitle choices survive a suspend and resume.
     */
    private var currentTrackSelectionParameters: TrackSelectionParameters = TrackSelectionParameters.Builder(context)
        .setPreferredAudioLanguage(DEFAULT_LANGUAGE_CODE)
        .build()
    /**
     * Scratch window that getWindow fills in place. It is reused across reads instead of
     * allocating one per call.
     */
    private var currentTimelineWindow: Timeline.Window = Timeline.Window()
    /**
     * Stays null until the first player is built, then holds the receiver of the most recent
     * player.
     */
    private val eventReceiverState: MutableStateFlow<ExoPlayerEventReceiver?> = MutableStateFlow(null)
    /**
     * One selector is shared by every player this bridge builds. Mixed MIME type adaptiveness lets
     * video adaptation switch between formats of different MIME types.
     */
    private val trackSelector = DefaultTrackSelector(context).apply {
        // renderer index 2 is disabled
        parameters = buildUponParameters()
            .setAllowVideoMixedMimeTypeAdaptiveness(true)
            .setRendererDisabled(2, true)
            .build()
    }

    /**
     * Building a player here also replaces the event receiver, so events emitted afterwards go to
     * the new player's receiver.
     */
    private val exoPlayer: ExoPlayer
        get() = _exoPlayer ?: buildExoPlayer().also {
            _exoPlayer = it
            eventReceiverState.value = ExoPlayerEventReceiver(it)
        }
    private val playerView: StyledPlayerView?
        get() = playerViewReference?.get()
    /**
     * checkNotNull throws IllegalStateException until a player has been built at least once.
     */
    private val eventReceiver: ExoPlayerEventReceiver
        get() = checkNotNull(eventReceiverState.value)

    override fun preload() {
        throw Exception("No preloading featured")
    }

    override val featuresPreloading: Boolean = false

    override val featuresOpeningAtPosition: Boolean = true

    override val version: String = "2.16.0"

    /**
     * flatMapLatest drops the old receiver's stream whenever a new receiver is published. Before
     * the first player exists, this emits nothing.
     */
    override val event: Flow<PlayerEvent>
        get() = eventReceiverState.filterNotNull().flatMapLatest { it.event }

    override fun openURL(url: String): Flow<PlaybackProgressChanged> =
        openURL(url, Duration.ZERO)

    /**
     * A null or zero start position becomes C.TIME_UNSET, which lets ExoPlayer choose the default
     * position; 90 seconds becomes 90000 ms. The progress flow is created before the new source is
     * set and prepared.
     */
    override fun openURL(url: String, startPosition: Duration?): Flow<PlaybackProgressChanged> {
        emitEvent(PlayerEvent.Opening)
        val mediaSource = createMediaSource(url)
        val startPositionMs = startPosition
            ?.takeIf { it != Duration.ZERO }
            ?.millis
            ?: C.TIME_UNSET
        val playbackFlow = exoPlayer.createPlaybackFlow()
        exoPlayer.setMediaSource(mediaSource, startPositionMs)
        exoPlayer.prepare()
        // Reset current media meta info
        currentTimelineWindow = Timeline.Window()
        return playbackFlow
    }

    override fun pause() {
        exoPlayer.pause()
    }

    override fun play() {
        exoPlayer.play()
    }

    /**
     * The media config and parameters are read before release, because the released instance is
     * then dropped and the next access to exoPlayer builds a fresh one.
     */
    override fun suspend() {
        savedMediaConfig = extractMediaConfig(exoPlayer)
        currentTrackSelectionParameters = exoPlayer.trackSelectionParameters
        exoPlayer.release()
        _exoPlayer = null
    }

    override fun resume() {
        // reinitialize the player: reading exoPlayer builds one also when no view is attached
        val player = exoPlayer
        playerView?.player = player
        // Emitted after the new player, and with it the new receiver, exists.
        emitEvent(PlayerEvent.Initialized)
        // resume the existing media if any
        resumeSavedMedia()
    }

    override fun seekBy(offset: Duration) {
        // set the new current position
        exoPlayer.seekTo((position + offset).millis)
    }

    override fun seekTo(position: Duration) {
        // set the new current position
        exoPlayer.seekTo(position.millis)
    }

    /**
     * Seeks by the difference between the target and the current UTC time. With utcPosition at T,
     * a target of T minus 30 s and currentPosition 100000, the seek goes to 70000. Returns false
     * when utcPosition is null.
     */
    override fun seekToDate(dateTime: DateTime): Boolean {
        val currentPositionUTC = utcPosition ?: return false
        val durationUntilUTC = dateTime.millis - currentPositionUTC.millis
        exoPlayer.seekTo(exoPlayer.currentPosition + durationUntilUTC)
        return true
    }

    /**
     * Unlike suspend, the player instance is kept, so isActive stays true.
     */
    override fun release() {
        // remove media and stop playback
        exoPlayer.run {
            clearMediaItems()
            stop()
        }
    }

    /**
     * The new parameters replace the player's parameters; they are copied into
     * currentTrackSelectionParameters only on suspend.
     */
    override fun selectAudio(audioCode: String) {
        val newTrackSelectionParams = exoPlayer.buildAudioTrackParameters(audioCode)
        exoPlayer.trackSelectionParameters = newTrackSelectionParams
    }

    override fun selectSubtitle(subtitleCode: String?) {
        if (subtitleCode == null) {
            val newTrackSelectionParams = exoPlayer.buildDisableSubtitlesParameters()
            exoPlayer.trackSelectionParameters = newTrackSelectionParams
            return
        }

        val newTrackSelectionParams = exoPlayer.buildSubtitlesTrackParameters(subtitleCode)
        exoPlayer.trackSelectionParameters = newTrackSelectionParams
    }

    /**
     * The cast throws if parentView's parent is not a ViewGroup. The inflated view gets no player
     * here; resume assigns it.
     */
    override fun attachToParentView(parentView: ViewGroup) {
        (parentView.parent as ViewGroup).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
        }
        val exoPlayerView = parentView.inflate(R.layout.player_engine_exoplayer_layout) as StyledPlayerView
        parentView.addView(exoPlayerView)
        playerViewReference = WeakReference(exoPlayerView)
    }

    /**
     * Distinct languages of the current audio tracks, mapped by languageFactory; toSet removes
     * duplicates.
     */
    override val languagesAvailable: Set<Language>
        get() = exoPlayer.audioTracks
            .extractLanguageIsoCodes()
            .map { languageFactory.fromText(it) }
            .toSet()

    /**
     * The language of the selected audio group. No selected group, or one without a language,
     * gives Language.NONE.
     */
    override val languageSelected: Language
        get() = exoPlayer.audioTracks.getOrNull(exoPlayer.selectedAudioIndex)
            ?.let { listOf(it).extractLanguageIsoCodes().firstOrNull() }
            ?.let { languageFactory.fromText(it) }
            ?: Language.NONE

    /**
     * Same mapping as languagesAvailable, applied to the subtitle tracks.
     */
    override val subtitlesAvailable: Set<Language>
        get() = exoPlayer.subtitlesTracks
            .extractLanguageIsoCodes()
            .map { languageFactory.fromText(it) }
            .toSet()

    override val subtitleSelected: Language?
        // No selected group, or one without a language, means no subtitle is selected.
        get() = exoPlayer.subtitlesTracks.getOrNull(exoPlayer.selectedSubtitleIndex)
            ?.let { listOf(it).extractLanguageIsoCodes().firstOrNull() }
            ?.let { languageFactory.fromText(it) }

    /**
     * Any volume other than 0 reads as unmuted. Unmuting always sets volume 1, so a previous
     * partial volume is not restored.
     */
    override var isMuted: Boolean
        get() = exoPlayer.volume == 0f
        set(value) {
            exoPlayer.volume = if (value) 0f else 1f
        }

    override val minPosition: Duration
        get() = Duration.ZERO

    /**
     * For non-live media the maximum is the content duration. For live media it is the window's
     * default position, so seeking spans zero up to that point.
     */
    override val maxPosition: Duration
        get() = if (!exoPlayer.isCurrentMediaItemLive) {
            Duration(exoPlayer.contentDuration)
        } else {
            // The guard refreshes the cached window and then requires a positive defaultPositionMs.
            if (!exoPlayer.currentTimeline.isEmpty &&
                exoPlayer.currentTimeline.getWindow(exoPlayer.currentMediaItemIndex, currentTimelineWindow).defaultPositionMs > 0
            ) {
                Duration(currentTimelineWindow.defaultPositionMs)
            } else {
                Duration.ZERO
            }
        }

    override val position: Duration
        get() = Duration(exoPlayer.currentPosition)

    /**
     * Window start plus player position: with a window start W and a position of 45000 ms this
     * gives W + 45000. A non-live window with a negative start time gives null, while live media
     * always yields a DateTime.
     */
    override val utcPosition: DateTime?
        get() = if (exoPlayer.currentTimeline.isEmpty) null
        else {
            exoPlayer.currentTimeline.getWindow(exoPlayer.currentMediaItemIndex, currentTimelineWindow)
            if (!exoPlayer.isCurrentMediaItemLive && currentTimelineWindow.windowStartTimeMs < 0L) null
            else DateTime(currentTimelineWindow.windowStartTimeMs + exoPlayer.currentPosition)
        }

    override val isActive: Boolean
        get() = _exoPlayer != null

    /**
     * States missing from playerStateMapped give an empty string.
     */
    override val bridgeState: String
        get() = playerStateMapped[exoPlayer.playbackState].orEmpty()

    /**
     * The timeline text reads the cached window without refreshing it, so it shows values from the
     * last maxPosition or utcPosition read, or a blank window right after openURL.
     */
    override val bridgeDebugInfo: List<String>
        get() = with(exoPlayer) {
            listOf(
                "isLoading: $isLoading",
                "IsLive: $isCurrentMediaItemLive",
                "playWhenReady: $playWhenReady",
                "current: [${currentPosition.millisFormatted}] content: [${contentPosition.millisFormatted}]",
                "contentDuration: [${contentDuration.millisFormatted}] duration: [${duration.millisFormatted}]",
                "currentTracksInfo -> AUDIO: ${audioTracks.extractLanguageIsoCodes()}",
                "currentTracksInfo -> SUBTITLES: ${subtitlesTracks.extractLanguageIsoCodes()}",
                if (!currentTimeline.isEmpty) {
                    "timeLine: \n\twindowStartTimeMs: ${currentTimelineWindow.windowStartTimeMs.toDateTimeFormatted()} " +
                        "\n\tdurationMs: ${currentTimelineWindow.durationMs.formatMillisToHumanReadable()} " +
                        "\n\tdefaultPositionMs: ${currentTimelineWindow.defaultPositionMs.formatMillisToHumanReadable()} " +
                        "\n\tcurrentUnixTimeMs: ${currentTimelineWindow.currentUnixTimeMs.toDateTimeFormatted()} " +
                        "\n\tpresentationStartTimeMs: ${currentTimelineWindow.presentationStartTimeMs.toDateTimeFormatted()}"
                } else {
                    ""
                },
            )
        }

    /**
     * Each new player uses the shared trackSelector and the parameters saved by the last suspend,
     * or the defaults.
     */
    private fun buildExoPlayer(): ExoPlayer =
        ExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(trackSelector)
            .build().apply {
                this.trackSelectionParameters = currentTrackSelectionParameters
            }

    /**
     * Every URL is loaded as HLS, whatever its actual format.
     */
    private fun createMediaSource(adURL: String): HlsMediaSource =
        HlsMediaSource.Factory(dataSourceFactoryProvider.get())
            .createMediaSource(MediaItem.fromUri(adURL))

    /**
     * Does nothing when nothing was saved; otherwise it reopens the saved item once at its saved
     * position.
     */
    private fun resumeSavedMedia() =
        savedMediaConfig?.let { (mediaItem, positionMs) ->
            // emit an open event for the player queue
            emitEvent(PlayerEvent.Opening)

            // restore the previous media item at its saved position
            exoPlayer.setMediaItem(mediaItem, positionMs)
            exoPlayer.prepare()

            // clear saved media item
            savedMediaConfig = null
        }

    private fun emitEvent(event: PlayerEvent) {
        // Throws through eventReceiver if no player has been built yet.
        eventReceiver.addExtraEvent(event)
    }

    /**
     * DateTime(long) uses Joda's default time zone, so the text depends on the device zone.
     */
    private fun Long.toDateTimeFormatted(): String =
        DateTime(this).toString("dd.MM.yyyy HH:mm:ss")

    /**
     * The elvis return inside the argument list exits the function with null when the player has
     * no current media item.
     */
    private fun extractMediaConfig(mediaPlayer: ExoPlayer): ExoMediaConfig? {
        return ExoMediaConfig(
            mediaItem = mediaPlayer.currentMediaItem ?: return null,
            position = mediaPlayer.currentPosition,
        )
    }
}
