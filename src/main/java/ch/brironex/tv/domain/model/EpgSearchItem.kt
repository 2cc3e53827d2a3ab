/*
 * Models the kinds of result an EPG search can return as one sealed hierarchy, so callers can
 * match exhaustively over people, events, series, channels, genres and typed matches. Event
 * results combine timing, content and channel to answer clock questions and to build playable
 * media. Series results group events into seasons, and SearchMatch wraps another item with its
 * result type.
 */
package ch.brironex.tv.domain.model

import ch.brironex.tv.data.epg.model.responses.SearchItemType
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.domain.interactor.channels.toTraxisChannel
import ch.brironex.tv.player.domain.MediaId

sealed class EpgSearchItem {

    data class Person(val name: String, val roles: List<String>, val genres: List<String>) :
        EpgSearchItem()

    data class EventWithContent(
        val event: EpgEvent,
        val content: EpgContent,
        val channel: Channel,
    ) : EpgSearchItem() {

        /**
         * True only while the event is running: the start has passed and the end has not, both
         * against the current time.
         */
        fun isNow(): Boolean {
            return TimeUtils.isBeforeNow(event.start) && TimeUtils.isAfterNow(event.end)
        }

        /**
         * Only the start is checked, so an event that is running now also counts as past.
         */
        fun isInThePast(): Boolean {
            return TimeUtils.isBeforeNow(event.start)
        }

        fun isReplayAllowed(): Boolean {
            return channel.resolveIfStreamIsAllowed(
                true,
                event.start,
                event.end,
                TimeUtils.currentTimeMillis()
            )
        }

        /**
         * The media id is the event id, and the playback window is the event's start and end.
         */
        fun extractPlayableMedia(): MediaDto =
            MediaDto(
                mediaId = MediaId(event.id),
                name = content.title,
                type = 1,
                channel = channel.toTraxisChannel(),
                startsAt = event.start,
                endsAt = event.end,
            )
    }

    data class Series(
        val id: String,
        val title: String?,
        val posterUrl: String?,
        val language: String?,
        val genres: List<String>,
        val eventCount: Int?,
        val episodeCount: Int?,
        val seasonCount: Int?,
        val programType: ProgramType?,
        val seriesType: SeriesType?,
        val seasons: List<Season>,
    ) : EpgSearchItem() {
        /**
         * Episodes come out season by season in list order; no seasons gives an empty list.
         */
        fun getAllEpisodes(): List<EventWithContent> {
            return seasons
                .flatMap { season ->
                    season.episodes
                }
        }

        // Season numbers (as text) of non-empty seasons with a positive number
        fun extractNumberedSeasons(): List<String> {
            return seasons
                .filter { season -> season.episodes.isNotEmpty() }
                .mapNotNull { season -> season.seasonNumber.takeIf { number -> number > 0 }?.toString() }
        }
    }

    data class SearchChannel(
        val id: String,
        val name: String,
        val isAdult: Boolean,
        val isHd: Boolean,
        val logoUrl: String,
        val channelNumber: String,
        val replayIntoPast: String,
    ) : EpgSearchItem()

    data class SearchMatch(val type: SearchItemType, val data: EpgSearchItem) : EpgSearchItem()

    data class Genre(val name: String) : EpgSearchItem()
}
