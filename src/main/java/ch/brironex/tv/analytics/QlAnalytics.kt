/*
 * Declares the events the app reports: screen shown, opened and closed, media playback requested,
 * started and left, EPG search results shown, selected and scrolled to the end, and request
 * response times. The bug-reporting and metadata-reporting members come from the two inherited
 * interfaces.
 */
package ch.brironex.tv.analytics

import ch.brironex.tv.data.epg.model.EpgSearchResultItem
import ch.brironex.tv.data.traxis.model.MediaDto

/**
 * QL analytics events to be reported.
 */
interface QlAnalytics : BugReportingClient, MetadataReportingCapableClient {
    fun onSplashScreenShown()
    fun onMainScreenVisible()
    fun onScreenOpened(trackableScreen: TrackableScreen)
    fun onScreenClosed(trackableScreen: TrackableScreen)

    fun onMediaPlaybackRequested(media: MediaDto, isUserIntent: Boolean)

    fun onMediaPlaybackStarted(media: MediaDto)

    fun onMediaPlaybackLeft(media: MediaDto)

    fun onEpgSearchListShown(resultCount: Int, searchPhrase: String, millisWaited: Long)

    fun onEpgSearchItemSelected(itemPosition: Int, searchPhrase: String, searchItem: EpgSearchResultItem)

    fun onEpgSearchListEndReached(resultCount: Int, searchPhrase: String, timeToScroll: Long)

    /**
     * requestId is nullable, so a response time can be reported without an ID.
     */
    fun reportResponseTime(callUrl: String, timeSpentMillis: Long, requestId: String?)
}
