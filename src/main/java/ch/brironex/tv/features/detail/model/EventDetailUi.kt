/*
 * Converts a domain EventDetail into EventDetailUi, the flat display state for the event detail
 * screen. toUiModel is the public entry point. It copies plain fields and hands derived values to
 * private extensions that format times, pick the poster fallback and flatten the crew lists. The
 * live and future flags compare the event times with the current clock through TimeUtils. They
 * therefore reflect the moment of mapping and are not updated afterwards.
 */
package ch.brironex.tv.features.detail.model

import androidx.annotation.DrawableRes
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.domain.interactor.epg.model.Crew
import ch.brironex.tv.domain.interactor.epg.model.EventDetail
import ch.brironex.tv.domain.model.extractProgramName
import ch.brironex.tv.features.detail.model.RelatedItemUi.Companion.toRelatedEventsUi
import ch.brironex.tv.player.domain.Genre
import ch.brironex.tv.player.imageResource
import ch.brironex.tv.presentation.R
import org.joda.time.Duration
import java.util.Locale

data class EventDetailUi(
    val title: String,
    val subtitle: String? = null,
    val channelName: String,
    val channelLogoUrl: String? = null,
    val isRecordingAllowed: Boolean,
    val isReplayAllowed: Boolean,
    val isLive: Boolean,
    val isGT12Channel: Boolean,
    val isCustomerAllowToSkip: Boolean,
    val posterUrl: String? = null,
    val posterFallbackDrawable: Int? = null,
    val eventDate: String,
    val eventTimeRange: String,
    val eventDuration: Duration,
    val isInTheFuture: Boolean,
    val synopsis: String? = null,
    val eventProductionYear: String? = null,
    val eventLanguage: String? = null,
    val productionCountry: String? = null,
    val ageRestriction: String? = null,
    val isSeriesEvent: Boolean = false,
    val genres: List<String> = emptyList(),
    val crews: List<CrewUi> = emptyList(),
    val playableMedia: MediaDto,
    val seriesRecordingId: String?,
    val recommendations: List<RelatedItemUi> = emptyList()
)

/**
 * Live only when both times are known and now lies after the start and before the end; a missing
 * time yields false.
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
        // Falls back to the generic tv drawable when the first genre resolves to no image
        // resource.
        Genre(this.genres[0])?.imageResource ?: R.drawable.tv
    }
}

private fun List<Crew>?.toUiCrew(): List<CrewUi> {
    // A null list maps to an empty one, and the crew order is kept.
    return this?.map { crew ->
        when (crew) {
            is Crew.Director -> CrewUi.Director(crew.name)
            is Crew.Actor -> CrewUi.Actor(crew.name)
            is Crew.Writer -> CrewUi.Writer(crew.name)
        }
    }.orEmpty()
}

/**
 * Formats start and end as hours and minutes, so 20:15 and 21:45 give "20:15-21:45". A single
 * known time appears alone, and no known times give an empty string.
 */
private fun EventDetail.formatTimeRange(): String {
    return listOfNotNull(this.eventStart?.toString("HH:mm"), this.eventEnd?.toString("HH:mm"))
        .joinToString("-")
}

/**
 * Joda treats a null instant as the current time, so a missing start or end is measured against
 * now.
 */
private fun EventDetail.extractDuration(): Duration {
    return Duration(this.eventStart, this.eventEnd)
}

private fun EventDetail.isInTheFuture(): Boolean {
    return this.eventStart != null && TimeUtils.isAfterNow(requireNotNull(this.eventStart))
}

fun EventDetail.toUiModel(): EventDetailUi {
    // Crews list directors first, then actors, then writers. The date uses German weekday names
    // and is empty when there is no start. Production countries join to an empty string, not null,
    // when none are listed.
    return EventDetailUi(
        title = this.title,
        subtitle = this.eventSeasonInfo?.extractProgramName(),
        channelName = this.channel.name,
        channelLogoUrl = this.channel.logoUri,
        isLive = isLive(),
        isRecordingAllowed = this.isRecordingAllowed,
        isReplayAllowed = this.isReplayAllowed,
        isGT12Channel = this.channel.hasAlternativeAds,
        isCustomerAllowToSkip = this.channel.hasAdSkipping,
        posterUrl = this.posterUrl,
        posterFallbackDrawable = extractPosterFallback(),
        eventDate = this.eventStart?.toString("EEEE, dd.MM.yyyy", Locale.GERMAN) ?: "",
        eventTimeRange = formatTimeRange(),
        eventDuration = extractDuration(),
        isInTheFuture = isInTheFuture(),
        synopsis = this.description,
        eventProductionYear = this.productionYear,
        eventLanguage = this.language,
        productionCountry = this.productionLocations.joinToString(", "),
        ageRestriction = this.ageRestriction,
        isSeriesEvent = this.seriesCollectionId != null,
        genres = genres,
        crews = directors.toUiCrew() + actors.toUiCrew() + writers.toUiCrew(),
        playableMedia = playableMedia,
        seriesRecordingId = this.seriesRecordingId,
        recommendations = recommendations.toRelatedEventsUi()
    )
}
