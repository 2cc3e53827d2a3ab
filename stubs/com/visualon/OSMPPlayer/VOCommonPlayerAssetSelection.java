// Stand-in for the VisualOn OSMP+ SDK's VOCommonPlayerAssetSelection (com.visualon.OSMPPlayer),
// which is proprietary and not served: the asset property (key/value pairs of one track) and the
// index of the playing assets.
package com.visualon.OSMPPlayer;

public interface VOCommonPlayerAssetSelection {

    interface VOOSMPAssetProperty {
        int getPropertyCount();

        String getKey(int index);

        Object getValue(int index);
    }

    interface VOOSMPAssetIndex {
        int getVideoIndex();

        int getAudioIndex();

        int getSubtitleIndex();
    }
}
