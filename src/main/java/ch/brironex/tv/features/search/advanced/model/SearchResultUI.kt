/*
 * Maps domain search items into the UI models that the advanced search results show, with one
 * sealed subtype per result kind. The companion's toUiModel sends each item to its mapper by kind
 * and unwraps SearchMatch recursively until it reaches a concrete item. toEpisodeUiModel is a
 * separate entry point for episode lists: it titles events by season and episode instead of by
 * content title. Both event paths share the date formatting, the poster fallback and the
 * playability rules.
 */
package ch.brironex.tv.features.search.advanced.model

import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.domain.model.EpgContent
import ch.brironex.tv.domain.model.EpgSearchItem
import ch.brironex.tv.domain.model.EventSeasonInfo
import ch.brironex.tv.domain.model.extractProgramName
import ch.brironex.tv.player.domain.Genre
import ch.brironex.tv.player.imageResource
import ch.brironex.tv.presentation.R
import java.util.Locale

sealed class SearchResultUI {
    companion object {
        /**
         * Keeps input order and size, since each item yields exactly one result.
         */
        fun List<EpgSearchItem>.toUiModel(): List<SearchResultUI> = map { item -> item.toSearchItemUi() }

        private fun EpgSearchItem.toSearchItemUi(): SearchResultUI =
            when (this) {
                is EpgSearchItem.Series -> toSearchSeries()
                is EpgSearchItem.Person -> toPersonUI()
                is EpgSearchItem.EventWithContent -> toSearchEvent()
                is EpgSearchItem.SearchChannel -> toSearchChannel()
                is EpgSearchItem.Genre -> toSearchGenre()
                is EpgSearchItem.SearchMatch -> data.toSearchItemUi()
            }

        /**
         * The EventTime is built once, so the date text and the stored eventTime, which time-range
         * filtering and sorting later read, use the same start and end.
         */
        private fun EpgSearchItem.EventWithContent.toSearchEvent(): Event {
            val eventTime = EventTime(event.start, event.end)
            // An event is playable if replay is allowed or it is airing now. It counts as future
            // only when it is neither airing nor past. Genres are joined with DIVIDER, so Drama
            // and Comedy give "Drama • Comedy".
            return Event(
                eventId = event.id,
                posterUrl = content.posterUrl,
                posterFallback = getMainImageResource(content.genres),
                channelId = channel.id,
                channelLogoUrl = channel.logoUri,
                channelName = channel.name,
                title = content.title,
                subtitle = content.genres.joinToString(separator = DIVIDER),
                dateTimeInfo = extractDateTimeInfo(time = eventTime),
                isEventPlayable = isReplayAllowed() || isNow(),
                isInTheFuture = !isNow() && !isInThePast(),
                eventTime = eventTime,
                playableMedia = extractPlayableMedia(),
                seriesContainerId = content.seriesContainerId,
                isAdIndicatorVisible = channel.hasAlternativeAds || channel.hasAdSkipping,
            )
        }

        private fun EpgSearchItem.SearchChannel.toSearchChannel(): Channel =
            Channel(id = id, name = name, logoUrl = logoUrl)

        private fun EpgSearchItem.Person.toPersonUI(): Person = Person(name = name)

        private fun EpgSearchItem.Series.toSearchSeries(): Series {
            // seriesInfo drops null parts, so with no season count the list can hold just the
            // episode count and language, and positions do not identify fields.
            return Series(
                seriesId = id,
                posterUrl = posterUrl,
                posterFallback = getMainImageResource(genres = genres),
                title = title,
                seriesInfo = extractSeriesInfo(series = this),
            )
        }

        /**
         * Unlike toSearchEvent, the title is the season and episode label, or empty when none can
         * be built. There is no subtitle, and a missing season becomes "0".
         */
        fun List<EpgSearchItem.EventWithContent>.toEpisodeUiModel(): List<SearchResultUI> =
            map { item ->
                val eventTime = EventTime(item.event.start, item.event.end)
                Event(
                    eventId = item.event.id,
                    posterUrl = item.content.posterUrl,
                    posterFallback = getMainImageResource(genres = item.content.genres),
                    channelId = item.channel.id,
                    channelLogoUrl = item.channel.logoUri,
                    channelName = item.channel.name,
                    title = extractSeasonEpisodeInfo(item.content) ?: "",
                    dateTimeInfo = extractDateTimeInfo(time = eventTime),
                    isEventPlayable = item.isReplayAllowed() || item.isNow(),
                    isInTheFuture = !item.isNow() && !item.isInThePast(),
                    seasonNumber = (item.content.season ?: 0).toString(),
                    eventTime = eventTime,
                    playableMedia = item.extractPlayableMedia(),
                    seriesContainerId = item.content.seriesContainerId,
                    isAdIndicatorVisible = item.channel.hasAlternativeAds || item.channel.hasAdSkipping,
                )
            }

        private fun EpgSearchItem.Genre.toSearchGenre(): SearchGenre = SearchGenre(name = name)

        private fun extractSeasonEpisodeInfo(content: EpgContent): String? {
            return EventSeasonInfo(content.season, content.episode, content.episodeName).extractProgramName()
        }

        private fun extractSeriesInfo(series: EpgSearchItem.Series): List<String> =
            listOfNotNull(
                series.seasonCount?.toString(),
                series.episodeCount?.toString(),
                series.language,
            )

        /**
         * The start date and both times use the German locale, and the end date is not shown, so
         * an event crossing midnight reads like 23:30-01:00.
         */
        private fun extractDateTimeInfo(time: EventTime): String =
            "${time.start.toString("EEE dd MMM", Locale.GERMAN)}, " +
                "${time.start.toString("HH:mm", Locale.GERMAN)}-" +
                time.end.toString("HH:mm", Locale.GERMAN)

        /**
         * Uses only the first genre and falls back to R.drawable.tv when the list is empty or that
         * genre yields no image.
         */
        private fun getMainImageResource(genres: List<String>): Int {
            if (!genres.isEmpty()) {
                return Genre(genres[0])?.imageResource ?: R.drawable.tv
            } else {
                return R.drawable.tv
            }
        }

        private const val DIVIDER = " • "
    }

    data class Person(val name: String) : SearchResultUI()

    data class Channel(
        val id: String,
        val name: String,
        val logoUrl: String? = null,
    ) : SearchResultUI()

    data class Series(
        val seriesId: String,
        val posterUrl: String? = null,
        val posterFallback: Int,
        val title: String? = null,
        val seriesInfo: List<String>,
    ) : SearchResultUI()

    /**
     * The defaults here only take effect for fields the mappers leave out, such as
     * isActionableIconVisible, and seasonNumber for non-episode events.
     */
    data class Event(
        val eventId: String,
        val posterUrl: String? = null,
        val posterFallback: Int,
        val channelId: String,
        val channelLogoUrl: String? = null,
        val channelName: String? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val dateTimeInfo: String? = null,
        val isActionableIconVisible: Boolean = true,
        val isEventPlayable: Boolean = true,
        val isInTheFuture: Boolean = false,
        val seasonNumber: String? = null,
        val eventTime: EventTime,
        val playableMedia: MediaDto? = null,
        val isAdIndicatorVisible: Boolean = false,
        val seriesContainerId: String? = null,
    ) : SearchResultUI()

    data class SearchGenre(val name: String) : SearchResultUI()
}
