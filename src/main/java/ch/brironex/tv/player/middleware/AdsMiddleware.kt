package ch.brironex.tv.player.middleware

import ch.brironex.tv.controller.CoreFeatureSet
import ch.brironex.tv.controller.FeatureController
import ch.brironex.tv.data.ads.model.TrackingError
import ch.brironex.tv.data.media.updated.StreamType
import ch.brironex.tv.domain.interactor.tracking.TrackingReportingInteractor
import ch.brironex.tv.domain.interactor.tracking.model.AdClosingInteraction
import ch.brironex.tv.domain.model.Ad
import ch.brironex.tv.domain.repository.PermRepository
import ch.brironex.tv.player.Action
import ch.brironex.tv.player.JobBuilder
import ch.brironex.tv.player.PlayerEvent
import ch.brironex.tv.player.PlayerState
import ch.brironex.tv.player.QlPlayer
import ch.brironex.tv.player.StreamBroker
import ch.brironex.tv.player.middleware.exceptions.MiddlewareException
import ch.brironex.tv.player.model.AdZoneRelation
import ch.brironex.tv.player.tracking.AdTracking
import ch.brironex.tv.player.tracking.EventWithTrackingPattern
import ch.brironex.tv.player.tracking.FastForwardAdTracking
import ch.brironex.tv.player.tracking.HasTracking
import ch.brironex.tv.player.tracking.PauseAdTracking
import ch.brironex.tv.player.tracking.ReplayAdTracking
import ch.brironex.tv.player.tracking.Tracking

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.joda.time.Duration

class AdsMiddleware @Inject constructor(
    internal val streamBroker: StreamBroker,
    private val featureController: FeatureController,
    private val trackingReportingInteractor: TrackingReportingInteractor,
    private val coroutineScope: CoroutineScope,
    private val permRepository: PermRepository
) : BaseQlMiddleware<PlayerState, Action, Action>(Action::class.java),
    HasTracking<Action> {

    companion object {
        private const val TAG = "AdsMiddleware"
    }

    override val trackingEvents: List<EventWithTrackingPattern<Action>>
        get() = AdTracking.events

    private val isAdsMsActive: Boolean
        get() = featureController.isFeatureEnabled(CoreFeatureSet.AdsServiceAvailability)

    private val isGT12Active: Boolean
        get() = isAdsMsActive || permRepository.isGT12Enabled

    /**
     * All actions are ignored unless the current channel has alternative ads.
     */
    override fun shouldReceive(state: PlayerState, action: Action) =
        state.watchingChannelWithAlternativeAds

    /**
     * A fast-forward ad seeks to its jump offset without verification and then pauses for the
     * video ad.
     */
    override fun reactToReceived(state: PlayerState, action: Action): MiddlewareResponse<Action> =
        when (action) {
            is Action.ShowAd.ShowFastForwardAd -> respondWithMany(
                respondWith(
                    Action.Seek.SeekToPosition(
                        action.jumpToOffset,
                        Action.Seek.VerificationStatus.NotRequired
                    )
                ),
                respondWith(Action.Pause(Action.Pause.Reason.VideoAd))
            )
            is Action.OnAdFinished -> respondWith(Action.Play)
            is Action.UseMetadata -> pauseAndShowReplayAdIfRequired(action)
            is Action.VerifyJump -> {
                // The seek is emitted only if the broker allows the jump. It carries the Verified
                // status, and a refused jump yields Action.None, so the position is unchanged.
                jobDispatcher.dispatch(
                    JobBuilder(
                        type = QlPlayer.JobType.JumpVerification,
                        onResult = { jumpAllowed: Boolean ->
                            if (jumpAllowed) {
                                Action.Seek.SeekToPosition(
                                    action.position,
                                    Action.Seek.VerificationStatus.Verified
                                )
                            } else {
                                Action.None
                            }
                        },
                        onError = { Action.ReportFault.SilentError(action.name, it) },
                        job = { streamBroker.verifyJump(action.position) }
                    )
                )
                // The seek or error arrives later through the job's onResult or onError, not as an
                // immediate reaction.
                noReaction
            }
            is Action.NotifyJump -> {
                // Fire-and-forget: both the result and any error map to Action.None.
                jobDispatcher.dispatch(
                    JobBuilder(
                        type = QlPlayer.JobType.JumpNotification,
                        onResult = { Action.None },
                        onError = { Action.None },
                        job = { streamBroker.notifyJump(action.position) }
                    )
                )
                noReaction
            }
            is Action.FetchPauseAd -> {
                // Session and event are read from state when the job runs. If either is missing,
                // the thrown exception surfaces as a SilentError through onError.
                jobDispatcher.dispatch(
                    JobBuilder(
                        type = QlPlayer.JobType.FetchPauseAd,
                        onResult = { pauseAd: Ad.PauseAd -> Action.SchedulePauseAd(pauseAd) },
                        onError = { Action.ReportFault.SilentError(action.name, it) },
                        job = {
                            val streamSessionId =
                                it.streamSessionId ?: throw MiddlewareException.NoAdsSessionFound
                            val event = it.event ?: throw MiddlewareException.NoEventPresent

                            streamBroker.fetchPauseAd(
                                streamSessionId,
                                event.channelId,
                                event.startDate
                            )
                        }
                    )
                )
                noReaction
            }
            is Action.Pause -> {
                if (action.reason.qualifiesForPauseAd) {
                    // On live streams the pause ad fetch is deferred until
                    // PlayerEvent.VideoRendered.
                    if (state.isTypeLive) {
                        respondWith(Action.FetchPauseAd, after = PlayerEvent.VideoRendered)
                    } else {
                        respondWith(Action.FetchPauseAd)
                    }
                } else {
                    noReaction
                }
            }
            is Action.AdZonesLookUp -> {
                // Unlike the job body, a missing event throws here, during the reaction itself.
                // The event start is captured at dispatch time, not when the job runs.
                val event = state.event ?: throw MiddlewareException.NoEventPresent
                val epgEventStart = event.startDate
                jobDispatcher.dispatch(
                    JobBuilder(
                        type = QlPlayer.JobType.AdZonesLookUp,
                        onResult = { Action.SaveAdMarkers(it) },
                        onError = { Action.ReportFault.SilentError(action.name, it) },
                        job = {
                            streamBroker.fetchAdZones(
                                requireNotNull(it.streamSessionId),
                                action.playbackTimestamp.millis,
                                epgEventStart
                            )
                        }
                    )
                )
                noReaction
            }
            is Action.SkipAdButtonClicked -> respondWith(Action.RequestAdSkipped)
            is Action.ShortAdsButtonClicked -> respondWith(Action.RequestShortAds)
            is Action.RequestAdSkipped,
            is Action.RequestShortAds -> {
                // Skip and short-ads requests act only inside an ad zone. Skipping takes
                // precedence and jumps to the marker end. Short ads jumps to startSkipButton. When
                // neither is allowed, nothing happens. The seek is left Unverified.
                when (val adZoneRelation = state.adZoneRelation) {
                    is AdZoneRelation.Inside -> {
                        val seekTo = when {
                            adZoneRelation.skippingAllowed -> adZoneRelation.marker.end
                            adZoneRelation.shortAdsAllowed -> adZoneRelation.marker.startSkipButton
                            else -> null
                        }

                        if (seekTo != null) {
                            respondWith(
                                Action.Seek.SeekToPosition(
                                    seekTo,
                                    Action.Seek.VerificationStatus.Unverified
                                )
                            )
                        } else {
                            noReaction
                        }
                    }
                    else -> noReaction
                }
            }
            is Action.UseTvEvent -> {
                // The transition happens only when the event actually changes while an ad-free
                // replay is ongoing.
                val shouldTransition =
                    state.event != action.tvEvent && state.isAdFreeReplayOngoing
                if (shouldTransition) {
                    respondWith(Action.TransitionToReplayWithAds)
                } else {
                    noReaction
                }
            }
            is Action.Seek.SeekStart -> {
                // SeekStart always clears the pause ad as a resume. It also transitions to replay
                // with ads if an ad-free replay is ongoing.
                respondWithMany(
                    if (state.isAdFreeReplayOngoing) {
                        respondWith(Action.TransitionToReplayWithAds)
                    } else {
                        noReaction
                    },
                    respondWith(Action.ClearPauseAd(AdClosingInteraction.Resume))
                )
            }
            is Action.StartShowingAdsInReplay -> {
                val replayAd = action.adsMetadata.replayAd
                if (replayAd != null) {
                    respondWith(Action.ShowAd.ShowReplayAd(replayAd))
                } else {
                    noReaction
                }
            }
            is Action.TransitionToReplayWithAds -> {
                // A missing channel id is reported as NoEventPresent, the same as a missing event.
                jobDispatcher.dispatch(
                    JobBuilder(
                        type = QlPlayer.JobType.AdSessionInit,
                        onResult = { Action.StartShowingAdsInReplay(it) },
                        onError = { Action.ReportFault.SilentError(action.name, it) },
                        job = {
                            val event = it.event ?: throw MiddlewareException.NoEventPresent
                            val channelId =
                                event.channelId ?: throw MiddlewareException.NoEventPresent

                            streamBroker.initializeAdSessionForReplayWithAds(
                                channelId,
                                event.startDate,
                                event.endDate
                            )
                        }
                    )
                )
                noReaction
            }
            is Action.CannotPlayAd -> respondWith(
                Action.ReportFault.SilentError(
                    action.name,
                    action.exception
                )
            )
            is Action.SaveAdMarkers -> {
                // An empty marker list starts no monitoring at all.
                if (action.markers.isEmpty()) {
                    noReaction
                } else {
                    startMonitoringAgainstAdZone(state, action)
                    startMonitoringPositionToReloadAdZones()
                    noReaction
                }
            }
            is Action.PlayerEventReceived -> {
                when (val playerEvent = action.playerEvent) {
                    is PlayerEvent.Playing -> {
                        respondWith(lookUpAdZonesIfNecessary(state, bridge.position))
                    }
                    is PlayerEvent.Stopped,
                    is PlayerEvent.Suspended -> {
                        // Only the reload monitor is cancelled. The repeating ad zone relation
                        // check keeps running.
                        jobDispatcher.cancelJob(QlPlayer.JobType.PositionToReloadAdZones)
                        noReaction
                    }
                    else -> noReaction
                }
            }
            is Action.Play -> respondWith(Action.ClearPauseAd(AdClosingInteraction.Resume))
            is Action.SchedulePauseAd -> {
                // The pause ad appears only after its delayDuration elapses. A ClearPauseAd before
                // then cancels this job, so Play, SeekStart, MediaOpeningIntent or ExitFullScreen
                // during the delay prevent it from showing.
                jobDispatcher.dispatch(
                    JobBuilder(
                        type = QlPlayer.JobType.SchedulePauseAd,
                        delayInMillis = action.pauseAd.delayDuration.millis,
                        onResult = { pauseAd: Ad.PauseAd -> Action.ShowAd.ShowPauseAd(pauseAd) },
                        job = { action.pauseAd }
                    )
                )
                noReaction
            }
            is Action.ShowAd.ShowPauseAd -> {
                // Closing the pause ad becomes allowed once closeButtonAfter has elapsed from the
                // moment it is shown.
                jobDispatcher.dispatch(
                    JobBuilder(
                        type = QlPlayer.JobType.AllowPauseAdClosing,
                        delayInMillis = action.pauseAd.closeButtonAfter.millis,
                        onResult = { Action.AllowPauseAdClosing },
                        job = { Unit }
                    )
                )

                noReaction
            }
            is Action.MediaOpeningIntent -> respondWith(Action.ClearPauseAd(AdClosingInteraction.ChangeAsset))
            is Action.ExitFullScreen -> respondWith(Action.ClearPauseAd(AdClosingInteraction.Close))
            is Action.ClearPauseAd -> {
                // Only the scheduled display is cancelled. An AllowPauseAdClosing job that was
                // already dispatched is not cancelled here.
                jobDispatcher.cancelJob(QlPlayer.JobType.SchedulePauseAd)
                noReaction
            }
            else -> noReaction
        }

    private fun pauseAndShowReplayAdIfRequired(action: Action.UseMetadata): MiddlewareResponse<Action> {
        val replayAd = action.adsMetadata?.replayAd

        // Replay ads are shown only for non-live streams that carry a replay ad. The pause is tied
        // to PlayerEvent.Playing and PlayerEvent.Opening.
        return if ((action.contentStreamMetadata.type != StreamType.Live) && replayAd != null) {
            respondWithMany(
                respondWith(
                    Action.Pause(Action.Pause.Reason.VideoAd),
                    PlayerEvent.Playing,
                    PlayerEvent.Opening
                ),
                respondWith(Action.ShowAd.ShowReplayAd(replayAd))
            )
        } else {
            noReaction
        }
    }

    private fun lookUpAdZonesIfNecessary(state: PlayerState, position: Duration): Action {
        val bufferStart = state.contentStreamMetadata?.bufferStart

        // Live streams never look up ad zones. The lookup uses an absolute timestamp: with
        // bufferStart 10:00:00 and position 5 min, the lookup is for 10:05:00.
        return if (!state.isTypeLive && bufferStart != null) {
            val timestamp = bufferStart.plus(position)
            Action.AdZonesLookUp(timestamp)
        } else {
            Action.None
        }
    }

    /**
     * Watches playback until the next ad zone check position is reached, then requests a new ad
     * zone lookup. The job starts only when adNextPositionToCheck is set. If adLastPositionChecked
     * equals adNextPositionToCheck, or the buffer start is unknown, the job yields false, so no
     * lookup is triggered. For example, with bufferStart 10:00:00, a next check at 10:05:00 and a
     * position of 4 min, the job yields false at 10:04:00. At 5 min 2 s it yields true with
     * 10:05:02. requireNotNull holds because a true result is always paired with a timestamp.
     */
    private fun startMonitoringPositionToReloadAdZones() {
        jobDispatcher.dispatch(
            JobBuilder(
                type = QlPlayer.JobType.PositionToReloadAdZones,
                precondition = { it.adNextPositionToCheck != null },
                condition = { (isNextCheckPositionReached, _) -> isNextCheckPositionReached },
                onResult = { (_, timestamp) -> Action.AdZonesLookUp(requireNotNull(timestamp)) },
                // Whether the next ad zone check position is reached, with the current playback timestamp
                job = {
                    val position = it.adNextPositionToCheck
                    val zonesDidChange = it.adLastPositionChecked == it.adNextPositionToCheck
                    val bufferStart = it.eventSpecificData?.bufferStart

                    if (position != null && bufferStart != null && !zonesDidChange) {
                        val currentZoneCheckPosition = bufferStart.plus(bridge.position)
                        (currentZoneCheckPosition >= position) to currentZoneCheckPosition
                    } else {
                        false to null
                    }
                }
            )
        )
    }

    /**
     * Reporting runs asynchronously in coroutineScope. If the session id or ad id is missing,
     * nothing is reported and only an error is logged. A detected problem replaces the view report
     * with an error report. Trackings other than pause, replay and fast-forward are ignored.
     */
    override fun onTrackingClosed(tracking: Tracking<Action>, state: PlayerState) {
        coroutineScope.launch {
            val interaction = tracking.deduceClosingInteraction()
            val problem = tracking.checkForProblems()
            val sessionId = state.streamSessionId
            val adsViewId = tracking.findAdsId(state)

            if (sessionId != null && adsViewId != null) {
                trackingReportingInteractor.run {
                    when (tracking.key) {
                        PauseAdTracking -> when (problem) {
                            null -> reportPauseAd(
                                sessionId,
                                adsViewId,
                                tracking.duration,
                                interaction
                            )
                            else -> reportPauseAdError(sessionId, adsViewId, problem)
                        }
                        ReplayAdTracking -> when (problem) {
                            null -> reportReplayAd(
                                sessionId,
                                adsViewId,
                                tracking.duration,
                                interaction
                            )
                            else -> reportReplayAdError(sessionId, adsViewId, problem)
                        }
                        FastForwardAdTracking -> when (problem) {
                            null -> reportFastForwardAd(
                                sessionId,
                                adsViewId,
                                tracking.duration,
                                interaction
                            )
                            else -> reportFastForwardAdError(sessionId, adsViewId, problem)
                        }
                        else -> Unit
                    }
                }
            } else {
                logger?.logError(
                    TAG,
                    "Cannot close tracking when adsViewId=$adsViewId / sessionId=$sessionId."
                )
            }
        }
    }

    /**
     * For pause tracking the id is taken only if the current ad is a PauseAd. For replay and
     * fast-forward tracking any current ad supplies it.
     */
    private fun Tracking<Action>.findAdsId(state: PlayerState) = when (key) {
        PauseAdTracking -> state.currentAd?.let { it as? Ad.PauseAd }?.adsViewId
        in listOf(ReplayAdTracking, FastForwardAdTracking) -> state.currentAd?.adsViewId
        else -> null
    }

    /**
     * A naturally finished ad yields no closing interaction. StopKeepAlive counts as ChangeAsset,
     * like MediaOpeningIntent.
     */
    private fun Tracking<Action>.deduceClosingInteraction() = when (key) {
        PauseAdTracking -> (endedBy as? Action.ClearPauseAd)?.interaction
        in listOf(ReplayAdTracking, FastForwardAdTracking) -> when (endedBy) {
            is Action.OnAdFinished -> null
            is Action.SkipAdButtonClicked -> AdClosingInteraction.SkipPromo
            is Action.MediaOpeningIntent -> AdClosingInteraction.ChangeAsset
            is Action.StopKeepAlive -> AdClosingInteraction.ChangeAsset
            else -> null
        }
        else -> null
    }

    /**
     * CannotFindAd maps to AdNotFound and CannotPlayAd to Other. Any other ending reports no
     * problem.
     */
    private fun Tracking<Action>.checkForProblems() = when (endedBy) {
        is Action.CannotFindAd -> TrackingError.AdNotFound
        is Action.CannotPlayAd -> TrackingError.Other
        else -> null
    }

    /**
     * A repeating job that compares the relation at the current position with the relation held in
     * state. It emits UpdateAdZoneRelation only when they differ, so an unchanged relation
     * dispatches nothing. At position zero the relation is Outside, whatever the markers say.
     */
    private fun startMonitoringAgainstAdZone(state: PlayerState, action: Action.SaveAdMarkers) {

        jobDispatcher.dispatch(
            JobBuilder(
                type = QlPlayer.JobType.CheckPositionAgainstAdZone,
                repeat = true,
                condition = { (newRelation, oldRelation) -> newRelation != oldRelation },
                onResult = { (newRelation, _) -> Action.UpdateAdZoneRelation(newRelation) },
                // Pairs the relation at the current position with the one held in the state
                job = {
                    val newRelation =
                        if (bridge.position == Duration.ZERO) {
                            AdZoneRelation.Outside
                        } else {
                            AdZoneRelation.calculate(it.adMarkersRelativeToBufferStart, bridge.position)
                        }

                    newRelation to it.adZoneRelation
                }
            )
        )
    }
}
