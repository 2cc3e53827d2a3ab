/*
 * Moshi-parsed description of one TV channel, holding its identity, display data, logical number
 * and flags for playback and recording features.
 */
package ch.brironex.tv.data.channels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter has Moshi use a generated adapter in which each Json name maps to its property,
 * so lcn fills logicalChannelNumber and hasNPVR fills isAllowedToBookRecordings. Every property is
 * non-null and has no default, so a JSON object missing any of these fields or holding null in one
 * fails to parse.
 */
@JsonClass(generateAdapter = true)
data class Channel(

    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "logoUri") val logoUri: String,
    @Json(name = "lcn") val logicalChannelNumber: Int,
    @Json(name = "isAdult") val isAdult: Boolean,
    @Json(name = "isEncrypted") val isEncrypted: Boolean,
    @Json(name = "rollingBufferId") val rollingBufferId: String,
    @Json(name = "maxReplayDuration") val maxReplayDuration: String,
    @Json(name = "hasNPVR") val isAllowedToBookRecordings: Boolean,
    @Json(name = "recordingAndReplayAllowedSince")
    val recordingAndReplayAllowedSince: Long,
    @Json(name = "recordingAndReplayAllowedTill")
    val recordingAndReplayAllowedTill: Long,
    @Json(name = "isSubscribed") val isSubscribed: Boolean,
    @Json(name = "hasAlternativeAds") val hasAlternativeAds: Boolean,
    @Json(name = "hasAdSkipping") val hasAdSkipping: Boolean,
    @Json(name = "hasForwardRewind") val hasForwardRewind: Boolean,
    @Json(name = "hasLivePause") val hasLivePause: Boolean,
    @Json(name = "hasMarkers") val hasMarkers: Boolean,
    @Json(name = "hasReplay") val hasReplay: Boolean,
    @Json(name = "hasStartOver") val hasStartOver: Boolean,
    @Json(name = "resolution") val resolution: String
)
