// Stand-in for the VisualOn OSMP+ SDK's player interface VOCommonPlayer (com.visualon.OSMPPlayer),
// which is proprietary and not served: only the members the app calls.
package com.visualon.OSMPPlayer;

import android.view.View;

public interface VOCommonPlayer {

    VOOSMPType.VO_OSMP_RETURN_CODE init(VOOSMPType.VO_OSMP_PLAYER_ENGINE eEngineSelected, VOOSMPInitParam initParam);

    String getVersion(VOOSMPType.VO_OSMP_MODULE_TYPE eModuleType);

    VOOSMPType.VO_OSMP_RETURN_CODE setOnEventListener(VOCommonPlayerListener listener);

    VOOSMPType.VO_OSMP_RETURN_CODE setDRMLibrary(String strFileName, String strApiName);

    String getDRMUniqueIdentifier();

    VOOSMPType.VO_OSMP_RETURN_CODE setView(View surface);

    VOOSMPType.VO_OSMP_RETURN_CODE open(String pszUrl, VOOSMPType.VO_OSMP_SRC_FLAG flag,
                                        VOOSMPType.VO_OSMP_SRC_FORMAT format, VOOSMPOpenParam pOpenParam);

    VOOSMPType.VO_OSMP_RETURN_CODE preloadSource();

    VOOSMPType.VO_OSMP_RETURN_CODE start();

    VOOSMPType.VO_OSMP_RETURN_CODE pause();

    VOOSMPType.VO_OSMP_RETURN_CODE stop();

    VOOSMPType.VO_OSMP_RETURN_CODE suspend(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE resume(Object pParam);

    VOOSMPType.VO_OSMP_RETURN_CODE close();

    VOOSMPType.VO_OSMP_RETURN_CODE destroy();

    VOOSMPType.VO_OSMP_STATE getPlayerState();

    boolean isLiveStreaming();

    long getPosition();

    long setPosition(long nPosition);

    long getMinPosition();

    long getMaxPosition();

    long getUTCPosition();

    long setUTCPosition(long nPosition);

    VOOSMPType.VO_OSMP_RETURN_CODE mute();

    VOOSMPType.VO_OSMP_RETURN_CODE unmute();

    int getAudioCount();

    int getSubtitleCount();

    VOCommonPlayerAssetSelection.VOOSMPAssetProperty getAudioProperty(int nStream);

    VOCommonPlayerAssetSelection.VOOSMPAssetProperty getSubtitleProperty(int nStream);

    VOOSMPType.VO_OSMP_RETURN_CODE selectAudio(int nStream);

    VOOSMPType.VO_OSMP_RETURN_CODE selectSubtitle(int nStream);

    VOOSMPType.VO_OSMP_RETURN_CODE commitSelection();

    VOCommonPlayerAssetSelection.VOOSMPAssetIndex getPlayingAsset();

    VOOSMPType.VO_OSMP_RETURN_CODE enableSubtitle(boolean enable);
}
