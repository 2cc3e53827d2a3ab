package ch.brironex.tv.features.detail.model

import ch.brironex.tv.data.traxis.model.MediaDto
import org.joda.time.Duration

/**
 * Optional fields default to null or an empty list, so the screen must cope with their absence;
 * seriesRecordingId is nullable but has no default, so every caller must pass it explicitly.
 */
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
