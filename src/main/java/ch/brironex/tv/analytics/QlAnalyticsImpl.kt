/*
 * Turns screen, media playback and EPG search callbacks into timestamped analytics events and
 * forwards them, with metadata, breadcrumbs and exceptions, to the aggregated client. Paired
 * callbacks share keyed timers. An opening or request call starts a measure under a screen or
 * media key, and the matching close or start call takes it, so the calls must come in that order
 * with equal keys. A cumulative playback timer runs between playback start and playback leave, and
 * its total goes on every media event. User profile changes from the permission repository are
 * mirrored into User-section metadata from construction on.
 */
package ch.brironex.tv.analytics

import android.content.SharedPreferences
import ch.brironex.tv.data.epg.model.EpgSearchResultItem
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.di.PlainText
import ch.brironex.tv.domain.repository.PermRepository
import ch.brironex.tv.logger.BreadcrumbType
import javax.inject.Inject

class QlAnalyticsImpl @Inject constructor(
    private val aggregatedAnalyticsClient: AggregatedAnalyticsClient,
    private val timeProvider: TimeProvider,
    private val permRepository: PermRepository,
    @PlainText private val sharedPreferences: SharedPreferences
) : QlAnalytics, BugReportingClient, MetadataReportingCapableClient {

    /**
     * Keyed by screen, so several screens can be timed at once; onScreenClosed reads the measure
     * that onScreenOpened started for an equal screen.
     */
    private val onScreenTimer: SimpleAnalyticsTimer<TrackableScreen> = SimpleAnalyticsTimer(timeProvider)
    /**
     * Shared by onSplashScreenShown and onMainScreenVisible, so the timed span runs from the
     * splash being shown until the main screen is visible.
     */
    private val splashTrackableScreen = TrackableScreen.createAdHoc("splashscreen")
    /**
     * Started when playback is requested and read when it starts or is left, keyed by the media
     * object.
     */
    private val waitingForMediaPlaybackTimer: SimpleAnalyticsTimer<MediaDto> = SimpleAnalyticsTimer(timeProvider)
    /**
     * Unlike the keyed timers, this one accumulates across playbacks; it gets the plain-text
     * preferences and the name TotalMedia, and its total is attached to every media event.
     */
    private val totalMediaPlaybackTimer: SimpleTotalAnalyticsTimer = SimpleTotalAnalyticsTimer(timeProvider, "TotalMedia", sharedPreferences)
    /**
     * Runs from the EPG results list being shown until an item in it is selected.
     */
    private val epgSearchInteractionTimer: SimpleAnalyticsTimer<TrackableScreen> = SimpleAnalyticsTimer(timeProvider)
    private val epgResultsScreen = TrackableScreen.createAdHoc("EpgSearchResults")

    companion object {
        private const val REQUEST_DURATION_TAG = "msRequestDuration"
    }

    init {
        // Registering in init means user metadata is followed from the moment the object is built,
        // before any other call.
        followUserDataChanges()
    }

    private fun followUserDataChanges() {
        permRepository.observeUserDataChange(object : PermRepository.OnUserDetailsUpdated {

            override fun onNewProfileId(profileId: String) {
                addMetadata(AnalyticsSection.User, "profileId", profileId)
            }

            override fun onNewNickname(nickname: String) {
                addMetadata(AnalyticsSection.User, "nickname", nickname)
            }

            override fun onNewUsername(username: String) {
                addMetadata(AnalyticsSection.User, "username", username)
            }

            // The keys are overwritten with empty strings rather than removed, so the previous
            // user's values no longer appear in reports.
            override fun onUserDataCleared() {
                addMetadata(AnalyticsSection.User, "profileId", "")
                addMetadata(AnalyticsSection.User, "nickname", "")
                addMetadata(AnalyticsSection.User, "username", "")
            }

        })
    }

    /**
     * Every outgoing event passes through here and is stamped with the time of dispatch, not the
     * time the measured action began.
     */
    private fun dispatch(event: AnalyticsEvent) {
        aggregatedAnalyticsClient.logEvent(event.withTime(timeProvider.getCurrentTime()))
    }


    override fun onScreenOpened(trackableScreen: TrackableScreen) {
        onScreenTimer.startMeasure(trackableScreen)
        dispatchScreenEvent(trackableScreen, true)
    }

    override fun onScreenClosed(trackableScreen: TrackableScreen) {
        dispatchScreenEvent(trackableScreen, false, onScreenTimer.takeMeasure(trackableScreen))
    }

    override fun onSplashScreenShown() {
        onScreenOpened(splashTrackableScreen)
    }

    override fun onMainScreenVisible() {
        onScreenClosed(splashTrackableScreen)
    }

    /**
     * Builds a ScreenEvent with the screen name, an Opened or Closed flag and an optional
     * TimeSpent duration; extra, when given, is applied last as a receiver lambda so callers can
     * add their own params and durations to the built event.
     */
    private fun dispatchScreenEvent(
        screen: TrackableScreen,
        openedState: Boolean,
        timeSpentOnScreen: Long? = null,
        extraParams: List<EventParam> = emptyList(),
        extra: (AnalyticsEvent.() -> AnalyticsEvent)? = null
    ) {

        val screenEvent = AnalyticsEvent.withName("ScreenEvent")
            .withParams(
                EventParam("ScreenName", screen.getScreenName()),
                if (openedState) EventParam("Opened", "true") else EventParam("Closed", "true")
            )
            .withDuration("TimeSpent", timeSpentOnScreen)
        screenEvent.withParams(*extraParams.toTypedArray())

        if (extra != null) {
            dispatch(extra.invoke(screenEvent))
        } else {
            dispatch(screenEvent)
        }
    }

    override fun onMediaPlaybackRequested(media: MediaDto, isUserIntent: Boolean) {
        waitingForMediaPlaybackTimer.startMeasure(media)
        // Records whether the user or the app started playback, as manually or automatically.
        dispatch(toAnalyticsEvent(media).withParams(
            EventParam("Opened", if (isUserIntent) "manually" else "automatically")))
    }

    override fun onMediaPlaybackStarted(media: MediaDto) {
        totalMediaPlaybackTimer.start()
        dispatch(
            toAnalyticsEvent(media)
                .withDuration("WaitingForPlayback", waitingForMediaPlaybackTimer.takeMeasure(media))
        )
    }

    /**
     * The total timer is stopped before the event is built, so getTotalTimeSpent is read after the
     * stop.
     */
    override fun onMediaPlaybackLeft(media: MediaDto) {
        totalMediaPlaybackTimer.stop()
        dispatch(toAnalyticsEvent(media).withDuration("TimeWatched", waitingForMediaPlaybackTimer.takeMeasure(media)))
    }

    /**
     * A missing media id falls back to Unknown ID, and a media without a channel adds no channel
     * params because the spread array is empty.
     */
    private fun toAnalyticsEvent(media: MediaDto): AnalyticsEvent {
        return AnalyticsEvent.withName("MediaEvent").withParams(EventParam("MediaID", media.id ?: "Unknown ID"))
            .withParams(
                *media.channel?.let {
                    listOf(
                        EventParam("ChannelID", it.id),
                        EventParam("ChannelName", it.name)
                    )
                }?.toTypedArray() ?: emptyList<EventParam>().toTypedArray()
            )
            .withDuration("TotalUsageTime", totalMediaPlaybackTimer.getTotalTimeSpent())
    }

    /**
     * millisWaited comes from the caller and is reported as TimeToSeeResults, while the timer
     * started here later gives the time taken to select an item.
     */
    override fun onEpgSearchListShown(resultCount: Int, searchPhrase: String, millisWaited: Long) {
        epgSearchInteractionTimer.startMeasure(epgResultsScreen)
        dispatchScreenEvent(epgResultsScreen, true, extra = {
            withDuration("TimeToSeeResults", millisWaited)
                .withParams(
                    EventParam("SearchPhrase", searchPhrase),
                    EventParam("ResultCount", resultCount.toString())
                )
        })
    }

    /**
     * Sent as a standalone event rather than a screen event, and it leaves the selection timer
     * untouched.
     */
    override fun onEpgSearchListEndReached(resultCount: Int, searchPhrase: String, timeToScroll: Long) {
        dispatch(AnalyticsEvent.withName("EpgSearchEvent")
            .withParams(EventParam("ResultCount", resultCount.toString()))
            .withParams(EventParam("SearchPhrase", searchPhrase))
            .withDuration("TimeToReachEnd", timeToScroll))
    }

    override fun onEpgSearchItemSelected(itemPosition: Int, searchPhrase: String, searchItem: EpgSearchResultItem) {
        // Takes the measure started in onEpgSearchListShown for the same results screen.
        val timeToSelect = epgSearchInteractionTimer.takeMeasure(epgResultsScreen)

        // offset between the start of the selected event and now
        val timeEventOffset = searchItem.starts.millis - timeProvider.getCurrentTime()

        dispatchScreenEvent(epgResultsScreen, true, timeToSelect, extra = {
            withParams(EventParam("SearchPhrase", searchPhrase),
                EventParam("ItemPosition", itemPosition.toString()),
                EventParam("ItemType", searchItem.type.name),
                EventParam("ItemShowTitle", searchItem.title),
                EventParam("ItemShowSecondaryTitle", searchItem.secondaryTitle),
                EventParam("ItemEventID", searchItem.itemId),
                EventParam("ItemChannel", searchItem.channelName))
                .withDuration("TimeSpentToSelect", timeToSelect)
                .withDuration("ItemEventTimeOffset", timeEventOffset)
        })
    }

    /**
     * Sent as meta rather than params, with the duration as a string and a missing request id sent
     * as an empty string.
     */
    override fun reportResponseTime(callUrl: String, timeSpentMillis: Long, requestId: String?) {
        dispatch(
            AnalyticsEvent.withName(REQUEST_DURATION_TAG).withMeta(
                mapOf(
                    "duration" to "$timeSpentMillis",
                    "url" to callUrl,
                    "requestId" to (requestId ?: "")
                )
            )
        )
    }

    /**
     * This and the two members below pass their arguments unchanged to the aggregated client;
     * addMetadata is also what the user data observer calls.
     */
    override fun addMetadata(section: AnalyticsSection, key: String, value: String) {
        aggregatedAnalyticsClient.addMetadata(section, key, value)
    }

    override fun leaveBreadcrumb(message: String, type: BreadcrumbType) {
        aggregatedAnalyticsClient.leaveBreadcrumb(message, type)
    }

    override fun reportException(exception: Exception) {
        aggregatedAnalyticsClient.reportException(exception)
    }

}
