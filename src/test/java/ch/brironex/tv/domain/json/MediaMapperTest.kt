/*
 * Checks the Traxis JSON mappers by parsing literal JSON objects and asserting on what they
 * produce. The event test goes from MediaMapper.fromJSONEvent through toMediaDto. The content test
 * stops at the Media from fromJSONContent. The recording test goes from RecordingsMapper.fromJSON
 * to toSeriesRecording. Each test builds its own input, so none depends on another's state.
 */
package ch.brironex.tv.domain.json

import ch.brironex.tv.data.traxis.model.MediaDto.MediaInfoAvailability
import ch.brironex.tv.data.traxis.model.toMediaDto
import org.joda.time.DateTime
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Traxis JSON as the app receives it, mapped to Media and on to MediaDto. */
@RunWith(RobolectricTestRunner::class)
class MediaMapperTest {

    @Test
    fun `an event becomes a MediaDto with its times, flags and series info`() {
        val event = JSONObject(
            """{"id":"crid:ev1,imi:42","TitleId":"crid:t-event","AvailabilityStart":"2024-03-01T20:15:00+01:00",
               "AvailabilityEnd":"2024-03-01T21:45:00+01:00","IsHD":true,"AspectRatio":"16:9","State":"Complete",
               "Titles":{"Title":[{"id":"crid:t1","Name":"Tatort","DurationInSeconds":5400,"PersonalBookmark":90,
                 "MediumSynopsis":"<b>Mord</b> &amp; Totschlag","EpisodeName":"Der Fall",
                 "OriginalLanguages":{"OriginalLanguage":["de"]},"DubbedLanguages":{"DubbedLanguage":["fr","it"]},
                 "SeriesCollection":{"Series":[{"id":"crid:s1","Type":"Series","RelationOrdinal":7,
                   "ParentSeriesCollection":{"Series":[{"id":"crid:p1","RelationOrdinal":3}]}}]}}]}}"""
        )

        // toMediaDto returns a nullable value; the !! makes a null result fail here rather than at
        // a later assertion.
        val dto = MediaMapper.fromJSONEvent(event).toMediaDto()!!

        assertEquals("crid:ev1,imi:42", dto.id)
        // Here the imi is the part of the id after the comma, so crid:ev1,imi:42 yields imi:42.
        assertEquals("imi:42", dto.imi)
        assertEquals(1, dto.type)
        assertEquals("Tatort", dto.name)
        assertEquals("crid:t-event", dto.titleId)
        // AvailabilityStart carries a +01:00 offset, so 20:15 local is the instant 19:15 UTC; the
        // comparison is on epoch millis, so the zone held by the parsed DateTime does not matter.
        assertEquals(DateTime.parse("2024-03-01T19:15:00Z").millis, dto.startsAt!!.millis)
        // This is the span from AvailabilityStart to AvailabilityEnd: 20:15 to 21:45 is 90
        // minutes.
        assertEquals(90L, dto.minutesDifferenceStartToEnd)
        // DurationInSeconds 5400 divided by 60 gives the same 90.
        assertEquals(90, dto.durationInMinutes)
        // PersonalBookmark 90 comes back multiplied by 1000, as 90 000.
        assertEquals(90_000L, dto.bookmark)
        // The <b> tags are dropped and &amp; is decoded to &.
        assertEquals("Mord & Totschlag", dto.synopsis)
        assertEquals(listOf("fr", "it"), dto.dubbedLanguages)
        // HD 8, 16:9 512, always 65536 for events, and Complete marks it recorded (1048576).
        assertEquals(8 or 512 or 65536 or 1048576, dto.flags)
        assertTrue(dto.isNetworkRecordingViewableOnCpe)
        // The episode number is the RelationOrdinal of the series (7), and the season number is
        // the RelationOrdinal of its parent series (3).
        assertEquals(7, dto.episodeNumber)
        assertEquals(3, dto.seasonNumber)
        assertEquals("crid:s1", dto.seriesCollectionId)
        // Type Series maps to 2.
        assertEquals(2, dto.seriesType)
        assertEquals(MediaInfoAvailability.SEASON_WITH_EPISODE_NUMBER_AND_NAME, dto.mediaInfoAvailability())
    }

    @Test
    fun `a content's product entitlement and flags reach the media, and a preview is a trailer`() {
        // Both contents share everything but their id, so any difference between feature and
        // preview comes from the id alone.
        fun content(id: String) = JSONObject(
            """{"Titles":{"Title":[{"id":"crid:t2","Name":"Film"}]},"id":"$id","EntitlementState":"NotEntitled",
               "IsHD":true,"Products":{"Product":[{"id":"p1","Type":"Subscription","EntitlementState":"Entitled"}]}}"""
        )

        val feature = MediaMapper.fromJSONContent(content("c1"))
        val preview = MediaMapper.fromJSONContent(content("c1-preview"))

        assertEquals(2, feature.type)
        // The media id comes from the title, crid:t2, not from the content id c1.
        assertEquals("crid:t2", feature.id)
        // The content's own EntitlementState is NotEntitled, yet its Subscription product is
        // Entitled, and the mapped content is expected to be entitled.
        assertTrue(feature.content!!.entitled)
        // 8 is the HD bit, as in the event test, combined with two more bits the mapper sets for
        // this content.
        assertEquals(0x4000 or 8388608 or 8, feature.flags)
        assertTrue(feature.isEntitled())
        assertEquals(null, feature.trailer)
        // The same entitled product does not make the preview entitled; it maps to a trailer whose
        // id is the content id c1-preview.
        assertFalse(preview.isEntitled())
        assertEquals("c1-preview", preview.trailer!!.id)
    }

    @Test
    fun `a series recording without an episode title is named by its series and episode`() {
        val recording = RecordingsMapper.fromJSON(
            JSONObject("""{"id":"r1","Name":"News","SeriesCollection":{"Series":[{"id":"s1","Name":"News","RelationOrdinal":3}]}}""")
        )

        // With no EpisodeName, the title is built from the series Name and its RelationOrdinal:
        // News and 3 give News E3.
        assertEquals("News E3", recording.toSeriesRecording().title)
    }
}
