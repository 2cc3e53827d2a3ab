/*
 * Maps a data-layer Channel to the domain Channel, copying fields unchanged except two, which it
 * parses from strings.
 */
package ch.brironex.tv.data.channels

import ch.brironex.tv.domain.model.Channel as ChannelUI
import ch.brironex.tv.domain.model.Resolution
import org.joda.time.Period

fun Channel.toDomain() = ChannelUI(
    id = id,
    name = name,
    logoUri = logoUri,
    logicalChannelNumber = logicalChannelNumber,
    isAdult = isAdult,
    isEncrypted = isEncrypted,
    rollingBufferId = rollingBufferId,
    maxReplayDuration = Period.parse(maxReplayDuration).toStandardDuration(),
    isAllowedToBookRecordings = isAllowedToBookRecordings,
    recordingAndReplayAllowedSince = recordingAndReplayAllowedSince,
    recordingAndReplayAllowedTill = recordingAndReplayAllowedTill,
    isSubscribed = isSubscribed,
    hasAlternativeAds = hasAlternativeAds,
    hasAdSkipping = hasAdSkipping,
    hasForwardRewind = hasForwardRewind,
    hasLivePause = hasLivePause,
    hasMarkers = hasMarkers,
    hasReplay = hasReplay,
    hasStartOver = hasStartOver,
    resolution = Resolution.valueOf(resolution)
)
