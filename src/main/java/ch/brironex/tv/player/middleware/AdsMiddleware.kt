/*
 * Turns player actions on channels with alternative ads into follow-up actions: seeks, pauses,
 * clearing of the pause ad, and replay or fast-forward ads. It also starts background jobs through
 * jobDispatcher for jump verification and notification, ad zone lookup, pause ad fetching and
 * scheduling, and replay ad session setup. Those jobs deliver their results later as actions
 * through mapSuccess or onFailure. Two repeating jobs watch the playback position: one reports
 * changes in the ad zone relation, the other triggers a new ad zone lookup. When a tracking
 * closes, a report or error report goes to trackingReportingInteractor in a coroutine.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.controller.CoreFeatureSet
import ch.brironex.tv.controller.FeatureController
import ch.brironex.tv.data.ads.model.TrackingError
import ch.brironex.tv.data.media.updated.StreamType
import ch.brironex.tv.domain.interactor.tracking.TrackingReportingInteractor
import ch.brironex.tv.domain.interactor.tracking.model.AdClosingInteraction
import ch.brironex.tv.domain.interactor.playlist.model.AdMarkerMetaData
import ch.brironex.tv.domain.interactor.playlist.model.AdsMetadata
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

/**
 * The middleware reacts to every Action type. The trackingEvents it exposes through HasTracking
 * lead to onTrackingClosed when a tracking ends.
 */
class AdsMiddleware @Inject constructor(
    internal val streamBroker: StreamBroker,
    private val featureController: FeatureController,
    private val trackingReportingInteractor: TrackingReportingInteractor,
    private val coroutineScope: CoroutineScope,
    private val permRepository: PermRepository
) : BaseQlMiddleware<PlayerState, Action, Action>(Action::class.java),
    HasTracking<Action> {

    companion object {
        /**
         * Used as the log tag when a tracking cannot be reported because its session or ads view
         * id is missing.
         */
        private const val TAG = "AdsMiddleware"
    }

    /**
     * This getter reads AdTracking.events on every access rather than storing a copy of the list.
     */
    override val trackingEvents: List<EventWithTrackingPattern<Action>>
        get() = AdTracking.events

    private val isAdsMsActive: Boolean
        get() = featureController.isFeatureEnabled(CoreFeatureSet.AdsServiceAvailability)

    private val isGT12Active: Boolean
        get() = isAdsMsActive || permRepository.getIsGT12Enabled()

    /**
     * The action type plays no part in this check, so every action is ignored unless the state
     * says a channel with alternative ads is being watched.
     */
    override fun shouldReceive(state: PlayerState, action: Action) =
        state.watchingChannelWithAlternativeAds

    /**
     * Each branch that starts a job returns noReaction at once. The job's outcome comes back later
     * as a separate action, so the branch's immediate response tells nothing about the job's
     * result.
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
                // A denied jump becomes a silent error. An allowed jump that comes with a
                // fast-forward ad shows the ad, which then seeks to the verified target; otherwise
                // the requested seek is dispatched as verified by the server. A failed
                // verification lets the seek through as verified by exception.
                jobDispatcher.dispatch(
                    JobBuilder(
                        jobType = QlPlayer.JobType.JumpVerification,
                        mapSuccess = AdsMiddlewareReactToReceived1(action),
                        onFailure = { AdsMiddlewareReactToReceived2(action)(it) },
                        job = { AdsMiddlewareReactToReceived3(action, this@AdsMiddleware)(it) }
                    )
                )
                // The seek or error arrives later through the job's mapSuccess or onFailure, not
                // as an immediate reaction.
                noReaction
            }
            is Action.NotifyJump -> {
                // Fire-and-forget: the result maps to Action.None and an error is reported
                // silently.
                jobDispatcher.dispatch(
                    JobBuilder(
                        jobType = QlPlayer.JobType.JumpNotification,
                        mapSuccess = AdsMiddlewareReactToReceived4,
                        onFailure = { AdsMiddlewareReactToReceived5()(it) },
                        job = { notifyAdJump(it, action) }
                    )
                )
                noReaction
            }
            is Action.FetchPauseAd -> {
                // Session and event are read from state when the job runs. If either is missing,
                // the thrown exception surfaces as a SilentError through onFailure. No pause ad
                // schedules nothing.
                jobDispatcher.dispatch(
                    JobBuilder(
                        jobType = QlPlayer.JobType.FetchPauseAd,
                        mapSuccess = PauseAdToAction,
                        onFailure = { reportSilentError(action, it) },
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
                // Only pause reasons that qualify for a pause ad start a fetch. Any other pause
                // produces no reaction here.
                if (action.reason.qualifiesForPauseAd) {
                    if (state.isTypeLive) {
                        // For live streams, PlayerEvent.VideoRendered is passed to respondWith
                        // together with the fetch. Other stream types dispatch the fetch without
                        // an event argument.
                        respondWith(Action.FetchPauseAd, PlayerEvent.VideoRendered)
                    } else {
                        respondWith(Action.FetchPauseAd)
                    }
                } else {
                    noReaction
                }
            }
            is Action.AdZonesLookUp -> {
                // This throw happens while reacting, not inside the job, so onFailure never sees
                // it. A missing event fails the reaction itself.
                val event = state.event ?: throw MiddlewareException.NoEventPresent
                // The event start is captured now, when the lookup is requested. The session id,
                // by contrast, is read from the job's state when the job runs.
                val epgEventStart = event.startDate
                jobDispatcher.dispatch(
                    JobBuilder(
                        jobType = QlPlayer.JobType.AdZonesLookUp,
                        // No markers result saves nothing.
                        mapSuccess = { markers: AdMarkerMetaData? ->
                            markers?.let(AdsMiddlewareReactToReceived10) ?: Action.None
                        },
                        onFailure = { AdsMiddlewareReactToReceived11(action)(it) },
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
                // Both the skip request and the short-ads request act only while playback is
                // inside an ad zone. Any other relation ignores them.
                when (val adZoneRelation = state.adZoneRelation) {
                    is AdZoneRelation.Inside -> {
                        // Skipping takes precedence over short ads. If both are allowed, the seek
                        // goes to the marker end. If only short ads are allowed, it goes to
                        // startSkipButton. If neither is allowed, there is no target.
                        val seekTo = when {
                            adZoneRelation.skippingAllowed -> adZoneRelation.marker.end
                            adZoneRelation.shortAdsAllowed -> adZoneRelation.marker.startSkipButton
                            else -> null
                        }

                        if (seekTo != null) {
                            // This seek is marked Unverified, unlike the seek after a fast-forward
                            // ad, which uses NotRequired.
                            respondWith(
                                Action.Seek.SeekToPosition(
                                    seekTo,
                                    Action.Seek.VerificationStatus.Unverified
                                )
                            )
                        } else {
                            // Being inside a zone that allows neither skipping nor short ads
                            // leaves the button press without effect.
                            noReaction
                        }
                    }
                    else -> noReaction
                }
            }
            is Action.UseTvEvent -> {
                // A new TV event leads to replay with ads only when it differs from the current
                // event and an ad-free replay is running. Repeating the same event does nothing.
                val shouldTransition =
                    state.event != action.tvEvent && state.isAdFreeReplayOngoing
                if (shouldTransition) {
                    respondWith(Action.TransitionToReplayWithAds)
                } else {
                    noReaction
                }
            }
            is Action.Seek.SeekStart -> {
                // Seeking always clears the pause ad with the Resume interaction. The transition
                // to replay with ads is added only during an ad-free replay.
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
                // Metadata without a replay ad shows nothing.
                val replayAd = action.adsMetadata.replayAd
                if (replayAd != null) {
                    respondWith(Action.ShowAd.ShowReplayAd(replayAd))
                } else {
                    noReaction
                }
            }
            is Action.TransitionToReplayWithAds -> {
                // A missing event and a missing channel id both throw NoEventPresent, so onFailure
                // cannot tell the two cases apart.
                jobDispatcher.dispatch(
                    JobBuilder(
                        jobType = QlPlayer.JobType.AdSessionInit,
                        // No ads metadata starts no ads.
                        mapSuccess = { adsMetadata: AdsMetadata? ->
                            adsMetadata?.let(AdsMiddlewareReactToReceived13) ?: Action.None
                        },
                        onFailure = { AdsMiddlewareReactToReceived14(action)(it) },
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
                // An empty marker list starts neither monitoring job.
                if (action.markers.isEmpty()) {
                    noReaction
                } else {
                    // Zone relation monitoring is started before position monitoring. Both are
                    // dispatched again each time a non-empty marker list is saved.
                    startMonitoringAgainstAdZone(state, action)
                    startMonitoringPositionToReloadAdZones()
                    noReaction
                }
            }
            is Action.PlayerEventReceived -> {
                // Playing requests a lookup at the current position. Stopped and Suspended cancel
                // only the reload-position job; the CheckPositionAgainstAdZone job is not
                // cancelled here.
                when (val playerEvent = action.playerEvent) {
                    is PlayerEvent.Playing -> {
                        // lookUpAdZonesIfNecessary may return Action.None, which is still passed
                        // to respondWith.
                        respondWith(lookUpAdZonesIfNecessary(state, bridge.position))
                    }
                    is PlayerEvent.Stopped,
                    is PlayerEvent.Suspended -> {
                        // Cancelling here means no ad zone reload can be triggered while the
                        // player is stopped or suspended, until markers are saved again.
                        jobDispatcher.cancelJob(QlPlayer.JobType.PositionToReloadAdZones)
                        noReaction
                    }
                    else -> noReaction
                }
            }
            is Action.Play -> respondWith(Action.ClearPauseAd(AdClosingInteraction.Resume))
            is Action.SchedulePauseAd -> {
                // The pause ad is scheduled only after the delay the ad itself defines. A
                // ClearPauseAd arriving before that cancels this job type.
                jobDispatcher.dispatch(
                    JobBuilder(
                        jobType = QlPlayer.JobType.SchedulePauseAd,
                        startDelay = action.pauseAd.delayDuration.millis,
                        mapSuccess = AdsMiddlewareReactToReceived16,
                        job = { AdsMiddlewareReactToReceived17(action)(it) }
                    )
                )
                noReaction
            }
            is Action.ShowAd.ShowPauseAd -> {
                // The close button is enabled only after the pause ad's closeButtonAfter delay.
                jobDispatcher.dispatch(
                    JobBuilder(
                        jobType = QlPlayer.JobType.AllowPauseAdClosing,
                        startDelay = action.pauseAd.closeButtonAfter.millis,
                        mapSuccess = AdsMiddlewareReactToReceived18,
                        job = { AdsMiddlewareReactToReceived19()(it) }
                    )
                )

                noReaction
            }
            is Action.MediaOpeningIntent -> respondWith(Action.ClearPauseAd(AdClosingInteraction.ChangeAsset))
            is Action.ExitFullScreen -> respondWith(Action.ClearPauseAd(AdClosingInteraction.Close))
            is Action.ClearPauseAd -> {
                // Only the scheduling job is cancelled. An AllowPauseAdClosing job that is already
                // dispatched keeps running.
                jobDispatcher.cancelJob(QlPlayer.JobType.SchedulePauseAd)
                noReaction
            }
            else -> noReaction
        }

    /**
     * Non-live content with a replay ad is paused with reason VideoAd, and then the replay ad is
     * shown. The pause passes PlayerEvent.Playing and PlayerEvent.Opening to respondWith.
     */
    private fun pauseAndShowReplayAdIfRequired(action: Action.UseMetadata): MiddlewareResponse<Action> {
        val replayAd = action.adsMetadata?.replayAd

        // A live stream never gets a replay ad, even if the metadata has one. Missing metadata
        // also yields noReaction.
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

    /**
     * Builds the absolute timestamp for an ad zone lookup. It adds the player position to the
     * buffer start. For example, a bufferStart of 10:00:00 and a position of 3 min give
     * AdZonesLookUp(10:03:00).
     */
    private fun lookUpAdZonesIfNecessary(state: PlayerState, position: Duration): Action {
        val bufferStart = state.contentStreamMetadata?.bufferStart

        // Live streams and streams with no known buffer start return Action.None, so no lookup
        // follows.
        return if (!state.isTypeLive && bufferStart != null) {
            val timestamp = bufferStart.plus(position)
            Action.AdZonesLookUp(timestamp)
        } else {
            Action.None
        }
    }

    /**
     * Watches playback every second until the next ad zone check position is reached, then
     * requests a new ad zone lookup. While adNextPositionToCheck is unset, equals
     * adLastPositionChecked, or the buffer start is unknown, the job yields false, so no lookup is
     * triggered and the job runs again. For example, with bufferStart 10:00:00, a next check at
     * 10:05:00 and a position of 4 min, the job yields false at 10:04:00. At 5 min 2 s it yields
     * true with 10:05:02, which ends the monitoring with the lookup.
     */
    private fun startMonitoringPositionToReloadAdZones() {
        jobDispatcher.dispatch(
            JobBuilder(
                jobType = QlPlayer.JobType.PositionToReloadAdZones,
                repeatWhile = IsNoAction,
                delayRepeat = AdZoneReloadIntervalMillis,
                mapSuccess = AdZoneLookUpAction,
                // Whether the next ad zone check position is reached, with the current playback timestamp
                job = {
                    val position = it.adNextPositionToCheck
                    val zonesDidChange = it.adLastPositionChecked == it.adNextPositionToCheck
                    val bufferStart = it.eventSpecificData?.bufferStart

                    if (position != null && bufferStart != null && !zonesDidChange) {
                        // The position is an offset from the buffer start, so adding the two gives
                        // the playback timestamp that is compared with adNextPositionToCheck.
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
     * State is read inside the launched coroutine, and the reporting runs there instead of on the
     * caller's path. A tracking with a problem gets the matching error report instead of the
     * normal report.
     */
    override fun onTrackingClosed(tracking: Tracking<Action>, state: PlayerState) {
        coroutineScope.launch {
            // A null interaction is passed on as it is. For example, a replay ad that ends through
            // OnAdFinished is reported with no closing interaction.
            val interaction = tracking.deduceClosingInteraction()
            val problem = tracking.checkForProblems()
            val sessionId = state.streamSessionId
            val adsViewId = tracking.findAdsId(state)

            // Without both a session id and an ads view id, nothing is reported. The case is only
            // logged, and not even that when logger is null.
            if (sessionId != null && adsViewId != null) {
                trackingReportingInteractor.run {
                    when (tracking.key) {
                        // Pause ad trackings send the tracked duration and interaction, or an
                        // error report when checkForProblems found one.
                        PauseAdTracking -> when (problem) {
                            null -> reportPauseAd(
                                sessionId,
                                adsViewId,
                                tracking.duration,
                                interaction
                            )
                            else -> reportPauseAdError(sessionId, adsViewId, problem)
                        }
                        // Replay ad trackings follow the same pattern, each with its own report
                        // and error report calls.
                        ReplayAdTracking -> when (problem) {
                            null -> reportReplayAd(
                                sessionId,
                                adsViewId,
                                tracking.duration,
                                interaction
                            )
                            else -> reportReplayAdError(sessionId, adsViewId, problem)
                        }
                        // Fast-forward ad trackings follow the same pattern. Trackings with any
                        // other key report nothing.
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
     * A pause ad tracking takes the ads view id only when the current ad is a PauseAd. Replay and
     * fast-forward trackings take it from any current ad. Every other key yields null, which leads
     * to the log branch.
     */
    private fun Tracking<Action>.findAdsId(state: PlayerState) = when (key) {
        // If the current ad is not a PauseAd, for example a replay ad, the id is null and the
        // pause tracking goes unreported.
        PauseAdTracking -> state.currentAd?.let { it as? Ad.PauseAd }?.adsViewId
        in listOf(ReplayAdTracking, FastForwardAdTracking) -> state.currentAd?.adsViewId
        else -> null
    }

    /**
     * A pause ad gets the interaction carried by the ClearPauseAd that ended it. For example,
     * ExitFullScreen leads to ClearPauseAd(Close), which yields Close. Replay and fast-forward ads
     * map a skip click to SkipPromo, and a media opening or StopKeepAlive to ChangeAsset.
     */
    private fun Tracking<Action>.deduceClosingInteraction() = when (key) {
        // A pause tracking ended by anything other than ClearPauseAd gets no interaction.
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
     * CannotFindAd maps to AdNotFound and CannotPlayAd maps to Other. Any other ending yields
     * null, which selects the normal report instead of the error report.
     */
    private fun Tracking<Action>.checkForProblems() = when (endedBy) {
        is Action.CannotFindAd -> TrackingError.AdNotFound
        is Action.CannotPlayAd -> TrackingError.Other
        else -> null
    }

    /**
     * A job repeated every second until cancelled that compares the relation at the current
     * position with the relation held in state. It emits UseAdRelation only when they differ, so
     * an unchanged relation dispatches nothing. At position zero the relation is Outside, whatever
     * the markers say.
     */
    private fun startMonitoringAgainstAdZone(state: PlayerState, action: Action.SaveAdMarkers) {

        // Unlike the reload job, this job runs on a fixed interval with no end condition, until
        // something cancels CheckPositionAgainstAdZone.
        jobDispatcher.dispatch(
            JobBuilder(
                jobType = QlPlayer.JobType.CheckPositionAgainstAdZone,
                repeatUntilCancelled = true,
                delayRepeat = AdZonePollIntervalMillis,
                mapSuccess = AdZoneRelationChange,
                // Pairs the relation at the current position with the one held in the state
                job = {
                    val newRelation =
                        if (bridge.position == Duration.ZERO) {
                            AdZoneRelation.Outside
                        } else {
                            // The markers are relative to the buffer start, which matches
                            // bridge.position, an offset from that same start. No bufferStart is
                            // needed here.
                            AdZoneRelation.calculate(it.adMarkersRelativeToBufferStart, bridge.position)
                        }

                    newRelation to it.adZoneRelation
                }
            )
        )
    }
}
