/*
 * Defines the Room row for the "channel" table, keyed by the channel's string id. Each row holds
 * one channel's playback and recording flags, plus the time bounds within which recording and
 * replay are allowed.
 */
package ch.brironex.tv.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * logicalChannelNumber is stored in a column named "position". maxReplayDuration and resolution
 * are kept as strings, so they must be converted when mapping. isHiddenChannel defaults to false
 * when not given.
 */
@Entity(tableName = "channel")
data class ChannelEntity(
    @PrimaryKey
    val id: String,
    val name: String,
    val logoUri: String,
    @ColumnInfo(name = "position") val logicalChannelNumber: Int,
    val isAdult: Boolean,
    val isEncrypted: Boolean,
    val rollingBufferId: String,
    val maxReplayDuration: String,
    val isAllowedToBookRecordings: Boolean,
    val recordingAndReplayAllowedSince: Long,
    val recordingAndReplayAllowedTill: Long,
    val isSubscribed: Boolean,
    val hasAlternativeAds: Boolean,
    val hasAdSkipping: Boolean,
    val hasForwardRewind: Boolean,
    val hasLivePause: Boolean,
    val hasMarkers: Boolean,
    val hasReplay: Boolean,
    val hasStartOver: Boolean,
    val resolution: String,
    val isHiddenChannel: Boolean = false
)
