// Stand-in for the VisualOn OSMP+ SDK's player VOCommonPlayerImpl (com.visualon.OSMPPlayerImpl),
// which is proprietary and not served. It decodes and shows nothing: it keeps the player state and
// the position it is set to, and reports the events a real player reports for each call (open
// finished, state changes, first frame, seek complete) to its listener, in order, posted to the
// main thread after the call returns (the app asks for an asynchronous open).
// It has no tracks and no wall-clock position; its DRM identifier and versions are fixed strings.
package com.visualon.OSMPPlayerImpl;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.visualon.OSMPPlayer.VOCommonPlayer;
import com.visualon.OSMPPlayer.VOCommonPlayerAssetSelection;
import com.visualon.OSMPPlayer.VOCommonPlayerListener;
import com.visualon.OSMPPlayer.VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID;
import com.visualon.OSMPPlayer.VOOSMPInitParam;
import com.visualon.OSMPPlayer.VOOSMPOpenParam;
import com.visualon.OSMPPlayer.VOOSMPType;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_STATE;

public class VOCommonPlayerImpl implements VOCommonPlayer {

    public static final String STAND_IN_VERSION = "stand-in";
    public static final String STAND_IN_DRM_ID = "stand-in-drm-id";

    private VOCommonPlayerListener listener;
    private VO_OSMP_STATE state = VO_OSMP_STATE.VO_OSMP_STATE_UNINITIALIZED;
    private VO_OSMP_STATE stateBeforeSuspend;
    private String url;
    private long position;
    private boolean frameRendered;

    private final Handler events = new Handler(Looper.getMainLooper());

    private void report(VO_OSMP_CB_EVENT_ID id, int param1) {
        VOCommonPlayerListener current = listener;
        if (current != null) events.post(() -> current.onVOEvent(id, param1, 0, null));
    }

    private void changeState(VO_OSMP_STATE newState) {
        state = newState;
        report(VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_PLAYSTATE_CHANGED, newState.getValue());
    }

    private boolean isOpened() {
        return url != null;
    }

    @Override
    public VO_OSMP_RETURN_CODE init(VOOSMPType.VO_OSMP_PLAYER_ENGINE eEngineSelected, VOOSMPInitParam initParam) {
        state = VO_OSMP_STATE.VO_OSMP_STATE_INITIALIZED;
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public String getVersion(VOOSMPType.VO_OSMP_MODULE_TYPE eModuleType) {
        return STAND_IN_VERSION;
    }

    @Override
    public VO_OSMP_RETURN_CODE setOnEventListener(VOCommonPlayerListener listener) {
        this.listener = listener;
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE setDRMLibrary(String strFileName, String strApiName) {
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public String getDRMUniqueIdentifier() {
        return STAND_IN_DRM_ID;
    }

    @Override
    public VO_OSMP_RETURN_CODE setView(View surface) {
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    /** Opening finishes at once: the opening state, then open finished with success. */
    @Override
    public VO_OSMP_RETURN_CODE open(String pszUrl, VOOSMPType.VO_OSMP_SRC_FLAG flag,
                                    VOOSMPType.VO_OSMP_SRC_FORMAT format, VOOSMPOpenParam pOpenParam) {
        if (state == VO_OSMP_STATE.VO_OSMP_STATE_UNINITIALIZED) return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        url = pszUrl;
        position = 0;
        frameRendered = false;
        changeState(VO_OSMP_STATE.VO_OSMP_STATE_OPENING);
        state = VO_OSMP_STATE.VO_OSMP_STATE_OPENED;
        report(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_OPEN_FINISHED, VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE.getValue());
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE preloadSource() {
        return isOpened() ? VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE : VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
    }

    /** The first start after opening also reports the first rendered frame. */
    @Override
    public VO_OSMP_RETURN_CODE start() {
        if (!isOpened()) return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        changeState(VO_OSMP_STATE.VO_OSMP_STATE_PLAYING);
        if (!frameRendered) {
            frameRendered = true;
            report(VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_RENDER_START, 0);
        }
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE pause() {
        if (!isOpened()) return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        changeState(VO_OSMP_STATE.VO_OSMP_STATE_PAUSED);
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE stop() {
        if (!isOpened()) return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        changeState(VO_OSMP_STATE.VO_OSMP_STATE_STOPPED);
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE suspend(boolean enable) {
        stateBeforeSuspend = state;
        changeState(VO_OSMP_STATE.VO_OSMP_STATE_SUSPENDED);
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    /** Returns to the state held before suspend. */
    @Override
    public VO_OSMP_RETURN_CODE resume(Object pParam) {
        if (state != VO_OSMP_STATE.VO_OSMP_STATE_SUSPENDED || stateBeforeSuspend == null) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        }
        changeState(stateBeforeSuspend);
        stateBeforeSuspend = null;
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE close() {
        url = null;
        position = 0;
        if (state != VO_OSMP_STATE.VO_OSMP_STATE_UNINITIALIZED) state = VO_OSMP_STATE.VO_OSMP_STATE_INITIALIZED;
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE destroy() {
        close();
        state = VO_OSMP_STATE.VO_OSMP_STATE_UNINITIALIZED;
        listener = null;
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public VO_OSMP_STATE getPlayerState() {
        return state;
    }

    /**
     * Always false here, even for a live source, whereas the SDK player reports whether the opened
     * source is live.
     */
    @Override
    public boolean isLiveStreaming() {
        return false;
    }

    @Override
    public long getPosition() {
        return position;
    }

    /** Moves to the position (not below zero) and reports the seek as complete. */
    @Override
    public long setPosition(long nPosition) {
        if (!isOpened()) return -1;
        position = Math.max(0, nPosition);
        report(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_SEEK_COMPLETE, 0);
        return position;
    }

    @Override
    public long getMinPosition() {
        return 0;
    }

    /**
     * Gives the last position that was set, not the end of the opened source as the SDK player
     * does, so it moves only when setPosition is called.
     */
    @Override
    public long getMaxPosition() {
        return position;
    }

    /** There is no wall-clock mapping, so UTC positions are unknown (0) and cannot be set (-1). */
    @Override
    public long getUTCPosition() {
        return 0;
    }

    @Override
    public long setUTCPosition(long nPosition) {
        return -1;
    }

    /**
     * Neither mute nor unmute changes anything here, whereas the SDK player silences and restores
     * its audio; both always return success.
     */
    @Override
    public VO_OSMP_RETURN_CODE mute() {
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE unmute() {
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public int getAudioCount() {
        return 0;
    }

    @Override
    public int getSubtitleCount() {
        return 0;
    }

    @Override
    public VOCommonPlayerAssetSelection.VOOSMPAssetProperty getAudioProperty(int nStream) {
        return null;
    }

    @Override
    public VOCommonPlayerAssetSelection.VOOSMPAssetProperty getSubtitleProperty(int nStream) {
        return null;
    }

    @Override
    public VO_OSMP_RETURN_CODE selectAudio(int nStream) {
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
    }

    @Override
    public VO_OSMP_RETURN_CODE selectSubtitle(int nStream) {
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
    }

    @Override
    public VO_OSMP_RETURN_CODE commitSelection() {
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    /** No track is playing: every index is -1. */
    @Override
    public VOCommonPlayerAssetSelection.VOOSMPAssetIndex getPlayingAsset() {
        return new VOCommonPlayerAssetSelection.VOOSMPAssetIndex() {
            @Override
            public int getVideoIndex() {
                return -1;
            }

            @Override
            public int getAudioIndex() {
                return -1;
            }

            @Override
            public int getSubtitleIndex() {
                return -1;
            }
        };
    }

    @Override
    public VO_OSMP_RETURN_CODE enableSubtitle(boolean enable) {
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }
}
