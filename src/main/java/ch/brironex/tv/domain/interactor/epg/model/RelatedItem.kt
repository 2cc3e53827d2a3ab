/*
 * Describes items related to a search as one of two shapes: a single scheduled event with channel,
 * timing, season, genre and optional playable media, or a series summary with an episode count and
 * one channel-names string.
 */
package ch.brironex.tv.domain.interactor.epg.model

import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.domain.model.EventSeasonInfo
import org.joda.time.DateTime

/**
 * Because the class is sealed, a `when` over RelatedItem can cover both subclasses without an else
 * branch.
 */
sealed class RelatedItem {
    // Event specific
    data class RelatedEvent(
        val eventId: String,
        val title: String?,
        val channelId: String,
        val channelName: String,
        val startTime: DateTime?,
        val endTime: DateTime?,
        val posterUrl: String?,
        val eventSeasonInfo: EventSeasonInfo?,
        val genre: String?,
        val isInTheFuture: Boolean,
        val playableMedia: MediaDto?
    ) : RelatedItem()

    // Series specific
    data class RelatedSeries(
        val id: String,
        val posterUrl: String?,
        val name: String,
        val episodeCount: Int,
        val channelNames: String
    ) : RelatedItem()
}
