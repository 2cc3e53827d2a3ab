/*
 * Wraps a VOCommonPlayer so that several Kotlin callbacks can receive its events, while every
 * VOCommonPlayer call is passed unchanged to the wrapped player and its result returned. On
 * construction, the wrapper registers its own internal listener with the wrapped player. That
 * listener relays each asynchronous event to every function in the listener set. Callers subscribe
 * and unsubscribe through addListener and removeListener instead of replacing the player's event
 * listener.
 */
package ch.brironex.tv.player.visualon

import android.view.View
import com.visualon.OSMPPlayer.VOCommonPlayer
import com.visualon.OSMPPlayer.VOCommonPlayerAssetSelection
import com.visualon.OSMPPlayer.VOCommonPlayerListener
import com.visualon.OSMPPlayer.VOOSMPInitParam
import com.visualon.OSMPPlayer.VOOSMPOpenParam
import com.visualon.OSMPPlayer.VOOSMPType

class ObservableVOCommonPlayer(
    private val player: VOCommonPlayer
) : VOCommonPlayer {

    /**
     * Backed by a LinkedHashSet, so callbacks run in the order they were added. Adding the same
     * function object twice keeps a single entry.
     */
    private val listeners = mutableSetOf<
            (VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID?, Int, Int, Any?
    ) -> Unit>()

    /**
     * Registration is keyed on function equality, so a caller that wants to remove a callback
     * later must keep the same function reference. A fresh lambda with the same body will not
     * match.
     */
    fun addListener(
        listener: (VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID?, Int, Int, Any?) -> Unit
    ) {
        listeners.add(listener)
    }

    /**
     * Does nothing if the given function was never added.
     */
    fun removeListener(
        listener: (VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID?, Int, Int, Any?) -> Unit
    ) {
        listeners.remove(listener)
    }

    // Forwards every player event to all registered listeners.
    private val listener = object :
        VOCommonPlayerListener {
        // Receives asynchronous events from the wrapped player once init has registered this
        // object.
        override fun onVOEvent(
            nID: VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID?,
            nParam1: Int,
            nParam2: Int,
            pObj: Any?
        ):
                VOOSMPType.VO_OSMP_RETURN_CODE {
            // Iterates the live set, so adding or removing a listener from inside a callback
            // changes the set mid-iteration, and the LinkedHashSet iterator rejects that with
            // ConcurrentModificationException.
            listeners.forEach { listener ->
                listener(nID, nParam1, nParam2, pObj)
            }
            // Returns success to the player no matter what the callbacks did. An exception thrown
            // by a callback propagates out before this line and skips the listeners after it.
            return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE
        }

        // Synchronous events are acknowledged with success but are not passed to the registered
        // functions.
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
     * Must stay below the listener property: Kotlin runs initializers and init blocks in
     * declaration order, so moving this block above it would register a null listener.
     */
    init {
        this.player.setOnEventListener(this.listener)
    }

    override fun getVersion(eModuleType: VOOSMPType.VO_OSMP_MODULE_TYPE?): String? {
        return this.player.getVersion(eModuleType)
    }

    override fun init(
        eEngineSelected: VOOSMPType.VO_OSMP_PLAYER_ENGINE?,
        initParam: VOOSMPInitParam?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.init(eEngineSelected, initParam)
    }

    override fun setOnEventListener(listener: VOCommonPlayerListener?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setOnEventListener(listener)
    }

    override fun setDRMLibrary(
        strFileName: String?,
        strApiName: String?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setDRMLibrary(strFileName, strApiName)
    }

    override fun getDRMUniqueIdentifier(): String? {
        return this.player.getDRMUniqueIdentifier()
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

    override fun setPosition(nPosition: Long): Long {
        return this.player.setPosition(nPosition)
    }

    override fun getUTCPosition(): Long {
        return this.player.getUTCPosition()
    }

    /**
     * Carries the annotation because the overridden Java method is deprecated; the call still goes
     * to the wrapped player.
     */
    @Deprecated("Deprecated in Java")
    override fun setUTCPosition(nPosition: Long): Long {
        return this.player.setUTCPosition(nPosition)
    }

    override fun getPlayerState(): VOOSMPType.VO_OSMP_STATE? {
        return this.player.getPlayerState()
    }

    override fun getAudioCount(): Int {
        return this.player.getAudioCount()
    }

    override fun getSubtitleCount(): Int {
        return this.player.getSubtitleCount()
    }

    override fun getAudioProperty(nStream: Int): VOCommonPlayerAssetSelection.VOOSMPAssetProperty? {
        return this.player.getAudioProperty(nStream)
    }

    override fun getSubtitleProperty(nStream: Int): VOCommonPlayerAssetSelection.VOOSMPAssetProperty? {
        return this.player.getSubtitleProperty(nStream)
    }

    override fun selectAudio(nStream: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.selectAudio(nStream)
    }

    override fun selectSubtitle(nStream: Int): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.selectSubtitle(nStream)
    }

    override fun setView(surface: View?): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.setView(surface)
    }

    /**
     * Like every other override, this passes its arguments as given and returns the wrapped
     * player's return code, possibly null, without checking it.
     */
    override fun open(
        pszUrl: String?,
        flag: VOOSMPType.VO_OSMP_SRC_FLAG?,
        format: VOOSMPType.VO_OSMP_SRC_FORMAT?,
        pOpenParam: VOOSMPOpenParam?
    ): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.open(pszUrl, flag, format, pOpenParam)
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

    override fun suspend(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.suspend(enable)
    }

    override fun close(): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.close()
    }

    override fun destroy(): VOOSMPType.VO_OSMP_RETURN_CODE? {
        // Only the wrapped player is released. The callbacks stay in the listener set until
        // removeListener is called.
        return this.player.destroy()
    }

    override fun getPlayingAsset(): VOCommonPlayerAssetSelection.VOOSMPAssetIndex? {
        return this.player.getPlayingAsset()
    }

    override fun isLiveStreaming(): Boolean {
        return this.player.isLiveStreaming()
    }

    override fun commitSelection(): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.commitSelection()
    }

    override fun enableSubtitle(enable: Boolean): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.enableSubtitle(enable)
    }

    override fun preloadSource(): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.preloadSource()
    }

    override fun mute(): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.mute()
    }

    override fun unmute(): VOOSMPType.VO_OSMP_RETURN_CODE? {
        return this.player.unmute()
    }

}
