package ch.brironex.tv.data.ads

import ch.brironex.tv.data.ads.response.PauseAdResponse
import ch.brironex.tv.data.ads.response.StartReplayResponse
import ch.brironex.tv.data.ads.response.toDomain
import ch.brironex.tv.domain.model.Ad as DomainAd
import com.squareup.moshi.Moshi
import org.joda.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Ads service bodies as the app receives them, read by the generated adapters and mapped to the domain ads. */
class AdsResponsesTest {

    /**
     * No adapters are added to the builder, so each response class must be readable by Moshi as it
     * stands.
     */
    private val moshi = Moshi.Builder().build()

    /**
     * The non-null assertion makes a JSON null body fail the test with a NullPointerException.
     */
    private inline fun <reified T> read(json: String): T = moshi.adapter(T::class.java).fromJson(json)!!

    @Test
    fun `a replay session carries its replay ad, which becomes a domain video ad`() {
        // The unknown key must not make reading fail; the replay ad's numbers map positionally
        // onto ReplayAd.
        val response = read<StartReplayResponse>(
            """{"sessionId":"s1","contentStartPosition":1000,"unknown":true,
               "replayAd":{"adUrl":"https://ads/1.m3u8","adsViewId":"v1","countdownDelay":5000,"countdownDuration":10000}}"""
        )

        val ad = response.replayAd!!.toDomain()

        assertEquals("s1", response.sessionId)
        assertEquals(DomainAd.ReplayAd("https://ads/1.m3u8", "v1", 5000, 10000), ad)
        assertTrue(ad.isVideoAd)
    }

    @Test
    fun `a fast-forward ad reads adsEnd from adsEnds and keeps missing promo values null`() {
        val response = read<JumpVerificationResponse>(
            """{"action":"allow","jumpTo":90000,
               "fastForwardAd":{"adsViewId":"v2","adUrl":"u2","adsStart":[0,30000],"adsEnds":[29000,59000]}}"""
        )

        // An action of allow is expected to set allowsJump.
        assertTrue(response.allowsJump)
        assertEquals(
            DomainAd.FastForwardAd("v2", "u2", null, null, listOf(0L, 30000L), listOf(29000L, 59000L)),
            response.fastForwardAd!!.toDomain()
        )
    }

    @Test
    fun `a pause ad reads its durations in milliseconds and starts closed to the user`() {
        val pauseAd = read<PauseAdResponse>(
            """{"pauseAd":{"adUrl":"u3","delayDuration":2000,"closeButtonAfter":5000,"adsViewId":"v3"}}"""
        ).pauseAd!!.toDomain()

        // delayDuration 2000 and closeButtonAfter 5000 are read as milliseconds, so they become
        // two and five seconds.
        assertEquals(Duration.standardSeconds(2), pauseAd.delayDuration)
        assertEquals(Duration.standardSeconds(5), pauseAd.closeButtonAfter)
        assertEquals("u3", pauseAd.adUrl)
        // One assertion covers three flags: it fails if any of canBeClosed, injected or isVideoAd
        // is true.
        assertFalse(pauseAd.canBeClosed || pauseAd.injected || pauseAd.isVideoAd)
    }
}
