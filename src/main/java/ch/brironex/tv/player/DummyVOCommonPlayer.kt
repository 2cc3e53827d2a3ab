/*
 * Lets code that drives a VOCommonPlayer run without the native player engine, by replacing every
 * player call with a stub. Only listener handling does real work. setOnEventListener keeps one
 * callback in a single field, and the emulate* methods push chosen events straight into that
 * callback on the caller's thread. Every other override throws kotlin.NotImplementedError, most
 * through the shared dummy() helper. The emulators record nothing, so queries such as
 * getPlayerState keep throwing after an event, and a test must fire every callback its subject
 * waits for, in the order it needs them.
 */
package ch.brironex.tv.player

import android.graphics.Rect
import android.graphics.Typeface
import android.view.Surface
import android.view.View

import com.visualon.OSMPPlayer.VOCommonPlayer
import com.visualon.OSMPPlayer.VOCommonPlayerAssetSelection
import com.visualon.OSMPPlayer.VOCommonPlayerDeviceInfo
import com.visualon.OSMPPlayer.VOCommonPlayerListener
import com.visualon.OSMPPlayer.VOCommonPlayerTimeListener
import com.visualon.OSMPPlayer.VOOSMPAdOpenParam
import com.visualon.OSMPPlayer.VOOSMPAdTracking
import com.visualon.OSMPPlayer.VOOSMPAnalyticsExportListener
import com.visualon.OSMPPlayer.VOOSMPAnalyticsFilter
import com.visualon.OSMPPlayer.VOOSMPAnalyticsInfo
import com.visualon.OSMPPlayer.VOOSMPAudioDolbyFeatures
import com.visualon.OSMPPlayer.VOOSMPAudioRenderListener
import com.visualon.OSMPPlayer.VOOSMPDRMInit
import com.visualon.OSMPPlayer.VOOSMPHTTPProxy
import com.visualon.OSMPPlayer.VOOSMPInitParam
import com.visualon.OSMPPlayer.VOOSMPOpenParam
import com.visualon.OSMPPlayer.VOOSMPRTSPPort
import com.visualon.OSMPPlayer.VOOSMPRTSPStatistics
import com.visualon.OSMPPlayer.VOOSMPSEIPicTiming
import com.visualon.OSMPPlayer.VOOSMPSphericalVideoView
import com.visualon.OSMPPlayer.VOOSMPType
import com.visualon.OSMPPlayer.VOOSMPVerificationInfo
import com.visualon.OSMPPlayer.VOPlayerConfig
import com.visualon.OSMPPlayerImpl.OSMPSync.VOSynchronousType

import java.util.HashMap

/**
 * Hand an instance to code that expects a VOCommonPlayer, but keep a reference typed as
 * DummyVOCommonPlayer. The emulate* methods are not part of the interface, so they can only be
 * reached through that concrete type.
 */
class DummyVOCommonPlayer : VOCommonPlayer {
    /**
     * Holds the only callback this class knows. It is null until setOnEventListener runs, and null
     * again after that method is called with null; while it is null, emulated events are silently
     * dropped. A second registration replaces the first, because the class keeps no list of
     * listeners.
     */
    private var listener: VOCommonPlayerListener? = null
    /**
     * The Unit return makes dummy() infer T as Unit, so this call throws like the others rather
     * than quietly ignoring the config. Any setup path that applies a VOPlayerConfig to this
     * player therefore ends in NotImplementedError before a listener is registered.
     */
    override fun setPlayerConfig(config: VOPlayerConfig?): Unit = dummy()
    /**
     * Always reports VO_OSMP_ERR_NONE, also when the listener is null, so a caller that checks the
     * return code goes on as if registration worked. Passing null unregisters the current
     * listener.
     */
    override fun setOnEventListener(listener: VOCommonPlayerListener?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        this.listener = listener
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE
    }

    /**
     * Forwards all four arguments unchanged to onVOEvent and ignores the listener's return code.
     * With no listener registered, the safe call skips the dispatch, so the method is a no-op
     * rather than an error. Dispatch is synchronous, so the listener's code has finished by the
     * time this returns. Any exception the listener throws propagates out of emulateEvent into the
     * test or caller.
     */
    fun emulateEvent(
        event: VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID,
        value1: Int,
        value2: Int,
        value3: Any?
    ) {
        listener?.onVOEvent(event, value1, value2, value3)
    }

    /**
     * Packs a state change into the callback arguments: the first int is 0, the state's value goes
     * in the second int, and the object is null. For example, VO_OSMP_STATE_OPENED yields
     * onVOEvent(VO_OSMP_CB_PLAYSTATE_CHANGED, 0, VO_OSMP_STATE_OPENED.value, null). A listener
     * that reads the state from the first int would see 0 every time.
     */
    fun emulateStateChanged(state: VOOSMPType.VO_OSMP_STATE) {
        emulateEvent(
            VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_PLAYSTATE_CHANGED,
            0,
            state.value,
            null
        )
    }

    /**
     * Only fires the callback. Afterwards getPlayerState() still throws, because no field stores
     * the emulated state.
     */
    fun emulateStateChangedToOpened() {
        emulateStateChanged(VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_OPENED)
    }

    /**
     * Sends VO_OSMP_CB_PLAY_COMPLETE with both ints 0 and a null object. Nothing is recorded, so
     * it can be fired any number of times, even before an open event was ever emulated.
     */
    fun emulateCompletingPlayback() {
        emulateEvent(VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_PLAY_COMPLETE, 0, 0, null)
    }

    /**
     * The open result travels in the first int, here VO_OSMP_ERR_NONE.value, with the second int 0
     * and the object null. To emulate a failed open, call emulateEvent with the same event id and
     * another VO_OSMP_RETURN_CODE's value in the first int.
     */
    fun emulateOpeningFinishWithNoErrors() {
        emulateEvent(
            VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_OPEN_FINISHED,
            VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE.value,
            0,
            null
        )
    }

    /**
     * From here on, the expression bodies return dummy(). The compiler infers T from each declared
     * return type, here VO_OSMP_RETURN_CODE?. Because dummy() throws, no return code, not even
     * null, ever reaches the caller.
     */
    override fun enableAnalyticsDisplay(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setAnalyticsDisplayType(p0: VOOSMPType.VO_OSMP_DISPLAY_TYPE?): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    override fun enableAnalyticsFoundation(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setAnalyticsFoundationCUID(p0: String?): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    override fun enableAnalyticsFoundationLocation(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    /**
     * Analytics agent and export switches throw like the display and foundation ones above. No
     * flag or ID passed in is kept.
     */
    override fun enableAnalyticsAgent(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setAnalyticsAgentAppID(p0: String?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setAnalyticsAgentCUID(p0: String?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun enableAnalyticsExport(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun addAnalyticsInfo(p0: String?, p1: String?): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    /**
     * String results also come from dummy(). A caller that treats a null packet as "nothing yet"
     * gets NotImplementedError instead of null.
     */
    override fun getAnalyticsExportPacket(): String? = dummy()
    override fun getAnalyticsVoExportPacket(): String? = dummy()
    /**
     * Neither export listener is stored, unlike the event listener, so analytics export callbacks
     * cannot be emulated through this class.
     */
    override fun setAnalyticsExportListener(p0: VOOSMPAnalyticsExportListener?): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    override fun setAnalyticsVoExportListener(p0: VOOSMPAnalyticsExportListener?): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    override fun enableAnalytics(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    /**
     * For non-null primitive returns such as Float, T is inferred as Float. dummy() throws before
     * any value would have to be unboxed, so the only failure here is NotImplementedError, never a
     * NullPointerException.
     */
    override fun getAnalyticsFPS(): Float = dummy()
    override fun getAnalytics(p0: VOOSMPAnalyticsFilter?): VOOSMPAnalyticsInfo? = dummy()
    override fun getVideoDecodingBitrate(): IntArray? = dummy()
    override fun getAudioDecodingBitrate(): IntArray? = dummy()
    /**
     * Engine, status and state queries throw even after emulateStateChanged. Code under test must
     * track state from the emulated callbacks instead of polling these getters.
     */
    override fun getPlayerType(): VOOSMPType.VO_OSMP_PLAYER_ENGINE? = dummy()
    override fun getPlayerStatus(): VOOSMPType.VO_OSMP_STATUS? = dummy()
    override fun getPlayerState(): VOOSMPType.VO_OSMP_STATE? = dummy()
    /**
     * Capability checks return non-null Boolean through dummy(), so there is no false default. The
     * call itself fails.
     */
    override fun canBePaused(): Boolean = dummy()
    override fun canPlayIframeOnly(): Boolean = dummy()
    override fun isLiveStreaming(): Boolean = dummy()
    /**
     * Every position, range and duration getter throws. A progress display that polls getPosition
     * on a timer fails on its first tick with this player.
     */
    override fun getPosition(): Long = dummy()
    override fun getMinPosition(): Long = dummy()
    override fun getMaxPosition(): Long = dummy()
    override fun getUTCPosition(): Long = dummy()
    override fun getPTSPosition(): Long = dummy()
    override fun getDuration(): Long = dummy()
    /**
     * Brightness, DRM identifier, version and download-status queries all resolve to dummy(),
     * whatever argument they receive, null included.
     */
    override fun getScreenBrightnessMode(): VOOSMPType.VO_OSMP_SCREEN_BRIGHTNESS_MODE? = dummy()
    override fun getScreenBrightness(): Int = dummy()
    override fun getDRMUniqueIdentifier(): String? = dummy()
    override fun getVersion(p0: VOOSMPType.VO_OSMP_MODULE_TYPE?): String? = dummy()
    override fun getDownloadStatus(p0: VOOSMPType.VO_OSMP_SOURCE_STREAMTYPE?): VOOSMPType.VO_OSMP_DOWNLOAD_STATUS? =
        dummy()

    override fun getValidBufferDuration(): Int = dummy()
    /**
     * SEI timing lookups throw before the timestamp or flag is looked at, so no argument value
     * changes the outcome.
     */
    override fun getSEIInfo(
        p0: Long,
        p1: VOOSMPType.VO_OSMP_SEI_INFO_FLAG?
    ): VOOSMPSEIPicTiming? = dummy()

    /**
     * Both output-control checks take the control type and throw for every value, null included.
     */
    override fun isOutputControlActive(p0: VOOSMPType.VO_OSMP_OUTPUT_CONTROL_TYPE?): Boolean =
        dummy()

    override fun isOutputControlEnforce(p0: VOOSMPType.VO_OSMP_OUTPUT_CONTROL_TYPE?): Boolean =
        dummy()

    override fun getFrameScrubbingThumbnail(p0: Int): String? = dummy()
    /**
     * Both getParameter overloads resolve to dummy(); Kotlin picks between them by argument count
     * at the call site. The two-argument form never fills the object passed in.
     */
    override fun getParameter(
        p0: Int,
        p1: Any?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun getParameter(p0: Int): Any? = dummy()
    /**
     * The lifecycle calls init, setView, setSurface, open, prepare, openSource, close, start,
     * pause, stop and destroy all throw and emit no events. Use the emulate* methods to produce
     * the callbacks those calls would lead to.
     */
    override fun init(
        p0: VOOSMPType.VO_OSMP_PLAYER_ENGINE?,
        p1: VOOSMPInitParam?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun destroy(): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setView(p0: View?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun setSurface(p0: Surface?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun setViewSize(p0: Int, p1: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    /**
     * open never fires VO_OSMP_SRC_CB_OPEN_FINISHED. A test sends that event itself through
     * emulateOpeningFinishWithNoErrors or emulateEvent.
     */
    override fun open(
        p0: String?,
        p1: VOOSMPType.VO_OSMP_SRC_FLAG?,
        p2: VOOSMPType.VO_OSMP_SRC_FORMAT?,
        p3: VOOSMPOpenParam?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun prepare(
        p0: String?,
        p1: VOOSMPOpenParam?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun openSource(
        p0: Long,
        p1: VOOSMPType.VO_OSMP_SRC_FLAG?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun close(): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun preloadSource(): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun start(): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun pause(): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun stop(): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    /**
     * Seek calls are declared to return a Long position. Here they throw before any value exists,
     * so callers never see a clamped or adjusted position.
     */
    override fun setPosition(p0: Long): Long = dummy()
    override fun setPreference(p0: VOOSMPType.VO_OSMP_PREFERENCE?): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    override fun setUTCPosition(p0: Long): Long = dummy()
    /**
     * Both setVolume overloads, single value and per-channel pair, go through dummy(), as do mute
     * and unmute below.
     */
    override fun setVolume(p0: Float): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setVolume(
        p0: Float,
        p1: Float
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun mute(): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun unmute(): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    /**
     * suspend and both resume overloads throw. Calling them during an emulated playback does not
     * stop or restart any emulated events.
     */
    override fun suspend(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun resume(p0: Any?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun resume(
        p0: VOOSMPType.VO_OSMP_AD_RESUME_MODE?,
        p1: Long
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun setSurfaceChangeFinished(): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    /**
     * Display settings such as aspect ratio, redraw and brightness throw without touching the View
     * or Surface that was passed earlier.
     */
    override fun setVideoAspectRatio(p0: VOOSMPType.VO_OSMP_ASPECT_RATIO?): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    override fun redrawVideo(): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setScreenBrightnessMode(p0: VOOSMPType.VO_OSMP_SCREEN_BRIGHTNESS_MODE?): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    override fun setScreenBrightness(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    /**
     * SEI and analytics notification start and stop calls throw, so no periodic callbacks are
     * scheduled and none reach the listener.
     */
    override fun startSEINotification(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun stopSEINotification(): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun updateSourceURL(p0: String?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun startAnalyticsNotification(
        p0: Int,
        p1: VOOSMPAnalyticsFilter?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun stopAnalyticsNotification(): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    /**
     * Only the event listener is kept. A time listener passed here is dropped when dummy() throws,
     * so time callbacks cannot be emulated with this class.
     */
    override fun setTimeListener(p0: VOCommonPlayerTimeListener?): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    override fun enableAudioFocusManagement(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    /**
     * License content, file path and pre-agreed license setters keep none of their arguments. The
     * ByteArray passed in is neither read nor held.
     */
    override fun setLicenseContent(p0: ByteArray?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setLicenseFilePath(p0: String?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setPreAgreedLicense(p0: String?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setColorType(p0: VOOSMPType.VO_OSMP_COLORTYPE?): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    override fun setRenderType(p0: VOOSMPType.VO_OSMP_RENDER_TYPE?): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    /**
     * Decoder and clock switches, the device-capability file and the initial bitrate all throw on
     * every input.
     */
    override fun enableDeblock(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun enableDSPClock(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setDeviceCapabilityByFile(p0: String?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setInitialBitrate(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setZoomMode(
        p0: VOOSMPType.VO_OSMP_ZOOM_MODE?,
        p1: Rect?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun enableLiveStreamingDVRPosition(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    /**
     * DRM setup, from library and file paths to the adapter, verification data, init data,
     * identifier and offline mode, throws without keeping any argument.
     */
    override fun setDRMLibrary(
        p0: String?,
        p1: String?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun setDRMFilePath(p0: String?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setDRMAdapter(
        p0: Any?,
        p1: Boolean
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun setDRMVerificationInfo(p0: VOOSMPVerificationInfo?): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    override fun setDRMInitData(p0: VOOSMPDRMInit?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setDRMUniqueIdentifier(p0: String?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun enableDRMOfflineMode(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    /**
     * Each buffering-time setter throws for any Int, zero and negatives included. No range check
     * runs before dummy().
     */
    override fun setInitialBufferTime(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setInitialBufferingTime(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setMaxBufferTime(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setMaxBufferingTime(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setPlaybackBufferingTime(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setAnewBufferingTime(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    /**
     * Stream, latency, audio-effect, PCM and playback-speed switches all fail the same way,
     * whatever flag or value is given.
     */
    override fun enableAudioStream(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun enableVideoStream(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun enableLowLatencyVideo(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun enableAudioEffect(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun enablePCMOutput(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setAudioPlaybackSpeed(p0: Float): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setPlayIFrameOnly(
        p0: Boolean,
        p1: Float
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun setPlayIFrameFPS(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setAudioEffectEndpointType(p0: VOOSMPType.VO_OSMP_AUDIO_EFFECT_ENDPOINT_TYPE?): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    override fun enableLowLatencyMode(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    /**
     * Low-latency thresholds, presentation delay and the SEI settings below take their values and
     * throw. No pair of thresholds is compared.
     */
    override fun setLowLatencyBufferingThreshold(
        p0: Int,
        p1: Int
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun setPresentationDelay(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun enableSEI(p0: VOOSMPType.VO_OSMP_SEI_INFO_FLAG?): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    override fun enableSEIPostProcessVideo(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    /**
     * Retry, adaptation and bitrate-threshold settings throw. Like every other setter in this
     * class, none of them changes any field.
     */
    override fun setPDConnectionRetryCount(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun enableCPUAdaptation(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun enableAudioOnlyAdaptation(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun enableSwitchAudioGroup(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setBitrateThreshold(
        p0: Int,
        p1: Int
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun setSegmentDownloadRetryCount(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    /**
     * Dolby and audio-decoder library switches throw for every codec type and flag.
     */
    override fun enableDolbyLibrary(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun enableAudioDecoderLibrary(
        p0: VOOSMPType.VO_OSMP_AUDIO_CODEC_TYPE?,
        p1: Boolean
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun enableVOAdaptivePlayback(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setHDCPPolicy(p0: VOOSMPType.VO_OSMP_HDCP_POLICY?): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    override fun setURLQueryString(p0: String?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    /**
     * The view-mode switches and both setSphericalVideoView overloads, three floats or one view
     * object, throw.
     */
    override fun enableCardBoardVideo(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun enableSphericalVideo(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun enableCubemapVideo(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setSphericalVideoView(
        p0: Float,
        p1: Float,
        p2: Float
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun setSphericalVideoView(p0: VOOSMPSphericalVideoView?): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    /**
     * Recording, night-vision, scaling and hardware-decoder limits throw. The FloatArray is not
     * read.
     */
    override fun enableRecording(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setNightVisionLevel(p0: FloatArray?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun enforceSoftwareVideoScaling(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    override fun setHWDecoderMaxResolution(
        p0: Int,
        p1: Int
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun addConfiguration(p0: String?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    /**
     * Mirrors getParameter: any id with any value, null included, ends in NotImplementedError.
     */
    override fun setParameter(
        p0: Int,
        p1: Any?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun enableAntiMirror(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setThumbnailMaxHeight(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun enableTunneling(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setAudioDolbyFeatures(p0: VOOSMPAudioDolbyFeatures?): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    /**
     * Returns Int through dummy(), so no day count is ever produced, not even 0.
     */
    override fun getLicenseLeftDays(): Int = dummy()
    override fun setAdaptationByVideoCodecType(p0: String?): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    /**
     * Client-side DVR enable and disable both throw, so the two Long bounds are never checked
     * against each other.
     */
    override fun enableClientSideDVR(
        p0: Long,
        p1: Long
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun disableClientSideDVR(): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    /**
     * Every RTSP setting and the statistics getter throw, so no port, timeout or error count is
     * stored.
     */
    override fun setRTSPConnectionType(p0: VOOSMPType.VO_OSMP_RTSP_CONNECTION_TYPE?): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    override fun setRTSPConnectionPort(p0: VOOSMPRTSPPort?): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    override fun getRTSPStatistics(): VOOSMPRTSPStatistics? = dummy()
    override fun enableRTSPOverHTTP(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setRTSPOverHTTPConnectionPort(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setRTSPMaxSocketErrorCount(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setRTSPConnectionTimeout(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    /**
     * HTTP verification, header, proxy, retry, white-list and gzip settings throw. Header names
     * and values passed in are not kept anywhere.
     */
    override fun setHTTPVerificationInfo(p0: VOOSMPVerificationInfo?): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    override fun setHTTPHeader(
        p0: String?,
        p1: String?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun setHTTPProxy(p0: VOOSMPHTTPProxy?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setHTTPRetryTimeout(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setSmoothBAWhiteListFile(p0: String?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun enableHTTPGzipRequest(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    /**
     * Track counts are plain Ints from dummy(). A caller looping from 0 until getAudioCount()
     * never reaches the loop body, because the count call throws first.
     */
    override fun getVideoCount(): Int = dummy()
    override fun getAudioCount(): Int = dummy()
    override fun getSubtitleCount(): Int = dummy()
    /**
     * Track selection, availability checks, commit and clear all throw. No pending selection
     * builds up between calls.
     */
    override fun selectMultiTracks(
        p0: IntArray?,
        p1: Int
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun selectVideo(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun selectAudio(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun selectSubtitle(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun isVideoAvailable(p0: Int): Boolean = dummy()
    override fun isAudioAvailable(p0: Int): Boolean = dummy()
    override fun isSubtitleAvailable(p0: Int): Boolean = dummy()
    override fun commitSelection(): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun clearSelection(): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    /**
     * Property and asset-index getters throw rather than return null for an index out of range.
     */
    override fun getVideoProperty(p0: Int): VOCommonPlayerAssetSelection.VOOSMPAssetProperty? = dummy()
    override fun getAudioProperty(p0: Int): VOCommonPlayerAssetSelection.VOOSMPAssetProperty? = dummy()
    override fun getSubtitleProperty(p0: Int): VOCommonPlayerAssetSelection.VOOSMPAssetProperty? = dummy()
    override fun getPlayingAsset(): VOCommonPlayerAssetSelection.VOOSMPAssetIndex? = dummy()
    override fun getCurrentSelection(): VOCommonPlayerAssetSelection.VOOSMPAssetIndex? = dummy()
    override fun setDefaultAudioLanguage(p0: String?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setDefaultSubtitleLanguage(p0: String?): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    /**
     * Preferred-language lists arrive as nullable String arrays. They are not read before dummy()
     * throws.
     */
    override fun setPreferredAudioLanguage(p0: Array<out String>?): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    override fun setPreferredSubtitleLanguage(p0: Array<out String>?): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    /**
     * Thumbnail availability, requests and URI setting throw. requestThumbnails never triggers a
     * thumbnail event on the listener.
     */
    override fun isThumbnailAvailable(): Boolean = dummy()
    override fun requestThumbnails(
        p0: Long,
        p1: Long,
        p2: VOOSMPType.VO_OSMP_THUMBNAILS_PREFERENCE?,
        p3: Long
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun setThumbnailURI(p0: String?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    /**
     * Each subtitle setter, through path, trim, colours, opacity, scale, italic, bold and
     * underline, throws. A subtitle settings screen wired to this player fails on the first
     * setting it applies.
     */
    override fun setSubtitlePath(p0: String?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun enableSubtitle(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setSubtitleTrim(p0: String?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setSubtitleFontColor(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setSubtitleFontOpacity(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setSubtitleFontSizeScale(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setSubtitleImageSizeScale(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setSubtitleFontBackgroundColor(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    override fun setSubtitleFontBackgroundOpacity(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    override fun setSubtitleWindowBackgroundColor(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    override fun setSubtitleWindowBackgroundOpacity(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    override fun setSubtitleFontItalic(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setSubtitleFontBold(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setSubtitleFontUnderline(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    /**
     * Font name, edge type, edge colour and edge opacity throw for any value.
     */
    override fun setSubtitleFontName(p0: String?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setSubtitleFontEdgeType(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setSubtitleFontEdgeColor(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setSubtitleFontEdgeOpacity(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    /**
     * The four box coordinates are not checked or stored before dummy() runs.
     */
    override fun setSubtitleBoundingBox(
        p0: Int,
        p1: Int,
        p2: Int,
        p3: Int
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    /**
     * Gravity throws for every pair of horizontal and vertical values, nulls included.
     */
    override fun setSubtitleGravity(
        p0: VOOSMPType.VO_OSMP_HORIZONTAL?,
        p1: VOOSMPType.VO_OSMP_VERTICAL?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    /**
     * The position's four Ints and its flag reach dummy() untouched.
     */
    override fun setSubtitleFontPosition(
        p0: Int,
        p1: Int,
        p2: Int,
        p3: Int,
        p4: Boolean
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    /**
     * Reset, auto-adjustment, preview into a View and typeface setting throw. previewSubtitle does
     * not draw into the given View.
     */
    override fun resetSubtitleParameter(): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun enableSubtitleAutoAdjustment(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    override fun previewSubtitle(
        p0: String?,
        p1: View?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun setSubtitleTypeface(p0: Typeface?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    /**
     * Device queries such as core count, NEON support, CPU frequency, OS type and version, model
     * and processor throw. Code that picks decoder settings from them cannot run against this
     * class.
     */
    override fun getNumberOfCores(): Int = dummy()
    override fun hasNeon(): Boolean = dummy()
    override fun getMaxCPUFrequency(): Long = dummy()
    override fun getOSType(): VOCommonPlayerDeviceInfo.VO_OSMP_DEVICE_INFO_OS_TYPE? = dummy()
    override fun getOSVersion(): String? = dummy()
    override fun getDeviceModel(): String? = dummy()
    override fun getProcessorType(): String? = dummy()
    /**
     * Ad calls, from ad URLs and video loading to click-through lookup and skip actions, throw and
     * fire no ad events.
     */
    override fun loadAdCall(p0: String?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun loadVideoByUrl(p0: String?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun getVideoAdClickThru(): String? = dummy()
    /**
     * java.util.HashMap is the same type Kotlin's HashMap alias names on the JVM. The map's
     * entries are not read.
     */
    override fun setSegmentStartParam(p0: HashMap<String, String>?): VOOSMPType.VO_OSMP_RETURN_CODE? =
        dummy()

    override fun setADSkipAction(): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    /**
     * All six arguments, layout type included, are ignored when dummy() throws.
     */
    override fun loadVideoById(
        p0: String?,
        p1: String?,
        p2: Int,
        p3: Int,
        p4: VOOSMPType.VO_OSMP_LAYOUT_TYPE?,
        p5: String?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    override fun loadVideo(
        p0: String?,
        p1: VOOSMPAdOpenParam?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()

    /**
     * Ad tracking and full-screen switches throw; the VOOSMPAdTracking object is not kept.
     */
    override fun setAdTrackingAPI(p0: VOOSMPAdTracking?): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun enableFullScreen(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? = dummy()
    override fun setBackBufferTime(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        TODO("Not yet implemented")
    }

    override fun setLatencyWindowLength(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        TODO("Not yet implemented")
    }

    override fun setBAResolutionThreshold(
        p0: Int,
        p1: Int,
        p2: Int,
        p3: Int
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        TODO("Not yet implemented")
    }

    override fun enableAudioRenderExport(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        TODO("Not yet implemented")
    }

    override fun setAudioRenderExportListener(p0: VOOSMPAudioRenderListener?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        TODO("Not yet implemented")
    }

    override fun enablePersistentDrmLicense(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        TODO("Not yet implemented")
    }

    override fun enableSpatialAudio(p0: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        TODO("Not yet implemented")
    }

    override fun setSpatialAudioPosition(p0: FloatArray?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        TODO("Not yet implemented")
    }

    override fun configureSynchronousPlayback(
        p0: VOSynchronousType?,
        p1: String?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        TODO("Not yet implemented")
    }

    override fun limitBAbyViewSize(p0: View?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        TODO("Not yet implemented")
    }

    override fun getThumbnailType(): VOOSMPType.VO_OSMP_THUMBNAILS_TYPE? {
        TODO("Not yet implemented")
    }

    override fun setCCMpeg2CEAType(p0: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        TODO("Not yet implemented")
    }

    override fun setSSLCaCertPath(p0: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        TODO("Not yet implemented")
    }

    override fun setSSLPinnedPublicKey(p0: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        TODO("Not yet implemented")
    }

    override fun setCertPassphrase(
        p0: String?,
        p1: String?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        TODO("Not yet implemented")
    }

    // Every player call the stub does not emulate fails here
    private fun <T> dummy(): T {
        TODO("Dummy implementation")
    }

}
