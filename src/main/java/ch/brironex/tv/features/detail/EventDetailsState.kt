/*
 * Holds the read-only UI state of an event details screen in a data class whose defaults describe
 * a loading dialog, and chooses between a series recording id and the playable media id.
 */
package ch.brironex.tv.features.detail

import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.features.detail.model.CrewUi
import ch.brironex.tv.features.detail.model.RelatedItemUi
import org.joda.time.Duration

/**
 * Defaults give a loading dialog with the close icon, title bar and thumbnail shown, while the
 * arrow, play button and optional sections start hidden with empty lists; since every field is
 * val, changes need a new instance, for example via copy.
 */
data class EventDetailsState(
    val isADialog: Boolean = true,
    val isLoading: Boolean = true,

    val playableMedia: MediaDto? = null,
    val isArrowIconVisible: Boolean = false,
    val isCloseIconVisible: Boolean = true,
    val isEventTitleBarVisible: Boolean = true,
    val isThumbnailSectionVisible: Boolean = true,
    val isPlayButtonVisible: Boolean = false,
    val title: String = "",
    val subtitle: String? = null,
    val channelName: String = "",
    val channelLogoUrl: String? = null,
    val posterUrl: String? = null,
    val posterFallbackDrawable: Int? = null,
    val eventDate: String = "",
    val eventTimeInterval: String = "",
    val eventDuration: Duration? = null,

    val isMoreEpisodesButtonVisible: Boolean = false,

    val synopsis: String? = null,

    val eventProductionYear: String? = null,
    val isProductionYearVisible: Boolean = false,
    val eventLanguage: String? = null,
    val isLanguageVisible: Boolean = false,
    val productionCountry: String? = null,
    val isProductionCountryVisible: Boolean = false,
    val ageRestriction: String? = null,
    val isAgeRestrictionVisible: Boolean = false,
    val genresTags: List<String> = emptyList(),
    val isGenresTagsVisible: Boolean = false,

    val crew: List<CrewUi> = emptyList(),
    val isCastAndCrewVisible: Boolean = false,
    val isRelatedEventsVisible: Boolean = false,
    val relatedEvents: List<RelatedItemUi> = emptyList(),

    val seriesRecordingId: String? = null,
) {
    fun extractResourceId(shouldRecordSeries: Boolean): String? {
        // With true this returns seriesRecordingId even when it is null, with no fallback to the
        // media id; with false it returns the id of playableMedia, or null when no media is set.
        return if (shouldRecordSeries) seriesRecordingId else playableMedia?.id
    }
}
