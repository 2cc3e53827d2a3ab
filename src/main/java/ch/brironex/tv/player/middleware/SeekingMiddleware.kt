/*
 * Turns seek, play, pause and replay-opening actions into either direct calls on the player bridge
 * or follow-up actions for the middleware pipeline, chosen by whether the state is live or replay
 * and whether the buffer covers the target. Seeks that land inside the buffer go straight to the
 * bridge. Others emit OpenReplayAtSpecificOffset, which this same middleware later turns into
 * OpenReplayChannel with a computed window and offset. On channels with alternative ads, seeks
 * that require verification are routed through evaluateJump first. The replay window is derived
 * from the event's dates and from the bridge UTC position, or from the time provider when that
 * position is missing.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.player.Action
import ch.brironex.tv.player.PlayerEvent
import ch.brironex.tv.player.PlayerState
import ch.brironex.tv.player.TimeProvider
import ch.brironex.tv.player.domain.TvEvent
import ch.brironex.tv.player.currentDateTime
import ch.brironex.tv.player.middleware.exceptions.MiddlewareException
import ch.brironex.tv.player.model.WatchingProgress
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.Duration

class SeekingMiddleware @Inject constructor(private val timeProvider: TimeProvider)
    : BaseQlMiddleware<PlayerState, Action, Action>(Action::class.java) {

    /**
     * Branch order matters: live blocks seeking first, then verification is checked before the
     * buffer test, so an unverified jump on an alternative-ads channel never reaches the bridge
     * directly.
     */
    override fun reactToReceived(state: PlayerState, action: Action)
            : MiddlewareResponse<Action> = when (action) {
        is Action.Seek.SeekToPosition -> when {
            state.isTypeLive -> noReaction // no seeking when live event
            // Backward jumps come back as the same seek via asNoVerificationRequired, while
            // forward ones become VerifyJump.
            action.requiresVerification && state.watchingChannelWithAlternativeAds
                -> respondWithMany(evaluateJump(fromPositionInStream = bridge.position, action))
            isSeekWithinBuffer(action, state) -> {
                bridge.seekTo(action.position)
                noReaction
            }
            // Outside the buffer, a replay is reopened; subtracting the event's offset in the
            // buffer makes the target relative to the event start, e.g. stream position 40 min
            // with offset 10 min gives seekAt 30 min.
            state.isTypeReplay -> when {
                state.event != null -> {
                    respondWith(Action.OpenReplayAtSpecificOffset(
                        event = state.event,
                        seekAt = action.position.minus(state.currentEventOffsetInBuffer)))
                }
                else -> noReaction
            }
            else -> noReaction
        }
        is Action.Seek.SeekByDuration -> when {
            state.isTypeLive -> noReaction // no seeking when live event
            action.requiresVerification && state.watchingChannelWithAlternativeAds
                -> respondWithMany(evaluateJump(fromPositionInStream = bridge.position, action))
            isSeekWithinBuffer(action, state) -> {
                bridge.seekBy(action.duration)
                noReaction
            }
            // The relative duration is passed through as seekByOffset and resolved against the
            // current time in calculatePositionToOpenReplay.
            state.isTypeReplay -> when {
                state.event != null -> {
                    respondWith(Action.OpenReplayAtSpecificOffset(
                        event = state.event,
                        seekByOffset = action.duration))
                }
                else -> noReaction
            }
            else -> noReaction
        }
        is Action.Seek.SeekToDate -> when {
            // A non-null UTC position means the bridge can seek by wall-clock date directly.
            bridge.utcPosition != null -> {
                bridge.seekToDate(action.dateTime)
                noReaction
            }
            state.event != null -> {
                // Otherwise the replay is reopened with no seekAt or seekByOffset, and the date
                // seek is re-issued paired with PlayerEvent.Playing.
                respondWithMany(
                    respondWith(Action.OpenReplayAtSpecificOffset(
                        event = state.event,
                    )),
                    respondWith(Action.Seek.SeekToDate(action.dateTime), PlayerEvent.Playing)
                )
            }
            else -> noReaction
        }
        is Action.OpenReplayAtSpecificOffset -> {
            // Without a UTC position from the bridge, the provider's clock stands in as the
            // current instant.
            val now = bridge.utcPosition ?: timeProvider.currentDateTime

            val seekAt = calculatePositionToOpenReplay(now, action)

            val replayStarts = calculateStartOfReplay(
                positionToOpenReplay = seekAt,
                action)

            val replayEnds = calculateEndOfReplay(now, replayStarts, action)

            // Example for a long event starting at 10:00 with seekAt 2 h: the window starts at
            // 12:00 and ends at 13:00 if the event is still running, else at 17:00. The offset is
            // zero because the start already includes seekAt. Short events keep their own start
            // and end and use seekAt as the offset.
            respondWith(
                Action.OpeningAction.OpenReplayChannel(
                    channelID = action.event.channelId,
                    replayStart = replayStarts,
                    replayEnd = replayEnds,
                    offset = if (action.event.isLongEvent()) Duration.ZERO else seekAt,
                    isRestartingLivePlayback = action.isRestartingEvent,
                    eventStart = action.event.startDate,
                    eventEnd = action.event.endDate
                )
            )
        }
        Action.Seek.SeekLive -> when {
            // If the current event has already ended, the live channel is opened and the event is
            // reloaded; a missing event throws NoEventPresent.
            state.doesCurrentEventFinishBefore(timeProvider.currentDateTime) -> {
                // open the live channel and reload the event
                respondWithMany(
                    transitionFromReplayToLive(state.event
                        ?: throw MiddlewareException.NoEventPresent),
                    respondWith(Action.RequiresEventReload(state.event
                        ?: throw MiddlewareException.NoEventPresent))
                )
            }
            // Live is already playing, so jumping to the buffer's maximum position returns to the
            // live edge.
            state.isTypeLive -> {
                // simply seek to buffer end
                bridge.seekTo(bridge.maxPosition)
                noReaction
            }
            else -> {
                respondWithMany(
                    transitionFromReplayToLive(state.event
                        ?: throw MiddlewareException.NoEventPresent)
                )
            }
        }
        // Playback is resumed before any branch is chosen, including the live case that otherwise
        // does nothing.
        Action.Seek.SeekStart -> {
            bridge.play()
            when {
                state.isTypeLive -> noReaction // start of live does not exist
                // Long replays restart by reopening the window at offset zero. Other cases seek to
                // the event's start inside the current buffer, skipping verification.
                state.isTypeReplay && state.event?.isLongEvent() == true ->
                    respondWith(Action.OpenReplayAtSpecificOffset(
                        event = requireNotNull(state.event),
                        seekAt = Duration.ZERO,
                        isRestartingEvent = true))
                else -> {
                    respondWith(Action.Seek.SeekToPosition(
                        state.currentEventOffsetInBuffer,
                        status = Action.Seek.VerificationStatus.NotRequired)
                    )
                }
            }
        }
        // A fresh stream just resumes; a stale live stream jumps to live, and a stale non-live
        // stream is refetched.
        Action.Play -> when {
            state.isStreamFresh(timeProvider.currentDateTime) -> {
                bridge.play()
                noReaction
            }
            state.isTypeLive -> respondWith(Action.Seek.SeekLive)
            else -> respondWith(Action.RefetchStream)
        }
        is Action.Seek.SeekToPercentage -> {
            val maxPosition = state.calculateMaxPositionPercentage(timeProvider)
            when {
                // A null maximum counts as 0, so any positive percentage then goes live.
                action.percentage > (maxPosition ?: 0f) -> respondWith(Action.Seek.SeekLive)
                else -> respondWith(action.toStreamPositionSeek(state))
            }
        }
        is Action.Pause -> respondWith(rememberNonLivePlaybackProgress(bridge.utcPosition, state))
        else -> noReaction
    }

    /**
     * Progress is only recorded when a UTC position and a channel id exist and the state is not
     * live; otherwise Action.None is emitted.
     */
    private fun rememberNonLivePlaybackProgress(utcPosition: DateTime?, state: PlayerState)
            : Action = when  {
        utcPosition == null -> Action.None
        state.channel?.id == null || state.isTypeLive -> Action.None
        else -> Action.RememberWatchingProgress(WatchingProgress(
            playbackUtcPosition = utcPosition,
            takenAtTimestamp = timeProvider.currentDateTime,
            channelID = state.channel.id
        ))
    }

    private fun calculateStartOfReplay(
        positionToOpenReplay: Duration, action: Action.OpenReplayAtSpecificOffset)
            : DateTime {
        return when {
            // For short events the whole event is the window; for long ones it begins at the
            // requested position.
            action.event.isLongEvent().not() -> action.event.startDate
            else -> {
                action.event.startDate.plus(positionToOpenReplay)
            }
        }
    }

    private fun calculateEndOfReplay(
        now: DateTime, startOfReplay: DateTime, action: Action.OpenReplayAtSpecificOffset)
            : DateTime {
        return when {
            action.event.isLongEvent().not() -> action.event.endDate
            // While the event is still running, the window is capped at one hour past its start;
            // otherwise it spans five hours.
            action.event.endDate > now -> {
                // when the recording is live, trim the end of the replay window
                startOfReplay.plus(MIN_REPLAY_WINDOW_DURATION)
            }
            else -> startOfReplay.plus(MAX_REPLAY_WINDOW_DURATION)
        }
    }

    // backward jumps are notified and performed without verification, others are verified first
    private fun evaluateJump(fromPositionInStream: Duration, jump: Action.Seek)
            : MiddlewareResponse<Action> = when {
        // Backward jumps emit a notification followed by the unverified seek, in that order.
        jump.isJumpingBackwards(fromPositionInStream) -> respondWithMany(
            respondWith(Action.NotifyJump(jump, fromPositionInStream)),
            respondWith(jump.asNoVerificationRequired())
        )
        else -> respondWith(Action.VerifyJump(jump, fromPositionInStream))
    }

    /**
     * Example: with the event starting at 20:00, now at 20:30 and seekByOffset of minus 5 min, the
     * position is 25 min.
     */
    private fun calculatePositionToOpenReplay(
        now: DateTime, action: Action.OpenReplayAtSpecificOffset)
            : Duration = when {
        // explicitly setting, i.e. returning to the seeked position
        action.seekAt != null -> action.seekAt
        // offset relative to the current position
        action.seekByOffset != null -> Duration(
            action.event.startDate, now).plus(action.seekByOffset)
        // i.e. pausing live
        action.isPausingLiveEvent -> Duration(action.event.startDate, now)
        // default of starting watching from start
        else -> Duration.ZERO
    }

    private fun isSeekWithinBuffer(action: Action.Seek.SeekToPosition, state: PlayerState)
            : Boolean {
        return state.doesBufferIncludeEventPosition(action.position)
    }

    private fun isSeekWithinBuffer(action: Action.Seek.SeekByDuration, state: PlayerState)
            : Boolean {
        // The relative seek is turned into an absolute target from the bridge's current position
        // before testing the buffer.
        val eventPositionToSeek = bridge.position.plus(action.duration)
        return state.doesBufferIncludeEventPosition(eventPositionToSeek)
    }

    private fun transitionFromReplayToLive(event: TvEvent)
            : MiddlewareResponse<Action> {
        // Wraps a single OpenLiveChannel so it can be combined with other responses through
        // respondWithMany.
        return MiddlewareResponse(listOf(
            MWSingleResponse(
                Action.OpeningAction.OpenLiveChannel(
                    channelID = event.channelId, eventStart = event.startDate, eventEnd = event.endDate))
        ))
    }

    companion object {
        private const val MAX_REPLAY_WINDOW_HOURS = 5L
        private const val MIN_REPLAY_WINDOW_HOURS = 1L

        /**
         * These are the end bounds used by calculateEndOfReplay for long events: five hours for
         * finished events and one hour while the event is still running.
         */
        val MAX_REPLAY_WINDOW_DURATION = Duration.standardHours(MAX_REPLAY_WINDOW_HOURS)
        val MIN_REPLAY_WINDOW_DURATION = Duration.standardHours(MIN_REPLAY_WINDOW_HOURS)
    }
}
