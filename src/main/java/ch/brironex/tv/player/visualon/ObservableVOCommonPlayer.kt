package ch.brironex.tv.player.visualon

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
 * Wraps a VOCommonPlayer so that several callbacks can observe its events. The wrapped player
 * accepts one VOCommonPlayerListener, and this class fills that slot with a fan-out listener.
 * Every other member of the interface is passed straight through to the wrapped player.
 */
class ObservableVOCommonPlayer(
    private val player: VOCommonPlayer
) : VOCommonPlayer {

    /**
     * The set holds function references and compares them by identity, since lambdas have no
     * structural equality. mutableSetOf creates a LinkedHashSet, so listeners run in the order
     * they were first added.
     */
    private val listeners = mutableSetOf<
            (VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID?, Int, Int, Any?
    ) -> Unit>()

    /**
     * Adding the same lambda instance a second time has no effect, so it is still called once per
     * event. A listener only receives events delivered after it is registered; earlier events are
     * not replayed.
     */
    fun addListener(
        listener: (VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID?, Int, Int, Any?) -> Unit
    ) {
        listeners.add(listener)
    }

    /**
     * Pass the exact instance that was given to addListener. A new lambda with an identical body
     * is a different object, so removing it leaves the original registered.
     */
    fun removeListener(
        listener: (VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID?, Int, Int, Any?) -> Unit
    ) {
        listeners.remove(listener)
    }

    // Forwards every player event to all registered listeners.
    private val listener = object :
        VOCommonPlayerListener {
        // Every registered listener receives the same four values unchanged, and nID may be null.
        // An exception thrown by one listener leaves onVOEvent, so the listeners after it in the
        // set do not see that event.
        override fun onVOEvent(
            nID: VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID?,
            nParam1: Int,
            nParam2: Int,
            pObj: Any?
        ):
                VOOSMPType.VO_OSMP_RETURN_CODE {
            // forEach iterates the live set. A callback must not call addListener or
            // removeListener on this wrapper, because changing a LinkedHashSet while it is being
            // iterated throws ConcurrentModificationException.
            listeners.forEach { listener ->
                listener(nID, nParam1, nParam2, pObj)
            }
            // The player always gets VO_OSMP_ERR_NONE back, whatever the listeners did. With no
            // listeners registered, events are dropped and this code is still returned.
            return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE
        }

        // Sync events are not passed to the registered listeners. The listener type only carries
        // VO_OSMP_CB_EVENT_ID, so there is nowhere to send them. The call is acknowledged with
        // VO_OSMP_ERR_NONE and nothing else happens.
        override fun onVOSyncEvent(
            nID: VOCommonPlayerListener.VO_OSMP_CB_SYNC_EVENT_ID?,
            nParam1: Int,
            nParam2: Int,
            pObj: Any?
        ): VOOSMPType.VO_OSMP_RETURN_CODE {
            return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE
        }

    }

    /**
     * This block must stay below the declaration of `listener`. Kotlin runs property initialisers
     * and init blocks in textual order, so if this block came first the field would still be null
     * when it is handed to the player.
     */
    init {
        this.player.setOnEventListener(this.listener)
    }

    /**
     * From here on, each override forwards its arguments to the wrapped player unchanged, nulls
     * included. It returns whatever the player returns, with no checks, caching or state of its
     * own.
     */
    override fun getVersion(eModuleType: VOOSMPType.VO_OSMP_MODULE_TYPE?): String? {
        return this.player.getVersion(eModuleType)
    }

    override fun init(
        eEngineSelected: VOOSMPType.VO_OSMP_PLAYER_ENGINE?,
        initParam: VOOSMPInitParam?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.init(eEngineSelected, initParam)
    }

    override fun addConfiguration(xmlConfiguration: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.addConfiguration(xmlConfiguration)
    }

    /**
     * This goes to the wrapped player, which was given the fan-out listener in init. If the player
     * holds only one listener, a call here replaces the fan-out listener. Callbacks registered
     * through addListener would then stop receiving events.
     */
    override fun setOnEventListener(listener: VOCommonPlayerListener?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setOnEventListener(listener)
    }

    override fun getParameter(nParamID: Int, pObj: Any?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.getParameter(nParamID, pObj)
    }

    override fun getParameter(nParamID: Int): Any? {
        return this.player.getParameter(nParamID)
    }

    override fun setParameter(nParamID: Int, pObj: Any?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setParameter(nParamID, pObj)
    }

    override fun setDRMLibrary(
        strFileName: String?,
        strApiName: String?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setDRMLibrary(strFileName, strApiName)
    }

    @Deprecated("Deprecated in Java")
    override fun setDRMUniqueIdentifier(uid: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setDRMUniqueIdentifier(uid)
    }

    override fun setDRMAdapter(
        pAdapter: Any?,
        bStartup: Boolean
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setDRMAdapter(pAdapter, bStartup)
    }

    override fun setDRMInitData(drmInitData: VOOSMPDRMInit?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setDRMInitData(drmInitData)
    }

    override fun setDRMFilePath(drmFilePath: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setDRMFilePath(drmFilePath)
    }

    override fun getDRMUniqueIdentifier(): String? {
        return this.player.getDRMUniqueIdentifier()
    }

    override fun setPreferredAudioLanguage(pLangArray: Array<out String>?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setPreferredAudioLanguage(pLangArray)
    }

    override fun setPreferredSubtitleLanguage(pLangArray: Array<out String>?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setPreferredSubtitleLanguage(pLangArray)
    }

    @Deprecated("Deprecated in Java")
    override fun setDefaultAudioLanguage(strLanguage: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setDefaultAudioLanguage(strLanguage)
    }

    @Deprecated("Deprecated in Java")
    override fun setDefaultSubtitleLanguage(strLanguage: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setDefaultSubtitleLanguage(strLanguage)
    }

    override fun setSSLCaCertPath(path: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSSLCaCertPath(path)
    }

    override fun setHTTPHeader(key: String?, value: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setHTTPHeader(key, value)
    }

    override fun disableClientSideDVR(): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.disableClientSideDVR()
    }

    override fun enableClientSideDVR(
        durationLimit: Long,
        bufferingLimit: Long
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableClientSideDVR(durationLimit, bufferingLimit)
    }

    override fun enableHTTPGzipRequest(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableHTTPGzipRequest(enable)
    }

    override fun setHTTPProxy(voHttpProxy: VOOSMPHTTPProxy?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setHTTPProxy(voHttpProxy)
    }

    override fun setHTTPVerificationInfo(info: VOOSMPVerificationInfo?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setHTTPVerificationInfo(info)
    }

    override fun setDRMVerificationInfo(info: VOOSMPVerificationInfo?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setDRMVerificationInfo(info)
    }

    override fun setSSLPinnedPublicKey(key: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSSLPinnedPublicKey(key)
    }

    override fun setCertPassphrase(
        certFileName: String?,
        password: String?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setCertPassphrase(certFileName, password)
    }

    override fun setRTSPConnectionTimeout(nTimeoutInSec: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setRTSPConnectionTimeout(nTimeoutInSec)
    }

    override fun setHTTPRetryTimeout(nTimeout: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setHTTPRetryTimeout(nTimeout)
    }

    override fun setRTSPConnectionPort(rtspPort: VOOSMPRTSPPort?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setRTSPConnectionPort(rtspPort)
    }

    override fun setRTSPConnectionType(transType: VOOSMPType.VO_OSMP_RTSP_CONNECTION_TYPE?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setRTSPConnectionType(transType)
    }

    override fun setRTSPMaxSocketErrorCount(nMaxSocketErrorCount: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setRTSPMaxSocketErrorCount(nMaxSocketErrorCount)
    }

    override fun enableRTSPOverHTTP(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableRTSPOverHTTP(enable)
    }

    override fun setRTSPOverHTTPConnectionPort(nPort: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setRTSPOverHTTPConnectionPort(nPort)
    }

    override fun setURLQueryString(strUrlQuery: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setURLQueryString(strUrlQuery)
    }

    override fun setAdTrackingAPI(adTracking: VOOSMPAdTracking?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setAdTrackingAPI(adTracking)
    }

    override fun enableDRMOfflineMode(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableDRMOfflineMode(enable)
    }

    override fun setLicenseFilePath(strFileName: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setLicenseFilePath(strFileName)
    }

    override fun setPDConnectionRetryCount(nRetrycount: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setPDConnectionRetryCount(nRetrycount)
    }

    override fun setLicenseContent(licContent: ByteArray?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setLicenseContent(licContent)
    }

    override fun enablePersistentDrmLicense(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enablePersistentDrmLicense(enable)
    }

    override fun setPreAgreedLicense(content: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setPreAgreedLicense(content)
    }

    override fun canBePaused(): Boolean {
        return this.player.canBePaused()
    }

    override fun getDuration(): Long {
        return this.player.getDuration()
    }

    override fun getMinPosition(): Long {
        return this.player.getMinPosition()
    }

    override fun getMaxPosition(): Long {
        return this.player.getMaxPosition()
    }

    override fun getPosition(): Long {
        return this.player.getPosition()
    }

    /**
     * This returns the player's own Long result unchanged; the wrapper does not interpret it.
     */
    override fun setPosition(nPosition: Long): Long {
        return this.player.setPosition(nPosition)
    }

    override fun getUTCPosition(): Long {
        return this.player.getUTCPosition()
    }

    @Deprecated("Deprecated in Java")
    override fun setUTCPosition(nPosition: Long): Long {
        return this.player.setUTCPosition(nPosition)
    }

    override fun getDeviceModel(): String? {
        return this.player.getDeviceModel()
    }

    override fun getProcessorType(): String? {
        return this.player.getProcessorType()
    }

    override fun getNumberOfCores(): Int {
        return this.player.getNumberOfCores()
    }

    override fun getMaxCPUFrequency(): Long {
        return this.player.getMaxCPUFrequency()
    }

    override fun hasNeon(): Boolean {
        return this.player.hasNeon()
    }

    override fun canPlayIframeOnly(): Boolean {
        return this.player.canPlayIframeOnly()
    }

    override fun getPlayerState(): VOOSMPType.VO_OSMP_STATE? {
        return this.player.getPlayerState()
    }

    @Deprecated("Deprecated in Java")
    override fun getPlayerStatus(): VOOSMPType.VO_OSMP_STATUS? {
        return this.player.getPlayerStatus()
    }

    override fun getPlayerType(): VOOSMPType.VO_OSMP_PLAYER_ENGINE? {
        return this.player.getPlayerType()
    }

    override fun getOSType(): VOCommonPlayerDeviceInfo.VO_OSMP_DEVICE_INFO_OS_TYPE? {
        return this.player.getOSType()
    }

    override fun selectMultiTracks(type: IntArray?, index: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.selectMultiTracks(type, index)
    }

    override fun getOSVersion(): String? {
        return this.player.getOSVersion()
    }

    override fun getAudioCount(): Int {
        return this.player.getAudioCount()
    }

    override fun getVideoCount(): Int {
        return this.player.getVideoCount()
    }

    override fun getSubtitleCount(): Int {
        return this.player.getSubtitleCount()
    }

    override fun isAudioAvailable(nStream: Int): Boolean {
        return this.player.isAudioAvailable(nStream)
    }

    override fun isVideoAvailable(nStream: Int): Boolean {
        return this.player.isVideoAvailable(nStream)
    }

    override fun isSubtitleAvailable(nStream: Int): Boolean {
        return this.player.isSubtitleAvailable(nStream)
    }

    override fun getAudioProperty(nStream: Int): VOCommonPlayerAssetSelection.VOOSMPAssetProperty? {
        return this.player.getAudioProperty(nStream)
    }

    override fun getVideoProperty(nStream: Int): VOCommonPlayerAssetSelection.VOOSMPAssetProperty? {
        return this.player.getVideoProperty(nStream)
    }

    override fun getSubtitleProperty(nStream: Int): VOCommonPlayerAssetSelection.VOOSMPAssetProperty? {
        return this.player.getSubtitleProperty(nStream)
    }

    override fun selectAudio(nStream: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.selectAudio(nStream)
    }

    override fun selectVideo(nStream: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.selectVideo(nStream)
    }

    override fun selectSubtitle(nStream: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.selectSubtitle(nStream)
    }

    override fun getCurrentSelection(): VOCommonPlayerAssetSelection.VOOSMPAssetIndex? {
        return this.player.getCurrentSelection()
    }

    override fun getVideoDecodingBitrate(): IntArray? {
        return this.player.getVideoDecodingBitrate()
    }

    override fun getAudioDecodingBitrate(): IntArray? {
        return this.player.getAudioDecodingBitrate()
    }

    override fun setTimeListener(listener: VOCommonPlayerTimeListener?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setTimeListener(listener)
    }

    override fun setView(surface: View?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setView(surface)
    }

    override fun setVideoAspectRatio(aspectRatioMode: VOOSMPType.VO_OSMP_ASPECT_RATIO?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setVideoAspectRatio(aspectRatioMode)
    }

    @Deprecated("Deprecated in Java")
    override fun setViewSize(width: Int, height: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setViewSize(width, height)
    }

    override fun setZoomMode(
        mode: VOOSMPType.VO_OSMP_ZOOM_MODE?,
        rect: Rect?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setZoomMode(mode, rect)
    }

    override fun setBAResolutionThreshold(
        maxWidth: Int,
        maxHeight: Int,
        minWidth: Int,
        minHeight: Int
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setBAResolutionThreshold(maxWidth, maxHeight, minWidth, minHeight)
    }

    override fun setBitrateThreshold(
        lowerBandwidth: Int,
        upperBandwidth: Int
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setBitrateThreshold(lowerBandwidth, upperBandwidth)
    }

    @Deprecated("Deprecated in Java")
    override fun loadAdCall(xmlAddresses: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.loadAdCall(xmlAddresses)
    }

    @Deprecated("Deprecated in Java")
    override fun loadVideoById(
        id: String?,
        pToken: String?,
        nRetryCount: Int,
        nRetryInterval: Int,
        layout_type: VOOSMPType.VO_OSMP_LAYOUT_TYPE?,
        jsonAdData: String?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.loadVideoById(
            id,
            pToken,
            nRetryCount,
            nRetryInterval,
            layout_type,
            jsonAdData
        )
    }

    @Deprecated("Deprecated in Java")
    override fun loadVideoByUrl(videoUrl: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.loadVideoByUrl(videoUrl)
    }

    override fun setSurface(nativeWindow: Surface?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSurface(nativeWindow)
    }

    override fun setSurfaceChangeFinished(): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSurfaceChangeFinished()
    }

    override fun redrawVideo(): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.redrawVideo()
    }

    override fun enableLowLatencyVideo(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableLowLatencyVideo(enable)
    }

    override fun startAnalyticsNotification(
        timestamp: Int,
        filter: VOOSMPAnalyticsFilter?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.startAnalyticsNotification(timestamp, filter)
    }

    override fun stopAnalyticsNotification(): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.stopAnalyticsNotification()
    }

    override fun enableAnalyticsAgent(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableAnalyticsAgent(enable)
    }

    override fun enableAnalytics(mode: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableAnalytics(mode)
    }

    override fun enableAnalyticsDisplay(filter: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableAnalyticsDisplay(filter)
    }

    override fun enableAnalyticsExport(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableAnalyticsExport(enable)
    }

    override fun enableAnalyticsFoundation(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableAnalyticsFoundation(enable)
    }

    override fun enableAnalyticsFoundationLocation(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableAnalyticsFoundationLocation(enable)
    }

    override fun setAnalyticsAgentCUID(analyticsAgentCUID: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setAnalyticsAgentCUID(analyticsAgentCUID)
    }

    override fun setAnalyticsAgentAppID(analyticsAgentAppID: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setAnalyticsAgentAppID(analyticsAgentAppID)
    }

    override fun setAnalyticsFoundationCUID(analyticsCUID: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setAnalyticsFoundationCUID(analyticsCUID)
    }

    override fun getAnalytics(analyticsFilter: VOOSMPAnalyticsFilter?): VOOSMPAnalyticsInfo? {
        return this.player.getAnalytics(analyticsFilter)
    }

    override fun addAnalyticsInfo(type: String?, info: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.addAnalyticsInfo(type, info)
    }

    override fun getAnalyticsFPS(): Float {
        return this.player.getAnalyticsFPS()
    }

    override fun setAnalyticsDisplayType(displayType: VOOSMPType.VO_OSMP_DISPLAY_TYPE?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setAnalyticsDisplayType(displayType)
    }

    override fun enableAudioEffect(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableAudioEffect(enable)
    }

    override fun setAudioEffectEndpointType(type: VOOSMPType.VO_OSMP_AUDIO_EFFECT_ENDPOINT_TYPE?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setAudioEffectEndpointType(type)
    }

    override fun open(
        pszUrl: String?,
        flag: VOOSMPType.VO_OSMP_SRC_FLAG?,
        format: VOOSMPType.VO_OSMP_SRC_FORMAT?,
        pOpenParam: VOOSMPOpenParam?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.open(pszUrl, flag, format, pOpenParam)
    }

    override fun openSource(
        pSource: Long,
        flag: VOOSMPType.VO_OSMP_SRC_FLAG?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.openSource(pSource, flag)
    }

    override fun start(): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.start()
    }

    override fun stop(): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.stop()
    }

    override fun pause(): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.pause()
    }

    override fun resume(pParam: Any?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.resume(pParam)
    }

    override fun resume(
        mode: VOOSMPType.VO_OSMP_AD_RESUME_MODE?,
        timeOut: Long
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.resume(mode, timeOut)
    }

    override fun suspend(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.suspend(enable)
    }

    /**
     * close is forwarded only. The listeners added through addListener stay registered and will
     * see any events the player sends later.
     */
    override fun close(): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.close()
    }

    /**
     * destroy is forwarded only; the wrapper keeps its listener set and the reference to the
     * wrapped player. Any lambda that should be released must be removed with removeListener.
     */
    override fun destroy(): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.destroy()
    }

    override fun getPlayingAsset(): VOCommonPlayerAssetSelection.VOOSMPAssetIndex? {
        return this.player.getPlayingAsset()
    }

    override fun setInitialBitrate(nBitrate: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setInitialBitrate(nBitrate)
    }

    override fun getAnalyticsExportPacket(): String? {
        return this.player.getAnalyticsExportPacket()
    }

    override fun setAnalyticsExportListener(
        listener: VOOSMPAnalyticsExportListener?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setAnalyticsExportListener(listener)
    }

    override fun setMaxBufferingTime(nDuration: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setMaxBufferingTime(nDuration)
    }

    override fun setPlaybackBufferingTime(nDuration: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setPlaybackBufferingTime(nDuration)
    }

    override fun setInitialBufferingTime(nDuration: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setInitialBufferingTime(nDuration)
    }

    override fun setBackBufferTime(nDuration: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setBackBufferTime(nDuration)
    }

    @Deprecated("Deprecated in Java")
    override fun setMaxBufferTime(nDuration: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setMaxBufferTime(nDuration)
    }

    @Deprecated("Deprecated in Java")
    override fun setInitialBufferTime(nDuration: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setInitialBufferTime(nDuration)
    }

    @Deprecated("Deprecated in Java")
    override fun setAnewBufferingTime(nDuration: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setAnewBufferingTime(nDuration)
    }

    override fun getDownloadStatus(streamType: VOOSMPType.VO_OSMP_SOURCE_STREAMTYPE?): VOOSMPType.VO_OSMP_DOWNLOAD_STATUS? {
        return this.player.getDownloadStatus(streamType)
    }

    override fun getValidBufferDuration(): Int {
        return this.player.getValidBufferDuration()
    }

    override fun enableSEI(flag: VOOSMPType.VO_OSMP_SEI_INFO_FLAG?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableSEI(flag)
    }

    override fun enableSEIPostProcessVideo(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableSEIPostProcessVideo(enable)
    }

    override fun stopSEINotification(): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.stopSEINotification()
    }

    override fun startSEINotification(nTimeStamp: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.startSEINotification(nTimeStamp)
    }

    override fun getSEIInfo(
        nTimeStamp: Long,
        flag: VOOSMPType.VO_OSMP_SEI_INFO_FLAG?
    ): VOOSMPSEIPicTiming? {
        return this.player.getSEIInfo(nTimeStamp, flag)
    }

    override fun setRenderType(type: VOOSMPType.VO_OSMP_RENDER_TYPE?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setRenderType(type)
    }

    override fun getThumbnailType(): VOOSMPType.VO_OSMP_THUMBNAILS_TYPE? {
        return this.player.getThumbnailType()
    }

    override fun setThumbnailURI(uri: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setThumbnailURI(uri)
    }

    override fun setThumbnailMaxHeight(nHeight: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setThumbnailMaxHeight(nHeight)
    }

    override fun isThumbnailAvailable(): Boolean {
        return this.player.isThumbnailAvailable()
    }

    override fun getFrameScrubbingThumbnail(position: Int): String? {
        return this.player.getFrameScrubbingThumbnail(position)
    }

    override fun requestThumbnails(
        callback: Long,
        paramObj: Long,
        preference: VOOSMPType.VO_OSMP_THUMBNAILS_PREFERENCE?,
        update: Long
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.requestThumbnails(callback, paramObj, preference, update)
    }

    override fun isOutputControlActive(nOPORType: VOOSMPType.VO_OSMP_OUTPUT_CONTROL_TYPE?): Boolean {
        return this.player.isOutputControlActive(nOPORType)
    }

    override fun isOutputControlEnforce(nOPORType: VOOSMPType.VO_OSMP_OUTPUT_CONTROL_TYPE?): Boolean {
        return this.player.isOutputControlEnforce(nOPORType)
    }

    override fun setHDCPPolicy(nOPORType: VOOSMPType.VO_OSMP_HDCP_POLICY?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setHDCPPolicy(nOPORType)
    }

    override fun getVideoAdClickThru(): String? {
        return this.player.getVideoAdClickThru()
    }

    override fun setADSkipAction(): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setADSkipAction()
    }

    override fun updateSourceURL(url: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.updateSourceURL(url)
    }

    /**
     * Unlike most setters here, this returns nothing, so the caller gets no return code to check.
     */
    override fun setPlayerConfig(voConfig: VOPlayerConfig?) {
        this.player.setPlayerConfig(voConfig)
    }

    override fun loadVideo(
        pszId: String?,
        pParam: VOOSMPAdOpenParam?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.loadVideo(pszId, pParam)
    }

    override fun enableCubemapVideo(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableCubemapVideo(enable)
    }

    @Deprecated("Deprecated in Java")
    override fun setColorType(colorType: VOOSMPType.VO_OSMP_COLORTYPE?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setColorType(colorType)
    }

    override fun setPreference(preference: VOOSMPType.VO_OSMP_PREFERENCE?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setPreference(preference)
    }

    override fun setLowLatencyBufferingThreshold(
        nThdInMs: Int,
        nThdMaxInMs: Int
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setLowLatencyBufferingThreshold(nThdInMs, nThdMaxInMs)
    }

    override fun enableAudioStream(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableAudioStream(enable)
    }

    override fun enableVideoStream(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableVideoStream(enable)
    }

    override fun setAdaptationByVideoCodecType(videoTypes: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setAdaptationByVideoCodecType(videoTypes)
    }

    override fun enableFullScreen(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableFullScreen(enable)
    }

    override fun enableAudioRenderExport(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableAudioRenderExport(enable)
    }

    override fun setAudioRenderExportListener(
        listener: VOOSMPAudioRenderListener?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setAudioRenderExportListener(listener)
    }

    override fun enableAudioFocusManagement(bEnable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableAudioFocusManagement(bEnable)
    }

    @Deprecated("Deprecated in Java")
    override fun enableDolbyLibrary(bEnable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableDolbyLibrary(bEnable)
    }

    override fun enableAudioDecoderLibrary(
        codecType: VOOSMPType.VO_OSMP_AUDIO_CODEC_TYPE?,
        bEnable: Boolean
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableAudioDecoderLibrary(codecType, bEnable)
    }

    override fun setAudioDolbyFeatures(features: VOOSMPAudioDolbyFeatures?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setAudioDolbyFeatures(features)
    }

    override fun setSmoothBAWhiteListFile(strFileName: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSmoothBAWhiteListFile(strFileName)
    }

    override fun setDeviceCapabilityByFile(strFileName: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setDeviceCapabilityByFile(strFileName)
    }

    override fun isLiveStreaming(): Boolean {
        return this.player.isLiveStreaming()
    }

    override fun getLicenseLeftDays(): Int {
        return this.player.getLicenseLeftDays()
    }

    override fun setLatencyWindowLength(nLength: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setLatencyWindowLength(nLength)
    }

    override fun enableVOAdaptivePlayback(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableVOAdaptivePlayback(enable)
    }

    override fun enableCPUAdaptation(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableCPUAdaptation(enable)
    }

    override fun enableDeblock(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableDeblock(enable)
    }

    override fun enableDSPClock(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableDSPClock(enable)
    }

    override fun enablePCMOutput(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enablePCMOutput(enable)
    }

    override fun enableRecording(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableRecording(enable)
    }

    override fun enableAntiMirror(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableAntiMirror(enable)
    }

    override fun getPTSPosition(): Long {
        return this.player.getPTSPosition()
    }

    override fun setPlayIFrameOnly(enable: Boolean, scale: Float): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setPlayIFrameOnly(enable, scale)
    }

    override fun setPlayIFrameFPS(iFPS: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setPlayIFrameFPS(iFPS)
    }

    override fun setPresentationDelay(nDelay: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setPresentationDelay(nDelay)
    }

    override fun resetSubtitleParameter(): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.resetSubtitleParameter()
    }

    override fun setSubtitlePath(strPath: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSubtitlePath(strPath)
    }

    override fun setSubtitleTrim(
        strSubtitleTrimCategories: String?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSubtitleTrim(strSubtitleTrimCategories)
    }

    override fun setSubtitleFontBold(bEnabled: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSubtitleFontBold(bEnabled)
    }

    override fun setSubtitleFontItalic(bEnabled: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSubtitleFontItalic(bEnabled)
    }

    override fun setSubtitleFontName(strName: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSubtitleFontName(strName)
    }

    override fun setSubtitleFontUnderline(bEnabled: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSubtitleFontUnderline(bEnabled)
    }

    override fun setSubtitleFontColor(nARGBColor: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSubtitleFontColor(nARGBColor)
    }

    override fun setSubtitleFontOpacity(nOpacity: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSubtitleFontOpacity(nOpacity)
    }

    override fun setSubtitleFontEdgeType(nSubFontEdgeType: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSubtitleFontEdgeType(nSubFontEdgeType)
    }

    override fun setSubtitleWindowBackgroundColor(
        nARGBColor: Int
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSubtitleWindowBackgroundColor(nARGBColor)
    }

    override fun setSubtitleWindowBackgroundOpacity(
        nOpacity: Int
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSubtitleWindowBackgroundOpacity(nOpacity)
    }

    override fun setSubtitleFontBackgroundColor(
        nARGBColor: Int
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSubtitleFontBackgroundColor(nARGBColor)
    }

    override fun setSubtitleFontBackgroundOpacity(
        nOpacity: Int
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSubtitleFontBackgroundOpacity(nOpacity)
    }

    override fun setSubtitleFontEdgeColor(nARGBColor: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSubtitleFontEdgeColor(nARGBColor)
    }

    override fun setSubtitleFontEdgeOpacity(nOpacity: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSubtitleFontEdgeOpacity(nOpacity)
    }

    override fun setSubtitleFontSizeScale(nScale: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSubtitleFontSizeScale(nScale)
    }

    @Deprecated("Deprecated in Java")
    override fun setSubtitleFontPosition(
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        useRawValue: Boolean
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSubtitleFontPosition(x, y, width, height, useRawValue)
    }

    override fun setSubtitleBoundingBox(
        x: Int,
        y: Int,
        width: Int,
        height: Int
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSubtitleBoundingBox(x, y, width, height)
    }

    override fun setSubtitleImageSizeScale(nScale: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSubtitleImageSizeScale(nScale)
    }

    override fun setSubtitleTypeface(typeface: Typeface?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSubtitleTypeface(typeface)
    }

    override fun setSubtitleGravity(
        horizontal: VOOSMPType.VO_OSMP_HORIZONTAL?,
        vertical: VOOSMPType.VO_OSMP_VERTICAL?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSubtitleGravity(horizontal, vertical)
    }

    override fun previewSubtitle(
        strPath: String?,
        graphicsMediaView: View?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.previewSubtitle(strPath, graphicsMediaView)
    }

    override fun commitSelection(): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.commitSelection()
    }

    override fun clearSelection(): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.clearSelection()
    }

    override fun enableAudioOnlyAdaptation(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableAudioOnlyAdaptation(enable)
    }

    override fun setAudioPlaybackSpeed(nSpeedScale: Float): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setAudioPlaybackSpeed(nSpeedScale)
    }

    override fun limitBAbyViewSize(view: View?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.limitBAbyViewSize(view)
    }

    override fun setVolume(volume: Float): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setVolume(volume)
    }

    override fun setVolume(volumeLeft: Float, volumeRight: Float): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setVolume(volumeLeft, volumeRight)
    }

    override fun setHWDecoderMaxResolution(
        nWidth: Int,
        nHeight: Int
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setHWDecoderMaxResolution(nWidth, nHeight)
    }

    override fun enableLowLatencyMode(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableLowLatencyMode(enable)
    }

    override fun enableLiveStreamingDVRPosition(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableLiveStreamingDVRPosition(enable)
    }

    override fun enableCardBoardVideo(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableCardBoardVideo(enable)
    }

    override fun enableSphericalVideo(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableSphericalVideo(enable)
    }

    @Deprecated("Deprecated in Java")
    override fun setSphericalVideoView(
        fYaw: Float,
        fPitch: Float,
        fFov: Float
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSphericalVideoView(fYaw, fPitch, fFov)
    }

    override fun setSphericalVideoView(voSphericalVideo: VOOSMPSphericalVideoView?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSphericalVideoView(voSphericalVideo)
    }

    override fun enableSpatialAudio(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableSpatialAudio(enable)
    }

    override fun setSpatialAudioPosition(position: FloatArray?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSpatialAudioPosition(position)
    }

    override fun setNightVisionLevel(level: FloatArray?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setNightVisionLevel(level)
    }

    override fun enforceSoftwareVideoScaling(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enforceSoftwareVideoScaling(enable)
    }

    override fun enableTunneling(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableTunneling(enable)
    }

    override fun enableSwitchAudioGroup(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableSwitchAudioGroup(enable)
    }

    override fun setCCMpeg2CEAType(nType: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setCCMpeg2CEAType(nType)
    }

    override fun getRTSPStatistics(): VOOSMPRTSPStatistics? {
        return this.player.getRTSPStatistics()
    }

    override fun enableSubtitleAutoAdjustment(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableSubtitleAutoAdjustment(enable)
    }

    override fun enableSubtitle(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableSubtitle(enable)
    }

    /**
     * The parameter type is java.util.HashMap, matching the Java interface signature so the
     * override resolves.
     */
    override fun setSegmentStartParam(segStartParmMap: HashMap<String, String>?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSegmentStartParam(segStartParmMap)
    }

    override fun setSegmentDownloadRetryCount(nRetryCount: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setSegmentDownloadRetryCount(nRetryCount)
    }

    override fun getScreenBrightness(): Int {
        return this.player.getScreenBrightness()
    }

    override fun getScreenBrightnessMode(): VOOSMPType.VO_OSMP_SCREEN_BRIGHTNESS_MODE? {
        return this.player.getScreenBrightnessMode()
    }

    override fun setScreenBrightness(screenBrightness: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setScreenBrightness(screenBrightness)
    }

    override fun setScreenBrightnessMode(screenBrightnessMode: VOOSMPType.VO_OSMP_SCREEN_BRIGHTNESS_MODE?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setScreenBrightnessMode(screenBrightnessMode)
    }

    override fun preloadSource(): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.preloadSource()
    }

    override fun configureSynchronousPlayback(type: VOSynchronousType?, config: String?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.configureSynchronousPlayback(type, config)
    }

    override fun prepare(
        pszId: String?,
        pParam: VOOSMPOpenParam?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.prepare(pszId, pParam)
    }

    override fun getAnalyticsVoExportPacket(): String? {
        return this.player.getAnalyticsVoExportPacket()
    }

    override fun setAnalyticsVoExportListener(listener: VOOSMPAnalyticsExportListener?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setAnalyticsVoExportListener(listener)
    }

    override fun mute(): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.mute()
    }

    override fun unmute(): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.unmute()
    }

}
