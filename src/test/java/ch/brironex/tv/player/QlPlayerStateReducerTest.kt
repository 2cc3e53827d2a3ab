/*
 * Checks the player store's reducer by folding short sequences of actions over PlayerState.Initial
 * and reading the resulting state. A TimeProvider frozen at 1000 ms keeps any time-based state the
 * same on every run. The after helper feeds each action's output state into the next action, so
 * the order of its arguments is the order of dispatch. Each test covers one family: opening,
 * player events, muting, network problems, event reloading, UI, ads, and input that is not an
 * action.
 */
package ch.brironex.tv.player

import ch.brironex.tv.data.media.updated.ContentStreamMetadata
import ch.brironex.tv.data.media.updated.StreamType
import ch.brironex.tv.domain.interactor.playlist.model.AdsMetadata
import ch.brironex.tv.domain.interactor.tracking.model.AdClosingInteraction
import ch.brironex.tv.domain.model.Ad
import ch.brironex.tv.player.domain.TvEvent
import ch.brironex.tv.player.model.NetworkProblem
import java.net.URL
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Period
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules of the player store's reducer, action family by action family. */
class QlPlayerStateReducerTest {

    /**
     * The reducer is the store's (state, action) -> state function; after calls it directly, so no
     * middleware or coroutine is involved.
     */
    private val reducer = QlPlayerStateReducer(object : TimeProvider {
        override val currentTime = 1_000L
    }).reducer

    private val start = DateTime(2026, 12, 14, 20, 0)
    /**
     * The one-hour event on the channel used throughout; the reload test builds its successor from
     * this event's end.
     */
    private val event = TvEvent(channelId = "alpen-tv", startDate = start, endDate = start.plusHours(1), title = "News")

    /**
     * Folds left to right, so Initial.after(a, b) equals reducer(reducer(Initial, a), b); taking
     * Any lets the last test pass a non-action.
     */
    private fun PlayerState.after(vararg actions: Any) = actions.fold(this) { state, action -> reducer(state, action) }

    /**
     * Only the stream type changes between tests; the URLs and the 30 s period stay fixed.
     */
    private fun metadata(type: StreamType) = ContentStreamMetadata(
        type, URL("http://127.0.0.1/stream.m3u8"), URL("http://127.0.0.1/keepAlive"), Period.seconds(30), type
    )

    @Test
    fun `an opening intent becomes the current media once its stream arrives`() {
        // The intent carries the media id, and the opening action carries the channel and time
        // window.
        val open = Action.OpeningAction.OpenLiveChannel("alpen-tv", start, start.plusHours(1))
        // Between intent and stream the state is loading and still holds the opening action.
        val opening = PlayerState.Initial.after(Action.MediaOpeningIntent("m-2"), open)
        // Using the stream's metadata ends the intent: the media id comes from the intent ("m-2")
        // and the session id from the ads metadata ("s-1").
        val opened = opening.after(Action.UseMetadata(metadata(StreamType.Live), AdsMetadata(sessionId = "s-1")))

        assertTrue(opening.isLoading && opening.openingIntentOngoing)
        assertEquals(open, opening.openingIntentAction)
        assertEquals("m-2" to false, opened.mediaID to opened.openingIntentOngoing)
        assertTrue(opened.isTypeLive)
        assertEquals("s-1", opened.streamSessionId)
        // A failure to get the stream, even with no intent before it, leaves the state not
        // opening.
        assertFalse(PlayerState.Initial.after(Action.ReportFault.ExceptionGettingStream(Exception())).isOpeningStream)
    }

    @Test
    fun `player events drive playing, paused and buffering, and a user pause on live is remembered`() {
        // The stream is live, which is the condition for the paused-by-user-from-live flag below.
        val live = PlayerState.Initial.after(Action.UseMetadata(metadata(StreamType.Live)))
        val playing = live.after(Action.PlayerEventReceived(PlayerEvent.Initialized), Action.PlayerEventReceived(PlayerEvent.Playing))
        // A user pause followed by the engine's Paused event sets both the paused flags and the
        // live-pause flag.
        val pausedByUser = playing.after(Action.Pause(Action.Pause.Reason.ByUser), Action.PlayerEventReceived(PlayerEvent.Paused))
        val buffering = playing.after(Action.PlayerEventReceived(PlayerEvent.StartBuffering))

        assertTrue(playing.isInitialized && playing.isPlaying && !playing.isPaused)
        assertTrue(pausedByUser.isPaused && !pausedByUser.isPlaying && pausedByUser.wasPausedByUserFromLive)
        // A pause for a video ad is not a user pause, so the flag stays unset.
        assertFalse(playing.after(Action.Pause(Action.Pause.Reason.VideoAd)).wasPausedByUserFromLive)
        // Play clears the flag again.
        assertFalse(pausedByUser.after(Action.Play).wasPausedByUserFromLive)
        // Buffering also counts as loading, so loading is not tied only to opening.
        assertTrue(buffering.isBuffering && buffering.isLoading)
        assertFalse(buffering.after(Action.PlayerEventReceived(PlayerEvent.StopBuffering)).isBuffering)
    }

    @Test
    fun `the app mutes at start and on its own, the user mutes apart, unmuting lifts both`() {
        // Initial is auto-muted; a user mute keeps the player muted but moves the reason from auto
        // to user.
        val byBoth = PlayerState.Initial.after(Action.Mute(userIntent = true))

        assertTrue(PlayerState.Initial.isAutoMuted)
        assertTrue(byBoth.isMuted && !byBoth.isAutoMuted)
        // One Unmute clears the mute whatever its reason.
        assertFalse(byBoth.after(Action.Unmute).isMuted)
        // An app mute after an unmute is marked as auto-muted again.
        assertTrue(PlayerState.Initial.after(Action.Unmute, Action.Mute(userIntent = false)).isAutoMuted)
    }

    @Test
    fun `network problems count reconnects until playback resumes`() {
        // The flag true selects the background kind of problem; each ReconnectToStream adds one,
        // so two reconnects give a count of 2.
        val lost = PlayerState.Initial.after(
            Action.MarkNetworkProblems(appWasInBackground = true), Action.ReconnectToStream, Action.ReconnectToStream
        )
        // A Playing event clears the problem and resets the count to 0.
        val resumed = lost.after(Action.PlayerEventReceived(PlayerEvent.Playing))

        assertEquals(NetworkProblem.WhileAppInBackground to 2, lost.networkProblems to lost.reconnectAttemptCount)
        assertEquals(NetworkProblem.WhileInApp, PlayerState.Initial.after(Action.MarkNetworkProblems(false)).networkProblems)
        assertTrue(!resumed.hadNetworkProblems && resumed.reconnectAttemptCount == 0)
        // OnStop marks the app as in the background and a later OnStart clears that mark.
        assertTrue(PlayerState.Initial.after(Action.AndroidLifecycleChange.OnStop).isAppInBackground)
        assertFalse(PlayerState.Initial.after(Action.AndroidLifecycleChange.OnStop, Action.AndroidLifecycleChange.OnStart).isAppInBackground)
    }

    @Test
    fun `an event reload request stays until an event of its channel covering its date is used`() {
        // The next event begins where the first ends, so it covers the requested date of end plus
        // one minute.
        val next = event.copy(startDate = event.endDate, endDate = event.endDate.plusHours(1), title = "Film")
        // The request keeps the event's channel and the date given with it.
        val requested = PlayerState.Initial.after(Action.UseTvEvent(event), Action.RequiresEventReload(event, event.endDate.plusMinutes(1)))

        assertEquals(EventReloadingRequest("alpen-tv", event.endDate.plusMinutes(1)), requested.eventReloadingRequest)
        assertTrue(requested.isReloadingEvent)
        // Using the same event again does not cover a date past its end, so the request stays.
        assertTrue(requested.after(Action.UseTvEvent(event)).isReloadingEvent)
        // An event on the same channel that covers the date clears the request.
        assertNull(requested.after(Action.UseTvEvent(next)).eventReloadingRequest)
        // With no date given, the request takes the event's start date.
        assertEquals(start, PlayerState.Initial.after(Action.RequiresEventReload(event)).eventReloadingRequest?.date)
        // The recording status is set even while a reload request is pending.
        assertTrue(requested.after(Action.SetEventRecordingStatus(true)).isEventRecorded)
    }

    @Test
    fun `controls, full screen and the language pop-up follow the UI actions`() {
        // Shows controls, enters reversed full screen by the user, and opens the pop-up, in that
        // order.
        val shown = PlayerState.Initial.after(Action.ShowUI(), Action.GoFullScreen(reversed = true, byUser = true), Action.OpenAudioSubtitlesPopUp)
        // Each of these is undone by its counterpart action.
        val hidden = shown.after(Action.HideUI, Action.ExitFullScreen, Action.CloseAudioSubtitlesPopUp)

        assertTrue(shown.shouldShowControls && shown.isFullScreen && shown.isReversedFullScreen && shown.shouldShowAudioSubtitlesPopUp)
        assertTrue(shown.isPlayerVisibleToUser())
        assertFalse(hidden.shouldShowControls || hidden.isFullScreen || hidden.isReversedFullScreen || hidden.shouldShowAudioSubtitlesPopUp)
        assertTrue(PlayerState.Initial.after(Action.ControlsLock(true)).isControlsLocked)
        // Allowing the on-site player is enough on its own to make the player count as visible.
        assertTrue(PlayerState.Initial.after(Action.OnSitePlayerAllowed).isPlayerVisibleToUser())
    }

    @Test
    fun `a video ad ends with its playback, a pause ad with its clearing, and may be closed once allowed`() {
        val replayAd = Ad.ReplayAd("http://127.0.0.1/ad.mp4", "view-1", 0, 5_000)
        // The pause ad starts out not closable, as the check on canBeClosed below shows.
        val pauseAd = Ad.PauseAd("view-2", "http://127.0.0.1/ad.png", Duration.ZERO, Duration.standardSeconds(3), false)
        val withPauseAd = PlayerState.Initial.after(Action.ShowAd.ShowPauseAd(pauseAd))

        assertEquals(replayAd, PlayerState.Initial.after(Action.ShowAd.ShowReplayAd(replayAd)).currentVideoAd)
        // A replay ad is cleared both when it finishes and when it cannot be played.
        assertNull(PlayerState.Initial.after(Action.ShowAd.ShowReplayAd(replayAd), Action.OnAdFinished).currentAd)
        assertNull(PlayerState.Initial.after(Action.ShowAd.ShowReplayAd(replayAd), Action.CannotPlayAd(Exception())).currentAd)
        // OnAdFinished leaves a pause ad in place; only ClearPauseAd removes it.
        assertEquals(pauseAd, withPauseAd.after(Action.OnAdFinished).currentAd)
        // Allowing closing changes the ad held in the state to one with canBeClosed set.
        assertTrue((withPauseAd.after(Action.AllowPauseAdClosing).currentAd as Ad.PauseAd).canBeClosed)
        assertNull(withPauseAd.after(Action.ClearPauseAd(AdClosingInteraction.Close)).currentAd)
    }

    @Test
    fun `anything that is not an action leaves the state as it is`() {
        // Unit is not an action and Action.None changes nothing, so the folded state equals
        // Initial by PlayerState's equals.
        assertEquals(PlayerState.Initial, PlayerState.Initial.after(Unit, Action.None))
    }
}
