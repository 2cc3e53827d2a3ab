package ch.brironex.tv.features.detail.model

import androidx.annotation.DrawableRes
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.domain.interactor.epg.model.Crew
import ch.brironex.tv.domain.interactor.epg.model.EventDetail
import ch.brironex.tv.domain.model.extractProgramName
import ch.brironex.tv.player.domain.Genre
import ch.brironex.tv.player.getImageResource
import ch.brironex.tv.presentation.R
import org.joda.time.Duration
import java.util.Locale

/**
 * Display-ready state for an event's detail screen, built from EventDetail by toUiModel.
 */
data class EventDetailUi(
    val title: String,
    val seasonTitle: String? = null,
    val channelName: String,
    val channelLogoPainter: String,
    val isRecordable: Boolean,
    val isReplayable: Boolean,
    val isLive: Boolean,
    val hasAlternativeAds: Boolean,
    val hasAdSkipping: Boolean,
    val showPosterCover: String? = null,
    @DrawableRes val fallbackPosterImageId: Int?,
    val eventStartDate: String,
    val eventTimeRange: String,
    val eventDuration: Duration,
    val eventIsInFuture: Boolean,
    val eventDescription: String?,
    val eventYearProduction: String? = null,
    val eventLanguage: String? = null,
    val eventProductionLocation: String? = null,
    val eventAgeRating: String? = null,
    val isSeriesRecordable: Boolean,
    val eventGenres: List<String>,
    val crewsAndCast: List<CrewUi>,
    val playableMedia: MediaDto?,
    val seriesRecordingId: String?,
    val relatedEvents: List<RelatedItemUi>,
)

/**
 * Live only when both bounds are known, start has passed and end has not; a missing bound means
 * not live.
 */
private fun EventDetail.isLive(): Boolean {
    return eventStart != null && eventEnd != null &&
        TimeUtils.isBeforeNow(requireNotNull(eventStart)) && TimeUtils.isAfterNow(requireNotNull(eventEnd))
}

@DrawableRes
private fun EventDetail.extractPosterFallback(): Int {
    // The first genre determines the poster fallback
    return if (this.genres.isEmpty()) {
        R.drawable.tv
    } else {
        // The first genre is used; a genre with no matching image also falls back to the generic
        // tv drawable.
        Genre(this.genres[0])?.getImageResource() ?: R.drawable.tv
    }
}

private fun List<Crew>?.toUiCrew(): List<CrewUi> {
    // A null crew list maps to an empty list rather than null.
    return this?.map { crew ->
        when (crew) {
            is Crew.Director -> CrewUi.Director(crew.name)
            is Crew.Actor -> CrewUi.Actor(crew.name)
            is Crew.Writer -> CrewUi.Writer(crew.name)
        }
    }.orEmpty()
}

private fun EventDetail.formatTimeRange(): String {
    // Missing times are dropped: "20:15-21:00" with both, "20:15" with only a start, "" with
    // neither.
    return listOfNotNull(this.eventStart?.toString("HH:mm"), this.eventEnd?.toString("HH:mm"))
        .joinToString("-")
}

private fun EventDetail.extractDuration(): Duration {
    // Joda treats a null instant as now, so a missing bound measures up to or from the current
    // time.
    return Duration(this.eventStart, this.eventEnd)
}

private fun EventDetail.isInTheFuture(): Boolean {
    return this.eventStart != null && TimeUtils.isAfterNow(requireNotNull(this.eventStart))
}

fun EventDetail.toUiModel(): EventDetailUi {
    return EventDetailUi(
        title = this.title,
        seasonTitle = this.eventSeasonInfo?.extractProgramName(),
        channelName = this.channel.name,
        channelLogoPainter = this.channel.logoUri,
        isLive = isLive(),
        isRecordable = this.isRecordingAllowed,
        isReplayable = this.isReplayAllowed,
        hasAlternativeAds = this.channel.hasAlternativeAds,
        hasAdSkipping = this.channel.hasAdSkipping,
        showPosterCover = this.posterUrl,
        fallbackPosterImageId = extractPosterFallback(),
        eventStartDate = this.eventStart?.toString("EEEE, dd.MM.yyyy", Locale.GERMAN) ?: "",
        eventTimeRange = formatTimeRange(),
        eventDuration = extractDuration(),
        eventIsInFuture = isInTheFuture(),
        eventDescription = this.description,
        eventYearProduction = this.productionYear,
        eventLanguage = this.language,
        eventProductionLocation = this.productionLocations.joinToString(", "),
        eventAgeRating = this.ageRestriction,
        isSeriesRecordable = this.seriesCollectionId != null,
        eventGenres = genres,
        crewsAndCast = directors.toUiCrew() + actors.toUiCrew() + writers.toUiCrew(),
        playableMedia = playableMedia,
        seriesRecordingId = this.seriesRecordingId,
        relatedEvents = RelatedItemUi.toRelatedEventsUi(recommendations)
    )
}
