/*
 * Drives one ObservableVOCommonPlayer for the whole life of the bridge. attachToParentView
 * inflates the surface the engine renders into. openURL opens the source asynchronously, sets
 * isOpened from the return code and returns a flow that samples the position while isOpened stays
 * true. release stops and closes the source, which also ends that flow, and suspend and resume
 * toggle isSuspended around the weakly held surface. Events come from VisualOnEventReceiver, into
 * which openURL and resume inject their own events. The language properties map the engine's
 * language strings through LanguageFactory.
 */
package ch.brironex.tv.player.visualon

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ch.brironex.tv.analytics.QlAnalytics
import ch.brironex.tv.controller.FeatureController
import ch.brironex.tv.extension.audioLanguages
import ch.brironex.tv.extension.currentAudio
import ch.brironex.tv.extension.currentSubtitle
import ch.brironex.tv.extension.subtitleLanguages
import ch.brironex.tv.features.player.drm.DrmStrategy
import ch.brironex.tv.logger.Logger
import ch.brironex.tv.player.Language
import ch.brironex.tv.player.LanguageFactory
import ch.brironex.tv.player.PlayerEvent
import ch.brironex.tv.player.bridge.PlayerBridge
import ch.brironex.tv.player.getMillisFormatted
import ch.brironex.tv.player.model.PlaybackProgressChanged
import ch.brironex.tv.presentation.databinding.PlayerEngineVisualOnLayoutBinding
import com.visualon.OSMPPlayer.VOOSMPInitParam
import com.visualon.OSMPPlayer.VOOSMPOpenParam
import com.visualon.OSMPPlayer.VOOSMPType
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.joda.time.DateTime
import org.joda.time.Duration

/**
 * [PlayerBridge] over the VisualOn engine. The player is initialised and bound to the DRM strategy
 * on construction; suspend() and resume() keep the same player, unlike the ExoPlayer bridge.
 */
class VisualOnPlayerBridge(
    private val player: ObservableVOCommonPlayer,
    private val logger: Logger,
    private val context: Context,
    private val drmStrategy: DrmStrategy,
    private val analytics: QlAnalytics,
    private val featureController: FeatureController,
    private val languageFactory: LanguageFactory,
) : PlayerBridge {

    companion object {
        private const val TAG = "VisualOnPlayerBridge"
        /**
         * Delay between position reads in createPlaybackFlow: at most ten reads a second.
         */
        private const val PLAYBACK_SAMPLING_RATE_MILLIS = 100L
    }

    /**
     * Wraps the same player; the bridge adds Opening and Initialized to its stream.
     */
    private val eventReceiver = VisualOnEventReceiver(player)
    private var surfaceViewReference: WeakReference<View>? = null
    /**
     * True only after open returned VO_OSMP_ERR_NONE. release, suspend and the playback loop all
     * check it.
     */
    private var isOpened = false
    /**
     * Set by suspend only while a source is open; cleared by resume.
     */
    private var isSuspended = false

    init {
        val initParam = VOOSMPInitParam().apply {
            // The engine gets the application context, which is not tied to an activity's
            // lifetime.
            this.context = this@VisualOnPlayerBridge.context.applicationContext
            // A trailing slash is appended to the native library directory.
            libraryPath = "${this@VisualOnPlayerBridge.context.applicationInfo.nativeLibraryDir}/"
        }
        // The init result is only logged; construction goes on whatever it is.
        val result = player.init(VOOSMPType.VO_OSMP_PLAYER_ENGINE.VO_OSMP_VOME2_PLAYER, initParam)
        logger.logDebug(TAG, "init: $result")
        // DRM is bound after init, so the strategy gets an initialised player.
        drmStrategy.bindToPlayer(context, player)
    }

    override val event: Flow<PlayerEvent>
        get() = eventReceiver.event

    override fun attachToParentView(parentView: ViewGroup) {
        (parentView.parent as ViewGroup).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
        }
        // Inflated with attach true, so the surface is added to parentView and its root is
        // returned.
        val surfaceView = PlayerEngineVisualOnLayoutBinding
            .inflate(LayoutInflater.from(parentView.context), parentView, true)
            .root
        player.setView(surfaceView)
        // Held weakly so the bridge does not keep the view alive.
        surfaceViewReference = WeakReference(surfaceView)
    }

    /**
     * Empty when the player reports no state.
     */
    override val bridgeState: String
        get() = player.playerState?.name.orEmpty()

    override val bridgeDebugInfo: List<String>
        get() = listOf(
            "state: $bridgeState",
            "isLive: ${player.isLiveStreaming}",
            "position: [${player.position.getMillisFormatted()}] min: [${player.minPosition.getMillisFormatted()}] max: [${player.maxPosition.getMillisFormatted()}]",
            "AUDIO: ${player.audioLanguages}",
            "SUBTITLES: ${player.subtitleLanguages}",
        )

    /**
     * Empty when the engine returns no version.
     */
    override val version: String
        get() = player.getVersion(VOOSMPType.VO_OSMP_MODULE_TYPE.VO_OSMP_MODULE_TYPE_SDK).orEmpty()

    override val position: Duration
        get() = Duration(player.position)

    override val minPosition: Duration
        get() = Duration(player.minPosition)

    override val maxPosition: Duration
        get() = Duration(player.maxPosition)

    override fun seekBy(offset: Duration) {
        // Relative to the current position, with no clamping here: 60 000 ms plus an offset of 10
        // s asks for 70 000 ms.
        player.setPosition(player.position + offset.millis)
    }

    override fun seekTo(position: Duration) {
        player.setPosition(position.millis)
    }

    /**
     * False while the player knows no wall-clock position or refuses the target.
     */
    override fun seekToDate(dateTime: DateTime): Boolean {
        if (utcPosition == null) return false
        // Any negative return code from setUTCPosition counts as a refusal.
        return player.setUTCPosition(dateTime.millis) >= 0
    }

    /**
     * The player reports 0 when it has no wall-clock mapping.
     */
    override val utcPosition: DateTime?
        get() = player.utcPosition.takeIf { it > 0 }?.let { DateTime(it) }

    override fun play() {
        player.start()
    }

    override fun preload() {
        player.preloadSource()
    }

    override val featuresPreloading: Boolean
        get() = true

    override fun pause() {
        player.pause()
    }

    override fun resume() {
        if (isSuspended) {
            // The view may be null if it was collected or never attached.
            player.resume(surfaceViewReference?.get())
            isSuspended = false
        }
        // Sent on every call, suspended or not, so the reducer sets isInitialized again.
        eventReceiver.addExtraEvent(PlayerEvent.Initialized)
    }

    /**
     * The player lives as long as the bridge, so only a suspended bridge is inactive.
     */
    override val isActive: Boolean
        get() = !isSuspended

    /**
     * Stops playback and closes the source; the player stays initialised for the next openURL.
     */
    override fun release() {
        // Skips stop and close on a source that was never opened or is already released. Clearing
        // the flag ends the playback flow at its next loop check.
        if (isOpened) {
            player.stop()
            player.close()
            isOpened = false
        }
    }

    /**
     * The getter returns the last value set, not the engine's own mute state.
     */
    override var isMuted: Boolean = false
        set(value) {
            if (value) player.mute() else player.unmute()
            field = value
        }

    override val languagesAvailable: Set<Language>
        get() = player.audioLanguages.map { languageFactory.fromText(it) }.toSet()

    /**
     * When the index matches no entry, for example with no audio tracks, the result is
     * Language.NONE, not null.
     */
    override val languageSelected: Language?
        get() = player.audioLanguages.getOrNull(player.currentAudio)
            ?.let { languageFactory.fromText(it) }
            ?: Language.NONE

    /**
     * The position in the language list is taken as the player's track index.
     */
    override fun selectAudio(audioCode: String) {
        // Codes are compared after mapping, and the first match wins if two entries map to the
        // same code.
        val index = player.audioLanguages.indexOfFirst { languageFactory.fromText(it).code == audioCode }
        if (index >= 0) {
            player.selectAudio(index)
            player.commitSelection()
        }
    }

    override val subtitlesAvailable: Set<Language>
        get() = player.subtitleLanguages.map { languageFactory.fromText(it) }.toSet()

    /**
     * Unlike languageSelected, this is null when the current index matches no subtitle.
     */
    override val subtitleSelected: Language?
        get() = player.subtitleLanguages.getOrNull(player.currentSubtitle)
            ?.let { languageFactory.fromText(it) }

    /**
     * A null or unknown code (e.g. that of Language.NONE) turns subtitles off.
     */
    override fun selectSubtitle(subtitleCode: String?) {
        // A null code skips the lookup and falls through to -1, which disables subtitles.
        val index = subtitleCode?.let { code ->
            player.subtitleLanguages.indexOfFirst { languageFactory.fromText(it).code == code }
        } ?: -1
        if (index >= 0) {
            player.enableSubtitle(true)
            player.selectSubtitle(index)
            player.commitSelection()
        } else {
            player.enableSubtitle(false)
        }
    }

    override fun openURL(url: String): Flow<PlaybackProgressChanged> {
        // Opening is queued before the engine call.
        eventReceiver.addExtraEvent(PlayerEvent.Opening)
        val result = player.open(
            url,
            VOOSMPType.VO_OSMP_SRC_FLAG.VO_OSMP_FLAG_SRC_OPEN_ASYNC,
            VOOSMPType.VO_OSMP_SRC_FORMAT.VO_OSMP_SRC_AUTO_DETECT,
            VOOSMPOpenParam()
        )
        logger.logDebug(TAG, "open: $result")
        // On any other code the returned flow emits nothing, because its loop finds isOpened false
        // when collected.
        isOpened = result == VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE
        return createPlaybackFlow()
    }

    /**
     * The engine does not open at a position: featuresOpeningAtPosition is false, so the player
     * seeks once playing and startPosition is not used here.
     */
    override fun openURL(url: String, startPosition: Duration?): Flow<PlaybackProgressChanged> =
        openURL(url)

    override fun suspend() {
        if (isOpened && !isSuspended) {
            player.suspend(false)
            isSuspended = true
        }
    }

    override val featuresOpeningAtPosition: Boolean
        get() = false

    /**
     * Samples the position every 100 ms while the source is open and sends only changed positions.
     */
    private fun createPlaybackFlow(): Flow<PlaybackProgressChanged> = flow {
        // Starting at -1 makes the first sample emit, unless the player itself reports -1.
        var lastPlaybackPosition = -1L
        // Ends within about one sampling period after release clears isOpened, or earlier if the
        // collector is cancelled during delay.
        while (isOpened) {
            delay(PLAYBACK_SAMPLING_RATE_MILLIS)
            val playbackPositionMillis = player.position
            // Samples of 1000, 1000 and 1100 ms emit only 1000 and 1100.
            if (lastPlaybackPosition != playbackPositionMillis) {
                lastPlaybackPosition = playbackPositionMillis
                emit(PlaybackProgressChanged(Duration(playbackPositionMillis)))
            }
        }
    }
}
