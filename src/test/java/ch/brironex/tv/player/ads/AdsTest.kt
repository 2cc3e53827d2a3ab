/*
 * Runs four ad flows under Robolectric against one rig, and each test opens a replay stream
 * through that rig before driving the player and the ad player by hand. For played ads, the test
 * pushes positions into a progress flow and reads the ad player's state at each position. It then
 * ends or fails the ad through the player and checks that the player state is cleared. Finally it
 * checks that the tracking report, fetched with awaitReport by ad kind, carries the same adsViewId
 * as the ad.
 */
package ch.brironex.tv.player.ads

import ch.brironex.tv.domain.model.Ad
import ch.brironex.tv.player.Action
import ch.brironex.tv.player.model.PlaybackProgressChanged
import ch.brironex.tv.player.visualon.VisualOnPlayerBridge
import kotlinx.coroutines.flow.MutableSharedFlow
import org.joda.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Replay, fast-forward and pause ads, from the player's store to the ad player and the tracking reports. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    /**
     * JUnit 4 builds a new test instance for each test method, so every test gets its own rig.
     */
    private val rig = AdsRig()

    @After
    fun close() = rig.close()

    @Test
    fun `a replay with a pre-roll ad plays the ad, counts down and resumes the content`() = with(rig) {
        val stream = openReplay(withPreRoll = true)
        // The engine the option selects has opened the content through the VisualOn stand-in.
        val engineState = (bridge as VisualOnPlayerBridge).bridgeState
        // The cast throws if the rig opened the replay without a pre-roll ReplayAd, failing the
        // test at this point.
        val ad = player.state.currentAd as Ad.ReplayAd
        // The extra buffer lets a few progress values be emitted without suspending while the ad
        // player's collector is behind.
        val progress = MutableSharedFlow<PlaybackProgressChanged>(extraBufferCapacity = 4)
        // The ad is shown before playback is reported as started, the same order in which the ad
        // player receives them in every test here.
        adPlayer.showAd(ad)
        adPlayer.onAdPlaybackStarted(ad, progress)
        // The countdown runs from the ad's delay (5 s) for its duration (15 s).
        val countdown = listOf(1_000L, 6_000L, 19_500L, 20_000L)
            .map { progress.playedTo(it) }
            .map { it.replayCountdownVisible to it.replayCountdownValue }
        player.onAdFinished()

        assertEquals("VO_OSMP_STATE_OPENED", engineState)
        assertEquals(stream.adsMetadata!!.replayAd, ad)
        // Traced against the 5 s delay and 15 s duration: at 1 s the countdown is still hidden, at
        // 6 s it shows 15, at 19.5 s it shows 1, and at 20 s (5 + 15) it is hidden again.
        assertEquals(listOf(false to 0, true to 15, true to 1, false to 0), countdown)
        assertNull(player.state.currentAd)
        assertFalse(player.state.isPaused)
        assertEquals(ad.adsViewId, awaitReport("replayAd")["adsViewId"])
    }

    @Test
    fun `a replay ad that cannot be played is dropped and reported to the ads service as an error`() = with(rig) {
        openReplay(withPreRoll = true)
        val ad = player.state.currentAd as Ad.ReplayAd
        // Unlike the first test, the ad never reaches showAd or onAdPlaybackStarted; the failure
        // goes straight to the player.
        player.onAdPlaybackFailed(IllegalStateException("No decoder"))

        val report = awaitReport("replayAd")
        assertNull(player.state.currentAd)
        // The report is expected to carry the error category "other" for this exception.
        assertEquals(ad.adsViewId to "other", report["adsViewId"] to report["error"])
    }

    @Test
    fun `seeking into an ad zone asks verifyJump, whose fast-forward ad becomes skippable after its countdown`() = with(rig) {
        val stream = openReplay(withPreRoll = false)
        val event = player.state.event!!
        val bufferStart = stream.contentStreamMetadata.eventSpecificData!!.bufferStart
        // With a 90-minute event, third is 1,800,000 ms.
        val third = (event.endDate.millis - event.startDate.millis) / 3
        // The target is one and a half thirds in, 45 minutes for a 90-minute event, which is past
        // the first ad zone at 30 minutes. The position is measured from bufferStart.
        player.dispatch(Action.Seek.SeekToPosition(Duration(bufferStart, event.startDate.plus(third * 3 / 2))))
        // The lambda yields null until the current ad is a FastForwardAd.
        val ad = await { player.state.currentAd as? Ad.FastForwardAd }
        val progress = MutableSharedFlow<PlaybackProgressChanged>(extraBufferCapacity = 4)
        adPlayer.showAd(ad)
        adPlayer.onAdPlaybackStarted(ad, progress)
        val skip = listOf(1_000L, 5_000L).map { progress.playedTo(it).adSkipAvailability }
        player.onAdFinished()

        // The ad leads to the start of the first ad zone, a third into the event.
        assertEquals(Duration(bufferStart, event.startDate.plus(third)), await { bridge.position.takeIf { it != Duration.ZERO } })
        assertTrue(skip.all { it.adSkipVisible })
        // With the 5 s promo countdown, 1 s played leaves 4 s and a progress of 1/5 = 0.2, and 5 s
        // played leaves 0 s and a progress of 1.0.
        assertEquals(listOf(4 to 0.2f, 0 to 1f), skip.map { it.secondsUntilSkippingEnabled to it.estimatedProgressUntilEnabled })
        assertEquals(ad.adsViewId, awaitReport("fastForwardAd")["adsViewId"])
    }

    @Test
    fun `pausing fetches a pause ad, shows it after its delay and lets it be closed after its own delay`() = with(rig) {
        openReplay(withPreRoll = false)
        // The time is taken before the click, so the measured gap includes the ad fetch as well as
        // the delay.
        val pausedAt = System.currentTimeMillis()
        player.onPauseClicked()
        val shown = await { player.state.currentAd as? Ad.PauseAd }
        val shownAt = System.currentTimeMillis()
        val closable = await { (player.state.currentAd as? Ad.PauseAd)?.takeIf { it.canBeClosed } }
        val closableAt = System.currentTimeMillis()
        player.hidePauseAd()

        assertFalse(shown.canBeClosed)
        // The 100 ms allowance stops the lower-bound checks from failing when the timestamps are
        // taken a little early around await.
        assertTrue(shownAt - pausedAt >= shown.delayDuration.millis - 100)
        assertTrue(closableAt - shownAt >= shown.closeButtonAfter.millis - 100)
        // The same adsViewId shows that the ad which became closable is the one first shown, not a
        // newly fetched one.
        assertEquals(shown.adsViewId, closable.adsViewId)
        assertNull(player.state.currentAd)
        assertEquals(shown.adsViewId, awaitReport("pauseAd")["adsViewId"])
    }
}
