package ch.brironex.tv.data.media.updated

import com.squareup.moshi.Json

/**
 * fromInt keys on declaration order (Live=0, Replay=1, Recording=2), so reordering entries changes
 * its results.
 */
enum class StreamType {
    @Json(name = "live")
    Live,

    @Json(name = "replay")
    Replay,

    @Json(name = "recording")
    Recording
    ;

    companion object {
        // Looks the type up by ordinal; yields "UNKNOWN" when no entry matches.
        fun fromInt(type: Int): Any =
            enumValues<StreamType>()
                .associateBy(StreamType::ordinal)[type] ?: "UNKNOWN"
    }
}
