/*
 * Holds an immutable snapshot of the TV player's state: the stream and its event, playback and
 * loading flags, the two mute sources, ad markers and zone relation, network issues and audio and
 * subtitle tracks. Derived properties combine these fields into single answers such as loading,
 * muted or in an ad zone. Position helpers convert between event dates, buffer-relative offsets
 * and fractions of the event, widening the window by recording prefix and suffix only for
 * recordings. As a data class, a changed state is made with copy.
 */
package ch.brironex.tv.player

import ch.brironex.tv.data.ads.model.RecordingInfo
import ch.brironex.tv.data.media.updated.ContentStreamMetadata
import ch.brironex.tv.data.media.updated.NetworkType
import ch.brironex.tv.data.media.updated.StreamType
import ch.brironex.tv.data.media.updated.api.response.EventSpecificData
import ch.brironex.tv.domain.interactor.playlist.model.AdMarker
import ch.brironex.tv.domain.interactor.playlist.model.RelativeAdMarker
import ch.brironex.tv.domain.model.Ad
import ch.brironex.tv.domain.model.Channel
import ch.brironex.tv.player.domain.TvEvent
import ch.brironex.tv.player.model.AdZoneRelation
import ch.brironex.tv.player.model.NetworkProblem
import ch.brironex.tv.player.model.WatchingProgress
import ch.brironex.tv.player.model.div
import kotlin.math.roundToLong
import org.joda.time.DateTime
import org.joda.time.Duration

data class PlayerState(
    val mediaID: String? = null,
    val contentStreamMetadata: ContentStreamMetadata? = null,
    val isInitialized: Boolean = false,
    val isBuffering: Boolean = false,
    val isPaused: Boolean = false,
    val wasPausedByUserFromLive: Boolean = false,
    val pausedAtProgress: WatchingProgress? = null,
    val isPlaying: Boolean = false,
    val isOpeningStream: Boolean = false,
    val openingIntentAction: Action.OpeningAction? = null,
    @Transient val keepAliveCalledAt: Long = 0,
    val isKeepAliveOn: Boolean = false,
    val isDestroyed: Boolean = false,
    val isFullScreen: Boolean = false,
    val isFullScreenEnabledManually: Boolean = false,
    val isReversedFullScreen: Boolean = false,
    val onSitePlayerAllowed: Boolean = false,
    val event: TvEvent? = null,
    val eventSpecificData: EventSpecificData? = null,
    val shouldShowControls: Boolean = false,
    val mutedByApp: Boolean = true,
    val mutedByUser: Boolean = false,
    val userInteractingWithSeekBar: Boolean = false,
    val openingIntentOngoing: Boolean = false,
    val openingIntentForMediaID: String? = null,
    val shouldShowAudioSubtitlesPopUp: Boolean = false,
    val isAllowedToRecord: Boolean = false,
    val eventReloadingRequest: EventReloadingRequest? = null,
    val streamSessionId: String? = null,
    val isAdFreeReplayOngoing: Boolean = false,
    val currentAd: Ad? = null,
    val pauseWhenReady: Boolean = false,
    val requestedPosition: Duration? = null,
    val adMarkers: List<AdMarker> = emptyList(),
    val adZoneRelation: AdZoneRelation? = null,
    val adNextPositionToCheck: DateTime? = null,
    val adLastPositionChecked: DateTime? = null,
    val channel: Channel? = null,
    val recordingInfo: RecordingInfo? = null,
    val activeNetworkTypes: Set<NetworkType> = emptySet(),
    val contentStartPosition: DateTime? = null,
    val languagesAvailable: Set<Language> = emptySet(),
    val subtitlesAvailable: Set<Language> = emptySet(),
    val languageSelected: Language? = null,
    val subtitleSelected: Language? = null,
    val networkProblems: NetworkProblem? = null,
    val isAppInBackground: Boolean = false,
    val reconnectAttemptCount: Int = 0,
    val isControlsLocked: Boolean = false
) {

    companion object {

        /**
         * Shared default instance, equal to PlayerState() with every field at its default.
         */
        val Initial = PlayerState()

    }

    val hadNetworkProblems: Boolean
        get() = networkProblems != null

    // Stays true while any ad is set, even when isPlaying is false.
    val shouldKeepScreenActive: Boolean
        get() = isPlaying || currentAd != null

    // Only an Inside relation whose shortAdsAllowed is true counts; any other relation or a null
    // one gives false.
    val isProgressInAdZone: Boolean
        get() = (adZoneRelation as? AdZoneRelation.Inside)?.shortAdsAllowed == true

    // Image or other non-video ads yield null here even though currentAd is set.
    val currentVideoAd: Ad?
        get() = if (currentAd?.isVideoAd == true) currentAd else null

    val currentAdZonePermitsSkipping: Boolean
        get() = (adZoneRelation as? AdZoneRelation.Inside)?.skippingAllowed == true

    val watchingChannelWithAlternativeAds: Boolean
        get() = channel?.hasAlternativeAds == true

    val isMuted: Boolean
        get() = mutedByApp || mutedByUser

    // True only when the app muted and the user has not, so a user mute is never reported as
    // automatic.
    val isAutoMuted: Boolean
        get() = mutedByApp && !mutedByUser

    // Any one of the four sources, including a pending eventReloadingRequest, marks the player as
    // loading.
    val isLoading: Boolean
        get() = isOpeningStream || openingIntentOngoing || isBuffering || isReloadingEvent

    val isTypeLive: Boolean
        get() = contentStreamMetadata?.type == StreamType.Live

    val isTypeReplay: Boolean
        get() = contentStreamMetadata?.type == StreamType.Replay

    val isTypeRecording: Boolean
        get() = contentStreamMetadata?.type == StreamType.Recording

    val isReloadingEvent: Boolean
        get() = eventReloadingRequest != null

    val isEventRecorded: Boolean
        get() = event?.isRecorded ?: false

    // Converts the same markers as adMarkersRelativeToEventStart but against the buffer start;
    // gives an empty list when that reference date is missing, regardless of the markers.
    val adMarkersRelativeToBufferStart: List<RelativeAdMarker>
        get() = eventSpecificData?.bufferStart?.let { eventStart ->
            adMarkers.map { it.convertToRelativeValues(eventStart) }
        } ?: emptyList()

    val adMarkersRelativeToEventStart: List<RelativeAdMarker>
        get() = event?.startDate?.let { eventStart ->
            adMarkers.map { it.convertToRelativeValues(eventStart) }
        } ?: emptyList()

    // True only when opening a replay of the event now shown (matched by start and end dates)
    // while a non-blank stream session exists and playback is live or already an ad-free replay.
    fun willActionResultInAdFreeReplay(action: Action): Boolean {
        if (action !is Action.OpeningAction.OpenReplayChannel) {
            return false
        }

        val isSameChannelAsCurrent = action.isRestartingLivePlayback

        if (isSameChannelAsCurrent) {
            return false
        }

        // Comparing with true turns a missing event into false.
        val isSameMediaID = event?.run {
            startDate == action.eventStart &&
                    endDate == action.eventEnd
        } == true

        val hasStreamSessionId = !streamSessionId.isNullOrBlank()

        return isSameMediaID && hasStreamSessionId && (isTypeLive or isAdFreeReplayOngoing)
    }

    // Picks the series recording id or the single event's media id; null when no event is set.
    fun extractResourceId(shouldRecordSeries: Boolean): String? {
        return if (shouldRecordSeries) {
            event?.seriesRecordingId
        } else {
            event?.mediaId?.id
        }
    }

    // With no event or no end date this answers false.
    fun doesCurrentEventFinishBefore(dateTime: DateTime) = event?.endDate?.isBefore(dateTime) ?: false

    // Both bounds are inclusive, and a missing bound excludes every date.
    private fun doesBufferIncludeDate(date: DateTime): Boolean {
        val start = bufferStart ?: return false
        val end = bufferEnd ?: return false
        return date >= start && date <= end
    }

    fun doesBufferIncludeEventPosition(position: Duration): Boolean {
        // Turns a buffer-relative position into a date, e.g. buffer start 10:00 plus 5 min checks
        // 10:05 against the buffer bounds.
        val eventPosition = eventSpecificData?.bufferStart?.plus(position) ?: return false
        return doesBufferIncludeDate(eventPosition)
    }

    private val bufferStart: DateTime?
        get() = eventSpecificData?.bufferStart

    private val bufferEnd: DateTime?
        get() = eventSpecificData?.bufferEnd

    /**
     * Returns the offset of the current [TvEvent]'s start (or of the content start position, if known)
     * from the start of the buffer.
     */
    val currentEventOffsetInBuffer: Duration
        get() {
            // Example: buffer start 10:00 and event start 10:15 give 15 min; a content start
            // position of 10:14 overrides that to 14 min. Zero when either date is missing.
            val eventStartDate = event?.startDate
                ?: return Duration.ZERO
            val bufferStartDate = bufferStart
                ?: return Duration.ZERO

            return contentStartPosition?.let { Duration(bufferStartDate, it) }
                ?: Duration(bufferStartDate, eventStartDate)
        }

    // Without event-specific data the prefix is zero.
    val recordingPrefix: Duration
        get() = Duration(eventSpecificData?.eventPrefixMillis ?: 0L)

    val recordingSuffix: Duration
        get() = Duration(eventSpecificData?.eventSuffixMillis ?: 0L)

    // Shifts a buffer-relative request to event-relative, e.g. 20 min requested minus a 15 min
    // offset gives 5 min; it goes negative for positions before the event.
    val requestedPositionInEvent: Duration?
        get() = requestedPosition?.minus(currentEventOffsetInBuffer)

    fun isPlayerVisibleToUser(): Boolean = onSitePlayerAllowed || isFullScreen

    fun isStreamFresh(currentTime: DateTime) = contentStreamMetadata?.isStreamFresh(currentTime) ?: false

    // Live: share of the event span, e.g. 25 on a 60 min event gives 900000 ms, or 0 without event
    // dates. Otherwise: rounded share of the viewable duration minus prefix and content offset,
    // e.g. prefix 2 min, event 60 min, suffix 3 min, 50 gives 1950000 − 120000 = 1830000 ms; -1
    // when no viewable duration exists.
    fun calculatePositionAtPercentage(percentage: Int): Long {
        require(percentage in 0..100) { "Percentage not in [0-100] range." }

        if (isTypeLive) {
            val eventStart = event?.startDate ?: return 0
            val eventEnd = event?.endDate ?: return 0
            val eventStartMillis = eventStart.millis
            val eventEndMillis = eventEnd.millis

            return ((eventEndMillis - eventStartMillis) * percentage / 100f).toLong()
        } else {
            val videoLength = getViewableEventDuration()
                ?.millis
                ?: return -1
            // Offset from the event start to the content start position; it is subtracted along
            // with the prefix, and is zero when either is missing.
            val eventStartInBuffer = if (event != null && contentStartPosition != null) {
                Duration(event.startDate, contentStartPosition)
            } else {
                Duration.ZERO
            }

            return -getPrefixOfViewableVOD().plus(eventStartInBuffer).millis + (videoLength * percentage / 100f).roundToLong()
        }
    }

    // Same formulas as the Int overload with a fraction in 0..1 instead of a percentage; the live
    // branch returns 0 only when there is no event.
    fun calculatePositionAtPercentage(percentage: Float): Long {
        require(percentage in 0f..1f) { "Percentage not in [0-1] range." }

        if (isTypeLive) {
            val eventStart = event?.startDate ?: return 0
            val eventEnd = event.endDate
            val eventStartMillis = eventStart.millis
            val eventEndMillis = eventEnd.millis

            return ((eventEndMillis - eventStartMillis) * percentage).toLong()
        } else {
            val videoLength = getViewableEventDuration()
                ?.millis
                ?: return -1
            val eventStartInBuffer = if (event != null && contentStartPosition != null) {
                Duration(event.startDate, contentStartPosition)
            } else {
                Duration.ZERO
            }

            return -getPrefixOfViewableVOD().plus(eventStartInBuffer).millis + (videoLength * percentage).roundToLong()
        }
    }

    fun getEndOfViewableVOD(): DateTime? = event?.endDate?.plus(getSuffixOfViewableVOD())

    // Only recordings get a suffix, so replay and live windows end at the event end.
    fun getSuffixOfViewableVOD(): Duration = if (isTypeRecording) Duration(recordingSuffix) else Duration.ZERO

    fun getStartOfViewableVOD(): DateTime? = event?.startDate?.minus(getPrefixOfViewableVOD())

    // Only recordings get a prefix, so replay and live windows start at the event start.
    fun getPrefixOfViewableVOD(): Duration = if (isTypeRecording) Duration(recordingPrefix) else Duration.ZERO

    // Live uses the plain event span; other types use the prefix- and suffix-widened window, and
    // both give null without an event.
    fun getViewableEventDuration(): Duration? = when (isTypeLive) {
        true -> event?.startDate?.let { start -> Duration(start, event?.endDate) }
        false -> getStartOfViewableVOD()?.let { start -> getEndOfViewableVOD()?.let { end -> Duration(start, end) } }
    }

    // Fraction of the event already reached, clamped to 0..1: live with an offset uses event start
    // plus offset, otherwise the provider's current time. Example: event 10:00–11:00 at 10:15
    // gives 0.25.
    fun calculateMaxPositionPercentage(timeProvider: TimeProvider, playbackOffset: Duration? = null): Float? {
        val event = event ?: return null
        val startDate = event.startDate
        val endDate = event.endDate
        val currentDate = when (isTypeLive && playbackOffset != null) {
            true -> startDate.plus(playbackOffset)
            false -> timeProvider.currentDateTime
        }

        return when {
            currentDate.isBefore(startDate) -> 0f
            currentDate.isAfter(endDate) -> 1f
            else -> (currentDate.millis - startDate.millis).toFloat() / (endDate.millis - startDate.millis)
        }
    }

    fun calculateLiveMarkerPosition(now: DateTime): Float? {
        val event = event ?: return null
        val eventStart = event.startDate
        val eventEnd = event.endDate
        // The range is inclusive, so the exact start and end still get a marker; outside it the
        // result is null.
        val isInEvent = now in eventStart..eventEnd
        if (!isInEvent) return null

        // The elapsed and total spans are divided with the div operator imported from the player
        // model.
        return (Duration(eventStart, now) / Duration(eventStart, eventEnd))
    }
}
