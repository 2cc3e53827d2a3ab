/*
 * Forwards ad interactions (pause, replay, fast forward) and their failures to the ads service,
 * then logs each at debug level. Each of the three interactions has a success method, which sends
 * the duration in milliseconds and an optional closing interaction, and an error method, which
 * sends a zero duration, no closing interaction and the error. The ads service is only obtained on
 * the first report. A log line is written only after the service call returns.
 */
package ch.brironex.tv.domain.interactor.tracking

import ch.brironex.tv.data.ads.AdsService
import ch.brironex.tv.data.ads.model.TrackingError
import ch.brironex.tv.domain.interactor.tracking.model.AdClosingInteraction
import ch.brironex.tv.logger.Logger
import dagger.Lazy
import javax.inject.Inject
import org.joda.time.Duration

/**
 * This interactor manages the reporting of actions of the user.<br></br>
 * For example it allows other tasks to report if the user has paused / replayed / fast forwarded video content from a
 * campaign.<br></br>
 * The interactor publishes these report data through the [AdsService].
 */
class TrackingReportingInteractor @Inject constructor(
    val logger: Logger,
    private val adsServiceProvider: Lazy<AdsService>,
) {
    companion object {
        private const val TAG = "TrackingReportingInteractor"
        /**
         * Duration sent with every error report, since no playback time was measured.
         */
        private const val NO_PLAYBACK_MEANS_ZERO = 0L
    }

    /**
     * The provider is asked once, on first access; every later report reuses that instance.
     */
    private val adsService by lazy { adsServiceProvider.get() }

    suspend fun reportPauseAd(sessionId: String, adsViewId: String, duration: Duration, closedBy: AdClosingInteraction?) {
        // Converted to milliseconds, so a 2.5 second duration is sent as 2500.
        adsService.trackingPauseAd(sessionId, adsViewId, duration.millis, closedBy)
        logger.logDebug(TAG, "Report pause ad $duration / $closedBy")
    }

    suspend fun reportPauseAdError(sessionId: String, adsViewId: String, error: TrackingError) {
        // Error reports use the same tracking call as successes, with a null closing interaction
        // and the error added.
        adsService.trackingPauseAd(sessionId, adsViewId, NO_PLAYBACK_MEANS_ZERO, null, error)
        logger.logDebug(TAG, "Report pause ad error $error")
    }

    suspend fun reportReplayAd(sessionId: String, adsViewId: String, duration: Duration, closedBy: AdClosingInteraction?) {
        adsService.trackingReplayAd(sessionId, adsViewId, duration.millis, closedBy)
        logger.logDebug(TAG, "Report replay ad $duration / $closedBy")
    }

    suspend fun reportReplayAdError(sessionId: String, adsViewId: String, error: TrackingError) {
        // Same shape as the pause error report, but on the replay tracking call.
        adsService.trackingReplayAd(sessionId, adsViewId, NO_PLAYBACK_MEANS_ZERO, null, error)
        logger.logDebug(TAG, "Report replay ad error $error")
    }

    suspend fun reportFastForwardAd(sessionId: String, adsViewId: String, duration: Duration, closedBy: AdClosingInteraction?) {
        adsService.trackingFastForwardAd(sessionId, adsViewId, duration.millis, closedBy)
        logger.logDebug(TAG, "Report ffwd ad $duration / $closedBy")
    }

    suspend fun reportFastForwardAdError(sessionId: String, adsViewId: String, error: TrackingError) {
        // Same shape again, on the fast forward tracking call.
        adsService.trackingFastForwardAd(sessionId, adsViewId, NO_PLAYBACK_MEANS_ZERO, null, error)
        logger.logDebug(TAG, "Report ffwd ad error $error")
    }
}
