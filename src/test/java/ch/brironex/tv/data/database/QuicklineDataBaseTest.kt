/*
 * Exercises the Room database's DAOs end to end. The tests cover profiles and the active profile,
 * channels and channel lists, and single, series and planned recordings. They also cover recent
 * searches, reached through the search interactor. setUp clears all tables before each test, so no
 * test sees another's rows. Every DAO call runs inside io, which blocks the test thread on
 * Dispatchers.IO. Flow-returning queries are read with first, which takes their current result.
 */
package ch.brironex.tv.data.database

import androidx.room.RoomDatabase
import ch.brironex.tv.data.database.entity.ChannelEntity
import ch.brironex.tv.data.database.entity.ChannelListEntity
import ch.brironex.tv.data.database.entity.EventEntity
import ch.brironex.tv.data.database.entity.FullProfileEntity
import ch.brironex.tv.data.database.entity.ProfileEntity
import ch.brironex.tv.data.database.entity.RecordingEntity
import ch.brironex.tv.data.database.entity.SeriesRecordingEntity
import ch.brironex.tv.data.database.entity.toData
import ch.brironex.tv.data.repository.SearchRepositoryImpl
import ch.brironex.tv.data.traxis.model.Channel
import ch.brironex.tv.data.utils.TimeProvider
import ch.brironex.tv.domain.interactor.search.RecentSearchInteractorImpl
import ch.brironex.tv.domain.repository.PermRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's database as CoreModule gets it (QuicklineDataBaseImpl.createOrGet), on the test's
 * files. Room refuses the main thread, so every step runs on Dispatchers.IO.
 */
@RunWith(RobolectricTestRunner::class)
class QuicklineDataBaseTest {

    /**
     * lateinit because the instance is only obtained in setUp.
     */
    private lateinit var db: QuicklineDataBase

    @Before
    fun setUp() {
        db = QuicklineDataBaseImpl.createOrGet(RuntimeEnvironment.getApplication())
        // createOrGet keeps one instance for the whole run, so each test starts from empty tables.
        io { (db as RoomDatabase).clearAllTables() }
    }

    /**
     * Blocks the calling thread until the block finishes on Dispatchers.IO, which lets test bodies
     * be written as expression functions.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun `profiles are replaced and the active profile is read back`() = io {
        val main = ProfileEntity("p1", false, true, "Main")
        val kid = ProfileEntity("p2", true, false, "Kid")
        // The second replace leaves out p0, so loadProfiles is expected to return only main and
        // kid, in that order.
        db.profileDao().replaceProfiles(listOf(main, ProfileEntity("p0", false, false)))
        db.profileDao().replaceProfiles(listOf(main, kid))
        assertEquals(listOf(main, kid), db.profileDao().loadProfiles().first())

        val active = FullProfileEntity("p1", true, "Main", false, false, true, "a@b.ch")
        // Two replaces and then an update: the test expects one active row, the last one written,
        // with isFirstInstallationDone set by the update.
        db.activeProfileDao().replaceActiveProfile(active)
        db.activeProfileDao().replaceActiveProfile(active.copy(id = "p2", name = "Kid", isMainProfile = false))
        db.activeProfileDao().update(active.copy(id = "p2", name = "Kid", isMainProfile = false, isFirstInstallationDone = true))
        assertEquals(
            active.copy(id = "p2", name = "Kid", isMainProfile = false, isFirstInstallationDone = true),
            db.activeProfileDao().getActiveProfile().first(),
        )
        // loadActiveProfile is expected to join the active row with the profile list; p2 is in
        // that list, so exactly one row comes back.
        assertEquals(1, db.activeProfileDao().loadActiveProfile().first().size)
        // A row whose profile is not in the profile list is not joined.
        db.activeProfileDao().replaceActiveProfile(active.copy(id = "p9"))
        assertEquals(emptyList<FullProfileEntity>(), db.activeProfileDao().loadActiveProfile().first())
    }

    /**
     * Positional arguments: only id, name, channel number and the trailing hidden flag vary, and
     * every channel is HD with a 7200-second replay duration.
     */
    private fun channel(id: String, number: Int, hidden: Boolean = false) = ChannelEntity(
        id, "Channel $id", "logo", number, false, false, "rb$id", "PT7200S", true, 1L, 2L,
        true, false, false, true, true, false, true, true, "HD", hidden,
    )

    @Test
    fun `channel lists keep their channels in order and are updated and deleted`() = io {
        db.channelDao().replaceAll(listOf(channel("a", 1), channel("b", 2), channel("c", 3), channel("h", 4, hidden = true)))
        // Favourites lists c before a, an order that toData must keep.
        val favourites = ChannelListEntity("l1", "p1", "Favourites", listOf("c", "a"), true)
        val news = ChannelListEntity("l2", "p2", "News", listOf("b"), false)
        db.channelListDao().replaceAll(listOf(favourites, news))

        val all = db.channelDao().load().associate { it.id to Channel(it.id, it.name) }
        // toData is expected to pick l1 as the current list and resolve its ids through the map
        // built from every stored channel.
        val lists = db.channelListDao().load().first().toData(all, "l1", "p1")
        assertEquals(listOf("l1", "l2"), lists.channelLists.map { it.id })
        assertEquals(listOf("c", "a"), lists.current!!.map { it.id })

        db.channelListDao().update(favourites.copy(name = "Top", channels = listOf("a", "b", "c"), position = 0))
        db.channelListDao().delete("l2")
        val updated = db.channelListDao().load().first()
        assertEquals(listOf(favourites.copy(name = "Top", channels = listOf("a", "b", "c"))), updated)
    }

    @Test
    fun `a list is loaded only with a visible channel or as My Channels`() = io {
        db.channelDao().replaceAll(listOf(channel("a", 1), channel("h", 2, hidden = true)))
        db.channelListDao().replaceAll(
            listOf(
                ChannelListEntity("hidden", "p1", "Hidden", listOf("h"), false),
                ChannelListEntity("unknown", "p1", "Unknown", listOf("x"), false),
                ChannelListEntity("mine", "p1", "Mine", emptyList(), true, "My Channels"),
                ChannelListEntity("mixed", "p1", "Mixed", listOf("h", "a"), false),
            )
        )
        // Hidden lists only a hidden channel and Unknown only an id absent from the table, so both
        // are left out. Mine has no channels but is loaded as My Channels, and Mixed is kept for
        // its one visible channel.
        assertEquals(listOf("mine", "mixed"), db.channelListDao().load().first().map { it.id })
    }

    /**
     * Named arguments; parent links a child to a series, and created is the creation date in epoch
     * milliseconds.
     */
    private fun recording(id: String, planned: Boolean, parent: String? = null, created: Long = 0L) = RecordingEntity(
        id = id, name = "Rec $id", parentId = parent, creationDate = DateTime(created), isPlanned = planned,
        isOurRecording = true, event = EventEntity("media-$id", "Title $id"),
    )

    private fun series(id: String, planned: Boolean) =
        SeriesRecordingEntity(id, "Series", null, null, "p1", "SRF", 2, listOf("e1", "e2"), planned, false, null, true, null)

    @Test
    fun `recordings are stored as singles, series and planned, with children in order`() = io {
        val dao = db.recordingDao()
        val single = recording("s1", false)
        val older = recording("e1", false, "se", created = 1_000)
        val newer = recording("e2", false, "se", created = 2_000)
        dao.replaceSingleRecordings(listOf(single, older, newer))
        dao.replaceSeriesRecordings(listOf(series("se", false)))
        // Planned series and planned single recordings are replaced in one call.
        dao.replacePlannedRecordings(listOf(series("sp", true)), listOf(recording("p1", true)))

        assertEquals(listOf(series("se", false)), dao.loadSeries(false).first())
        // Children come newest first: e2, created at 2000, before e1, created at 1000.
        assertEquals(listOf(newer, older), dao.loadChildren("se", false).first())
        assertEquals("se", dao.getParentId("e1").first())
        assertEquals(listOf("p1"), dao.loadSingle(true).first().map { it.id })
        assertEquals(single, dao.loadRecordingFromMedia("media-s1", "none").first())
        // sp was stored as planned and se was not, so only sp reports planned recordings.
        assertTrue(dao.seriesHasRecordingsPlanned("sp").first())
        assertFalse(dao.seriesHasRecordingsPlanned("se").first())

        dao.updatePrivacy("se", true)
        // Privacy set on the series is expected to reach every one of its children.
        assertTrue(dao.loadChildren("se", false).first()!!.all { it.isPrivate })
        dao.deleteSeries(listOf(series("se", false)))
        assertEquals(listOf("s1"), dao.loadSingle(false).first().map { it.id })
        dao.deleteAll()
        assertEquals(emptyList<SeriesRecordingEntity>(), dao.loadSeries(true).first())
    }

    @Test
    fun `recent searches are kept per profile, newest first, as many as the interactor keeps`() = io {
        val context = RuntimeEnvironment.getApplication()
        val perm = PermRepository(context.getSharedPreferences("plain", 0), context.getSharedPreferences("secret", 0))
        // A fake TimeProvider driven by millis, so each stored keyword gets a distinct, increasing
        // time.
        var millis = 0L
        val clock = object : TimeProvider {
            override val now get() = DateTime(millis)
            override val currentTimeMillis get() = millis
        }
        val interactor = RecentSearchInteractorImpl(SearchRepositoryImpl(db, perm, clock), Dispatchers.IO)
        // Before each keyword, sets the current profile in perm and moves the clock on by a
        // second, so later keywords count as newer; toList collects the returned flow, which makes
        // the store run.
        suspend fun search(profileId: String, vararg keywords: String) = keywords.forEach {
            perm.storeProfileId(profileId)
            millis += 1_000
            interactor.storeSearchKeyword(it).toList()
        }
        // Read from the table.
        suspend fun recent(profileId: String) = db.recentSearchDao().load(profileId).first().map { it.keyword }

        search("p1", "a", "b", "c", "d", "e")
        search("p2", "x")
        // "b" again moves to the top without a new entry; "f" is the sixth and pushes out "a".
        search("p1", "b", "f")
        // p1 holds five keywords, newest first, while p2's single entry is left untouched by p1's
        // limit.
        assertEquals(listOf("f", "b", "e", "d", "c"), recent("p1"))
        assertEquals(listOf("x"), recent("p2"))
    }
}
