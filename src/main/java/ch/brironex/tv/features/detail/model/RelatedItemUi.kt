/*
 * Turns domain related items into UI models for the detail screen, keeping list order. The list
 * extension checks each item's subtype and sends it to a private mapper. Events get a genre-based
 * fallback poster, a play flag, a duration and a formatted start time, while series always get the
 * series fallback drawable.
 */
package ch.brironex.tv.features.detail.model

import androidx.annotation.DrawableRes
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.domain.interactor.epg.model.RelatedItem
import ch.brironex.tv.domain.model.extractProgramName
import ch.brironex.tv.player.imageResource
import ch.brironex.tv.player.domain.Genre
import ch.brironex.tv.presentation.R
import org.joda.time.Duration
import org.joda.time.ReadableInstant
import java.util.Locale

sealed class RelatedItemUi {
    data class Event(
        val id: String,
        val channelId: String,
        val channelName: String,
        val posterUrl: String? = null,
        @param:DrawableRes val posterFallback: Int,
        val title: String?,
        val subtitle: String? = null,
        val isPlayButtonEnabled: Boolean = true,
        val eventDuration: Duration? = null,
        val startingTime: String? = null,
        val playableMedia: MediaDto? = null,
    ) : RelatedItemUi()

    companion object {
        /**
         * The when is exhaustive over the two RelatedItem subtypes, so the map needs no else
         * branch.
         */
        fun List<RelatedItem>.toRelatedEventsUi(): List<RelatedItemUi> = map {
            when (it) {
                is RelatedItem.RelatedEvent -> it.toEvent()
                is RelatedItem.RelatedSeries -> it.toSeries()
            }
        }

        /**
         * The play button is disabled for future events. Start times use the German locale with
         * pattern HH:mm EEE dd MMM, giving weekday and month abbreviations in German. If no genre
         * image resolves, the generic TV drawable is used.
         */
        private fun RelatedItem.RelatedEvent.toEvent(): Event = Event(
            id = eventId,
            channelId = channelId,
            channelName = channelName,
            posterUrl = posterUrl,
            posterFallback = Genre(genre)?.imageResource ?: R.drawable.tv,
            title = title,
            subtitle = eventSeasonInfo?.extractProgramName(),
            isPlayButtonEnabled = !isInTheFuture,
            eventDuration = extractTimeInfo(),
            startingTime = startTime?.toString("HH:mm EEE dd MMM", Locale.GERMAN),
            playableMedia = playableMedia
        )

        /**
         * Returns null unless both bounds exist.
         */
        private fun RelatedItem.RelatedEvent.extractTimeInfo(): Duration? =
            if (startTime != null && endTime != null)
                /**
                 * The casts pick Joda's two-instant Duration constructor, so a span from 20:15 to
                 * 21:45 gives 90 minutes.
                 */
                Duration(startTime as ReadableInstant, endTime as ReadableInstant)
            else null

        /**
         * Unlike events, series ignore genre and always use the series drawable as the fallback.
         */
        private fun RelatedItem.RelatedSeries.toSeries(): Series = Series(
            id = id,
            posterUrl = posterUrl,
            posterFallback = R.drawable.tv_series,
            name = name,
            episodesCount = episodeCount,
            channelNames = channelNames,
        )
    }

    data class Series(
        val id: String,
        val posterUrl: String? = null,
        @param:DrawableRes val posterFallback: Int,
        val name: String,
        val episodesCount: Int,
        val channelNames: String,
    ) : RelatedItemUi()
}
