package ch.brironex.tv.data.channels

import ch.brironex.tv.domain.model.Resolution
import ch.brironex.tv.domain.model.resolveIfStreamIsAllowed
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.joda.time.DateTime
import org.joda.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The channels microservice's tvChannels list, read by the generated adapter and mapped to the domain. */
class ChannelJsonAdapterTest {

    private val adapter = Moshi.Builder().build()
        .adapter<List<Channel>>(Types.newParameterizedType(List::class.java, Channel::class.java))

    /**
     * The default inserts the resolution key just before extra; an empty string drops the field
     * entirely.
     */
    private fun channelJson(resolution: String = ""","resolution":"HD"""") =
        """{"id":"ch1","name":"SRF 1","logoUri":"https://logo/ch1.png","lcn":1,"isAdult":false,
           "isEncrypted":true,"rollingBufferId":"rb1","maxReplayDuration":"PT2H","hasNPVR":true,
           "recordingAndReplayAllowedSince":1000,"recordingAndReplayAllowedTill":9000000000000,
           "isSubscribed":true,"hasAlternativeAds":false,"hasAdSkipping":true,"hasForwardRewind":true,
           "hasLivePause":true,"hasMarkers":false,"hasReplay":true,"hasStartOver":true$resolution,"extra":1}"""

    @Test
    fun `a channel list is read and mapped, and its replay window decides what may stream`() {
        val channel = adapter.fromJson("[${channelJson()}]")!!.single().toDomain()

        assertEquals(1, channel.logicalChannelNumber)
        assertTrue(channel.isAllowedToBookRecordings)
        // PT2H is an ISO-8601 duration and maps to two hours.
        assertEquals(Duration.standardHours(2), channel.maxReplayDuration)
        assertEquals(Resolution.HD, channel.resolution)

        val now = DateTime.parse("2024-03-01T20:00:00Z")
        // A thirty-minute programme that starts the given number of hours before a fixed instant,
        // checked with true as first argument. Under the two-hour window, 1 passes, 3 falls
        // outside it, and -1, an hour ahead, is refused.
        fun replay(startHoursAgo: Int) = channel.resolveIfStreamIsAllowed(
            true, now.minusHours(startHoursAgo), now.minusHours(startHoursAgo).plusMinutes(30), now.millis
        )
        assertTrue(replay(1))
        assertFalse(replay(3))
        assertFalse(replay(-1))
        // With false as first argument, a programme an hour ahead is allowed.
        assertTrue(channel.resolveIfStreamIsAllowed(false, now.plusHours(1), now.plusHours(2), now.millis))
    }

    @Test(expected = JsonDataException::class)
    fun `a channel without its resolution is rejected`() {
        adapter.fromJson("[${channelJson(resolution = "")}]")
    }
}
