// Stand-in for the VisualOn OSMP+ SDK's VOCommonPlayerListener (com.visualon.OSMPPlayer), which is
// proprietary and not served: the two callbacks and the event ids the app handles, each enum with
// getValue and valueOf(int). The numbers are this stand-in's own.
package com.visualon.OSMPPlayer;

public interface VOCommonPlayerListener {

    VOOSMPType.VO_OSMP_RETURN_CODE onVOEvent(VO_OSMP_CB_EVENT_ID nID, int nParam1, int nParam2, Object pObj);

    VOOSMPType.VO_OSMP_RETURN_CODE onVOSyncEvent(VO_OSMP_CB_SYNC_EVENT_ID nID, int nParam1, int nParam2, Object pObj);

    enum VO_OSMP_CB_EVENT_ID {
        VO_OSMP_CB_ERROR(0),
        VO_OSMP_CB_PLAY_COMPLETE(1),
        VO_OSMP_CB_VIDEO_START_BUFFER(2),
        VO_OSMP_CB_VIDEO_STOP_BUFFER(3),
        VO_OSMP_CB_VIDEO_RENDER_START(4),
        VO_OSMP_CB_VIDEO_SIZE_CHANGED(5),
        VO_OSMP_CB_PLAYSTATE_CHANGED(6),
        VO_OSMP_CB_CODEC_NOT_SUPPORT(7),
        VO_OSMP_CB_AUDIO_RENDER_FAIL(8),
        VO_OSMP_CB_LICENSE_FAIL(9),
        VO_OSMP_SRC_CB_CONNECTION_TIMEOUT(10),
        VO_OSMP_SRC_CB_CONNECTION_FAIL(11),
        VO_OSMP_SRC_CB_DOWNLOAD_FAIL(12),
        VO_OSMP_SRC_CB_DRM_FAIL(13),
        VO_OSMP_SRC_CB_CONNECTION_REJECTED(14),
        VO_OSMP_SRC_CB_DRM_AV_OUT_FAIL(15),
        VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_ERROR(16),
        VO_OSMP_SRC_CB_RTSP_ERROR(17),
        VO_OSMP_SRC_CB_IO_HTTP_DOWNLOAD_FAIL(18),
        VO_OSMP_SRC_CB_OPEN_FINISHED(19),
        VO_OSMP_SRC_CB_SEEK_COMPLETE(20);

        private final int value;

        VO_OSMP_CB_EVENT_ID(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static VO_OSMP_CB_EVENT_ID valueOf(int value) {
            for (VO_OSMP_CB_EVENT_ID id : values()) {
                if (id.value == value) return id;
            }
            return null;
        }
    }

    enum VO_OSMP_CB_SYNC_EVENT_ID {
        VO_OSMP_SRC_CB_SYNC_IO_HTTP_START_DOWNLOAD(0);

        private final int value;

        VO_OSMP_CB_SYNC_EVENT_ID(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static VO_OSMP_CB_SYNC_EVENT_ID valueOf(int value) {
            for (VO_OSMP_CB_SYNC_EVENT_ID id : values()) {
                if (id.value == value) return id;
            }
            return null;
        }
    }

    enum VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT {
        VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT_PLAYLIST_PARSE_ERR(0),
        VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT_PLAYLIST_UNSUPPORTED(1),
        VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT_STREAMING_DOWNLOAD_FAIL(2);

        private final int value;

        VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** An unknown value gives the first constant, so callers can always read a name. */
        public static VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT valueOf(int value) {
            for (VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT event : values()) {
                if (event.value == value) return event;
            }
            return values()[0];
        }
    }
}
