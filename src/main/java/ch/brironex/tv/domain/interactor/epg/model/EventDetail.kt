/*
 * Gathers one EPG event's identity, channel, replay and recording permissions, schedule,
 * descriptive metadata, crew and a playable media descriptor into a single immutable value.
 */
package ch.brironex.tv.domain.interactor.epg.model

import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.domain.model.Channel
import ch.brironex.tv.domain.model.EventSeasonInfo
import org.joda.time.DateTime

/**
 * List fields are non-null, so a missing value is carried as an empty list rather than null, and
 * recommendations default to empty when the caller supplies none.
 */
data class EventDetail(
    val eventId: String,
    val channel: Channel,

    val isReplayAllowed: Boolean,
    val isRecordingAllowed: Boolean,
    val seriesRecordingId: String?,
    val seriesCollectionId: String?,

    val eventStart: DateTime?,
    val eventEnd: DateTime?,

    val posterUrl: String?,

    val title: String,
    val eventSeasonInfo: EventSeasonInfo?,
    val seriesName: String?,

    val description: String?,

    // Information
    val productionYear: String?,
    val language: String?,
    val productionLocations: List<String>,
    val ageRestriction: String?,

    // Crew
    val genres: List<String>,
    val directors: List<Crew>,
    val actors: List<Crew>,
    val writers: List<Crew>,

    val playableMedia: MediaDto,

    val recommendations: List<RelatedItem> = emptyList(),
)
