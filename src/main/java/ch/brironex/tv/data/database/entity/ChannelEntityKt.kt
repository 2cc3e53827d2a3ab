package ch.brironex.tv.data.database.entity

import ch.brironex.tv.data.traxis.model.Channel as TraxChannel
import ch.brironex.tv.domain.model.Channel
import ch.brironex.tv.domain.model.Resolution
import org.joda.time.Period

/**
 * The duration is saved in its ISO text form, for example one hour as "PT3600S". The enum is saved
 * by its constant name. isHiddenChannel is not passed here, so stored rows always get false.
 */
fun Channel.toEntity() = ChannelEntity(
    id = id,
    name = name,
    logoUri = logoUri,
    logicalChannelNumber = logicalChannelNumber,
    isAdult = isAdult,
    isEncrypted = isEncrypted,
    rollingBufferId = rollingBufferId,
    maxReplayDuration = maxReplayDuration.toString(),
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
    resolution = resolution.name
)

/**
 * Period.parse reads the saved ISO text back, and toStandardDuration turns "PT3600S" into 3600000
 * ms. A malformed duration string, or a resolution name with no matching enum constant, throws
 * instead of yielding a channel.
 */
fun ChannelEntity.toDomain() = Channel(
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

/**
 * The arguments are positional, so their order must follow the TraxChannel constructor. Only id,
 * name, logo and rolling buffer id come from the entity; a fixed true and Int.MAX_VALUE fill the
 * rest.
 */
fun ChannelEntity.toChannel(): TraxChannel = TraxChannel(
    id,
    name,
    this.logoUri,
    true,
    rollingBufferId,
    Int.MAX_VALUE
)
