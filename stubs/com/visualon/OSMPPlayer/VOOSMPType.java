// Stand-in for the VisualOn OSMP+ SDK's VOOSMPType (com.visualon.OSMPPlayer), which is proprietary
// and not served: only the enums and constants the app uses, each with getValue and valueOf(int).
// The numbers are this stand-in's own.
package com.visualon.OSMPPlayer;

public class VOOSMPType {

    public enum VO_OSMP_RETURN_CODE {
        VO_OSMP_ERR_NONE(0),
        VO_OSMP_ERR_OUTMEMORY(1),
        VO_OSMP_ERR_LICENSE_FAIL(2),
        VO_OSMP_SRC_ERR_PLAYLIST_DOWNLOAD_FAIL(3),
        VO_OSMP_ERR_STATUS(4),
        VO_OSMP_ERR_UNKNOWN(5);

        private final int value;

        VO_OSMP_RETURN_CODE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** An unknown value gives VO_OSMP_ERR_UNKNOWN. */
        public static VO_OSMP_RETURN_CODE valueOf(int value) {
            for (VO_OSMP_RETURN_CODE code : values()) {
                if (code.value == value) return code;
            }
            return VO_OSMP_ERR_UNKNOWN;
        }
    }

    public enum VO_OSMP_STATE {
        VO_OSMP_STATE_UNINITIALIZED(0),
        VO_OSMP_STATE_INITIALIZED(1),
        VO_OSMP_STATE_OPENING(2),
        VO_OSMP_STATE_OPENED(3),
        VO_OSMP_STATE_PLAYING(4),
        VO_OSMP_STATE_PAUSED(5),
        VO_OSMP_STATE_STOPPED(6),
        VO_OSMP_STATE_SUSPENDED(7);

        private final int value;

        VO_OSMP_STATE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** An unknown value gives null. */
        public static VO_OSMP_STATE valueOf(int value) {
            for (VO_OSMP_STATE state : values()) {
                if (state.value == value) return state;
            }
            return null;
        }
    }

    public enum VO_OSMP_PLAYER_ENGINE {
        VO_OSMP_VOME2_PLAYER(0);

        private final int value;

        VO_OSMP_PLAYER_ENGINE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static VO_OSMP_PLAYER_ENGINE valueOf(int value) {
            for (VO_OSMP_PLAYER_ENGINE engine : values()) {
                if (engine.value == value) return engine;
            }
            return null;
        }
    }

    public enum VO_OSMP_MODULE_TYPE {
        VO_OSMP_MODULE_TYPE_SDK(0),
        VO_OSMP_MODULE_TYPE_DRM_VENDOR_A(1),
        VO_OSMP_MODULE_TYPE_SEI_POST_PROCESS_VIDEO(2);

        private final int value;

        VO_OSMP_MODULE_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static VO_OSMP_MODULE_TYPE valueOf(int value) {
            for (VO_OSMP_MODULE_TYPE type : values()) {
                if (type.value == value) return type;
            }
            return null;
        }
    }

    public enum VO_OSMP_SRC_FLAG {
        VO_OSMP_FLAG_SRC_OPEN_ASYNC(0);

        private final int value;

        VO_OSMP_SRC_FLAG(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static VO_OSMP_SRC_FLAG valueOf(int value) {
            for (VO_OSMP_SRC_FLAG flag : values()) {
                if (flag.value == value) return flag;
            }
            return null;
        }
    }

    public enum VO_OSMP_SRC_FORMAT {
        VO_OSMP_SRC_AUTO_DETECT(0);

        private final int value;

        VO_OSMP_SRC_FORMAT(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static VO_OSMP_SRC_FORMAT valueOf(int value) {
            for (VO_OSMP_SRC_FORMAT format : values()) {
                if (format.value == value) return format;
            }
            return null;
        }
    }
}
