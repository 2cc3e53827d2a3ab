// Stands in for the backends' data: one contract with its user and profiles, a few channels, and a week of programmes around now with series, people and genres.
package ch.brironex.tv.localbackend

import java.time.Duration
import java.time.Instant
import java.time.ZoneId

/**
 * Builds a fixed data set from the time it is given: one account, three profiles, seven channels
 * with their lineups, and the events of a seven-day window that starts at Zurich midnight three
 * days before that time. Each channel plays its lineup in turn with no gaps, adding events while
 * the next start is before the window's end, so the last event may run past it. A series airing
 * takes the next episode, counted across seasons and wrapping: with 2 seasons of 6 episodes, the
 * eighth airing has index 7, which gives season 2, episode 2. Event ids join the channel id and
 * the start in epoch minutes.
 */
internal class LocalData(val createdAt: Instant) {

    class Account(val contractId: String, val email: String, val mobile: String)

    data class Profile(
        val id: String,
        var name: String,
        var pin: String,
        val isMain: Boolean,
        val isChild: Boolean = false,
        var isLoginPinProtected: Boolean = true,
        var isFirstInstallationDone: Boolean = true,
        var personalizedRecommendations: Boolean = true,
        var isAdultContentAccessShown: Boolean = false,
    )

    class Channel(
        val id: String,
        val name: String,
        val number: Int,
        val lineup: List<Programme>,
        val isAdult: Boolean = false,
        val isSubscribed: Boolean = true,
        val hasReplay: Boolean = true,
        val hasAlternativeAds: Boolean = false,
        val hd: Boolean = true,
    ) {
        /** Ads may be skipped except where the channel plays its own (ad zones). */
        val hasAdSkipping get() = !hasAlternativeAds
        val maxReplay: Duration get() = if (hasReplay) REPLAY_WINDOW else Duration.ZERO
    }

    /** What a channel airs: a series (with seasons of episodes), a movie, sports or a programme. */
    class Programme(
        val key: String,
        val title: String,
        val type: String,
        val minutes: Long,
        val genres: List<String>,
        val actors: List<String> = emptyList(),
        val directors: List<String> = emptyList(),
        val year: String = "2024",
        val description: String = "",
        val seasons: Int = 0,
        val episodes: Int = 0,
        val seriesType: String? = if (seasons > 0) "seasonal" else null,
    ) {
        val seriesId get() = if (seasons > 0) "series-$key" else null
    }

    class Event(
        val id: String,
        val channel: Channel,
        val start: Instant,
        val end: Instant,
        val programme: Programme,
        val season: Int?,
        val episode: Int?,
    ) {
        val contentId get() = if (season != null) "${programme.key}-s${season}e$episode" else programme.key
        val episodeName get() = episode?.let { "${programme.title}, episode $it" }
    }

    class Announcement(val id: String, val page: String, val title: String, val text: String)

    val account = Account("C-40210", "demo@example.org", "+41790000000")

    val profiles = listOf(
        Profile("p-main", "Anna", "1234", isMain = true),
        Profile("p-marco", "Marco", "4321", isMain = false),
        Profile("p-kids", "Kids", "0000", isMain = false, isChild = true, isLoginPinProtected = false),
    )

    private val alpineRescue = Programme(
        "alpine-rescue", "Alpine Rescue", "series", 45, listOf("Drama", "Action"),
        listOf("Lea Brunner", "Marco Gisler"), listOf("Urs Frei"),
        description = "A mountain rescue team between glaciers and village life.", seasons = 2, episodes = 6,
    )
    private val lakeDetectives = Programme(
        "lake-detectives", "Lake Detectives", "series", 50, listOf("Crime", "Drama"),
        listOf("Sarah Keller", "Jonas Wyss"), listOf("Anna Baumann"),
        description = "Two inspectors solve cases around the lake.", seasons = 1, episodes = 8,
    )
    private val cooking = Programme(
        "cooking-lina", "Cooking with Lina", "series", 30, listOf("Cooking", "Lifestyle"), listOf("Lina Roth"),
        description = "Seasonal recipes from a farmhouse kitchen.", seasons = 1, episodes = 20, seriesType = "episodic",
    )
    private val news = Programme("evening-news", "Evening News", "program", 30, listOf("News"), description = "The day's news.")
    private val glacier = Programme(
        "the-glacier", "The Glacier", "movie", 120, listOf("Drama", "Adventure"),
        listOf("Lea Brunner", "Tom Hofer"), listOf("Anna Baumann"), "2021", "A climber returns to the mountain that took her brother.",
    )
    private val nightTrain = Programme(
        "night-train", "Night Train to Lugano", "movie", 105, listOf("Thriller"),
        listOf("Jonas Wyss", "Nina Caduff"), listOf("Urs Frei"), "2019", "A stolen briefcase and eleven strangers.",
    )
    private val summer = Programme(
        "summer-ticino", "Summer in Ticino", "movie", 95, listOf("Comedy", "Romance"),
        listOf("Nina Caduff", "Marco Gisler"), listOf("Paula Meier"), "2023", "A wedding, a vineyard and too many cousins.",
    )
    private val hockey = Programme(
        "ice-hockey", "Ice Hockey: Bern against Zug", "sports", 150, listOf("Sport", "Ice Hockey"),
        description = "League match, live.",
    )
    private val football = Programme(
        "football-cup", "Football: Cup Quarter-final", "sports", 120, listOf("Sport", "Football"),
        description = "The cup, live from the stadium.",
    )
    private val foxFriends = Programme(
        "fox-friends", "Fox and Friends", "series", 25, listOf("Kids", "Animation"), listOf("Mia Frei"),
        description = "A young fox and the forest.", seasons = 3, episodes = 10,
    )
    private val wildAlps = Programme(
        "wild-alps", "Wild Alps", "program", 60, listOf("Documentary", "Nature"),
        description = "Ibex, marmots and eagles through the year.",
    )
    private val lateShow = Programme("late-show", "Late Night Show", "program", 90, listOf("Adult"))

    val channels = listOf(
        Channel("alpen-tv", "Alpen TV", 1, listOf(news, alpineRescue, wildAlps, glacier, cooking, lakeDetectives)),
        Channel("seeland-1", "Seeland 1", 2, listOf(lakeDetectives, news, cooking, summer, alpineRescue)),
        Channel("kino-plus", "Kino Plus", 3, listOf(glacier, nightTrain, summer), hasAlternativeAds = true),
        Channel("sport-arena", "Sport Arena", 4, listOf(hockey, football, news)),
        Channel("kids-club", "Kids Club", 5, listOf(foxFriends, wildAlps), hd = false),
        Channel("nachtkanal", "Nachtkanal", 6, listOf(lateShow), isAdult = true),
        Channel("premium-cinema", "Premium Cinema", 7, listOf(nightTrain, glacier), isSubscribed = false, hasReplay = false),
    )

    /** From local midnight three days back to local midnight four days ahead. */
    val windowStart: Instant = createdAt.atZone(ZONE).toLocalDate().minusDays(3).atStartOfDay(ZONE).toInstant()
    val windowEnd: Instant = windowStart.plus(Duration.ofDays(7))

    val events: List<Event> = channels.flatMap(::schedule)
    private val eventsById = events.associateBy(Event::id)

    val announcements = listOf(
        Announcement("ann-replay", "replay.html", "Replay", "Watch what you missed: every channel, seven days back."),
        Announcement("ann-lists", "channel-lists.html", "Channel lists", "Put your favourite channels in your own lists."),
    )

    /** Recording id to event id: the contract's recordings at start (a past movie, recorded in full: its guard time past too). */
    val recordings: Map<String, String> = events
        .lastOrNull { it.programme === glacier && it.channel.isSubscribed && it.end.plus(Duration.ofHours(1)).isBefore(createdAt) }
        ?.let { mapOf("rec-1" to it.id) }.orEmpty()

    fun event(id: String): Event? = eventsById[id]

    fun channel(id: String): Channel? = channels.firstOrNull { it.id == id }

    fun eventAt(channel: Channel, time: Instant): Event? =
        events.firstOrNull { it.channel === channel && !time.isBefore(it.start) && time.isBefore(it.end) }

    fun programmes(): List<Programme> = channels.flatMap(Channel::lineup).distinct()

    fun seriesProgramme(seriesId: String): Programme? = programmes().firstOrNull { it.seriesId == seriesId }

    /** A channel's lineup aired in turn across the window; each series airing is its next episode. */
    private fun schedule(channel: Channel): List<Event> {
        val aired = mutableMapOf<Programme, Int>()
        val result = mutableListOf<Event>()
        var start = windowStart
        var index = 0
        while (start.isBefore(windowEnd)) {
            val programme = channel.lineup[index++ % channel.lineup.size]
            val end = start.plus(Duration.ofMinutes(programme.minutes))
            val count = aired.merge(programme, 1, Int::plus)!! - 1
            val episodeIndex = if (programme.seasons > 0) count % (programme.seasons * programme.episodes) else null
            result += Event(
                id = "${channel.id}-${start.epochSecond / 60}",
                channel = channel,
                start = start,
                end = end,
                programme = programme,
                season = episodeIndex?.let { it / programme.episodes + 1 },
                episode = episodeIndex?.let { it % programme.episodes + 1 },
            )
            start = end
        }
        return result
    }

    companion object {
        const val USERNAME = "demo"
        const val PASSWORD = "alpen-2026"
        val ZONE: ZoneId = ZoneId.of("Europe/Zurich")
        val REPLAY_WINDOW: Duration = Duration.ofDays(7)
    }
}
