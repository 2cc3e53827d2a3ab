/*
 * Holds a channel's capabilities as an immutable value and decides whether an event may be
 * streamed as replay or recording. The decision uses a look-back window from the caller-supplied
 * current time and the channel's allowed-since/till period.
 */
package ch.brironex.tv.domain.model

import org.joda.time.DateTime
import org.joda.time.Duration

data class Channel(
    val id : String,
    val name : String,
    val logoUri : String,
    val logicalChannelNumber : Int,
    val isAdult : Boolean,
    val isEncrypted : Boolean,
    val rollingBufferId : String,
    val maxReplayDuration : Duration,
    val isAllowedToBookRecordings : Boolean,
    val recordingAndReplayAllowedSince : Long,
    val recordingAndReplayAllowedTill : Long,
    val isSubscribed : Boolean,
    val hasAlternativeAds : Boolean,
    val hasAdSkipping : Boolean,
    val hasForwardRewind : Boolean,
    val hasLivePause : Boolean,
    val hasMarkers : Boolean,
    val hasReplay : Boolean,
    val hasStartOver : Boolean,
    val resolution: Resolution
)

// Checks the channel's replay/recording rights, the replay window and the allowed period against the event.
fun Channel.resolveIfStreamIsAllowed(
    isToStreamReplay: Boolean,
    eventStart: DateTime,
    eventEnd: DateTime,
    currentTimeMillis : Long
): Boolean {
    val canUseRecordingOrReplay = if(isToStreamReplay) this.hasReplay else this.isAllowedToBookRecordings
    /**
     * Earliest event start accepted, e.g. now 10,000,000 ms minus a 2 h (7,200,000 ms) duration
     * gives 2,800,000.
     */
    val replayTimeWindow = currentTimeMillis - this.maxReplayDuration.millis
    /**
     * A replay must already have started; a zero since or till bound denies streaming even when
     * every other condition holds.
     */
    return (!isToStreamReplay || eventStart.millis <= currentTimeMillis)
            && canUseRecordingOrReplay
            && this.recordingAndReplayAllowedSince != 0L
            && this.recordingAndReplayAllowedTill != 0L
            && replayTimeWindow <= eventStart.millis
            && this.recordingAndReplayAllowedSince <= eventStart.millis
            && this.recordingAndReplayAllowedTill >= eventEnd.millis
}
