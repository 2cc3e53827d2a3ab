/*
 * Defines every action the player handles, as one sealed hierarchy of messages. The actions cover
 * opening streams, playback control, seeking, ads, faults, UI, network and Android lifecycle. Each
 * action reports a short and a fully qualified class name through ActionWithName for tracking.
 * Seek actions carry a verification status that copy-based helpers move from Unverified to
 * VerifiedByServer or VerifiedByException. VerifyJump and NotifyJump turn a seek into an absolute
 * requested position, and Multiple bundles several actions into one.
 */
package ch.brironex.tv.player

import ch.brironex.tv.data.ads.model.RecordingInfo
import ch.brironex.tv.data.media.updated.ContentStreamMetadata
import ch.brironex.tv.data.media.updated.NetworkType
import ch.brironex.tv.data.media.updated.api.response.EventSpecificData
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.domain.interactor.playlist.model.AdMarker
import ch.brironex.tv.domain.interactor.playlist.model.AdsMetadata
import ch.brironex.tv.domain.interactor.tracking.model.AdClosingInteraction
import ch.brironex.tv.domain.model.Ad
import ch.brironex.tv.domain.model.Channel
import ch.brironex.tv.player.domain.TvEvent
import ch.brironex.tv.player.model.AdZoneRelation
import ch.brironex.tv.player.model.PlaybackProgressChanged
import ch.brironex.tv.player.model.WatchingProgress
import ch.brironex.tv.player.tracking.ActionWithName

import java.net.URL

import kotlinx.coroutines.flow.Flow

import org.joda.time.DateTime
import org.joda.time.Duration

sealed class Action : ActionWithName {
    /**
     * Uses the runtime subclass's simple name, so Pause(...) and Seek.SeekLive report "Pause" and
     * "SeekLive". Every instance of a subclass gets the same name, whatever its field values.
     */
    val name
        get() = this::class.java.simpleName
    /**
     * Java returns a null canonical name for local and anonymous classes, so the simple name is
     * the fallback. Nested subclasses get dotted names such as
     * ch.brironex.tv.player.Action.Seek.SeekToPosition.
     */
    override val completeName: String
        get() = this::class.java.canonicalName ?: this::class.java.simpleName

    data class OpenURL(
            val url: String,
            val startPosition: Duration? = null
    ) : Action()

    object Stop : Action()
    /**
     * Pause() with no argument means the user paused.
     */
    data class Pause(val reason: Reason = Reason.ByUser) : Action() {
        /**
         * ByUser and AppLeft qualify for a pause ad, and VideoAd does not.
         */
        enum class Reason(val qualifiesForPauseAd: Boolean) {
            ByUser(true),
            AppLeft(true),
            VideoAd(false)
        }
    }
    data class RememberWatchingProgress(val watchingProgress: WatchingProgress) : Action()

    object Play : Action()
    object Release : Action()

    data class Mute(val userIntent: Boolean) : Action()
    object Unmute : Action()

    /**
     * The interval is a plain millisecond count, while the other timing fields in this hierarchy
     * use Joda types.
     */
    data class StartKeepAlive(val url: URL, val intervalMillis: Long) : Action()
    object StopKeepAlive : Action()
    data class SuccessfulKeepAlive(val timestamp: DateTime) : Action()

    /**
     * The base default is NotRequired. Only SeekToPosition and SeekByDuration override status,
     * with Unverified as their default. SeekStart, SeekLive, SeekToDate and SeekToPercentage
     * therefore never require verification.
     */
    sealed class Seek(@Transient open val status: VerificationStatus = VerificationStatus.NotRequired) : Action() {
        /**
         * Marks this seek as verified by the server, optionally replacing the target position
         */
        fun asVerifiedByServer(withPosition: Long? = null): Seek {
            // Example: SeekToPosition(10s, Unverified).asVerifiedByServer(12000) gives
            // SeekToPosition(12s, VerifiedByServer), and passing null keeps 10s. A SeekByDuration
            // only gets its status changed and ignores withPosition. Other seek types come back
            // unchanged.
            return withStatus(VerificationStatus.VerifiedByServer).run {
                when (this) {
                    is SeekToPosition -> copy(position = withPosition?.let {
                        Duration.millis(withPosition)
                    } ?: position)
                    else -> this
                }
            }
        }

        fun asVerifiedByException(): Seek =
                withStatus(VerificationStatus.VerifiedByException)

        fun asNoVerificationRequired(): Seek =
                withStatus(VerificationStatus.NotRequired)

        /**
         * Only the two data classes with an overridable status are copied. The other seek types
         * are returned as they are, so their status stays NotRequired.
         */
        private fun withStatus(status: VerificationStatus) = when (this) {
            is SeekToPosition -> copy(status = status)
            is SeekByDuration -> copy(status = status)
            else -> this
        }

        val requiresVerification: Boolean
            get() = status.requiresVerification

        /**
         * && binds tighter than ||, so each type check pairs with its own comparison. Example:
         * SeekToPosition(30s) from 45s is backwards, and so is SeekByDuration(-10s). Start, live,
         * date and percentage seeks always count as not backwards.
         */
        fun isJumpingBackwards(fromPosition: Duration) =
                this is SeekToPosition && position < fromPosition ||
                        this is SeekByDuration && duration < Duration.ZERO

        object SeekStart : Seek()
        object SeekLive : Seek()

        data class SeekToPosition(
                val position: Duration,
                override val status: VerificationStatus = VerificationStatus.Unverified
        ) : Seek()

        data class SeekByDuration(
                val duration: Duration,
                override val status: VerificationStatus = VerificationStatus.Unverified
        ) : Seek()

        data class SeekToDate(val dateTime: DateTime) : Seek()

        data class SeekToPercentage(val percentage: Float) :
                Seek() {
            /**
             * The resolved seek takes the Unverified default status. So a percentage seek that
             * needed no verification requires it once it becomes a stream position. The position
             * is the state's currentEventOffsetInBuffer plus the value of
             * calculatePositionAtPercentage.
             */
            fun toStreamPositionSeek(state: PlayerState): SeekToPosition = with(state) {
                SeekToPosition(
                        position = (currentEventOffsetInBuffer +
                                calculatePositionAtPercentage(percentage)).toDuration()
                )
            }
        }

        /**
         * How seek was verified against backend
         */
        enum class VerificationStatus(val requiresVerification: Boolean) {
            /**
             * This Seek type doesn't require verification
             */
            NotRequired(false),

            /**
             * This Seek requires verification
             */
            Unverified(true),

            /**
             * This seek was verified by the server
             */
            VerifiedByServer(false),

            /**
             * Verification of this seek ended with an exception
             */
            VerifiedByException(false)
        }
    }

    data class PlayerEventReceived(val playerEvent: PlayerEvent) : Action()

    /**
     * channelID has no default, so every opening action names a channel. offset defaults to zero.
     */
    sealed class OpeningAction(@Transient open val offset: Duration = Duration.ZERO,
                               @Transient open val channelID: String) : Action() {
        /**
         * True for replay and recording openings, and false for a live channel.
         */
        val isOpeningReplayOrRecording
            get() = this is OpenReplayChannel || this is OpenRecording

        /**
         * A live opening always passes a zero offset to the base class and does not override it.
         */
        data class OpenLiveChannel(
                override val channelID: String,
                val eventStart: DateTime,
                val eventEnd: DateTime
        ) : OpeningAction(Duration.ZERO, channelID)

        data class OpenReplayChannel(
                override val channelID: String,
                val replayStart: DateTime,
                val replayEnd: DateTime,
                override val offset: Duration = Duration.ZERO,
                val isRestartingLivePlayback: Boolean = false,
                val eventStart: DateTime,
                val eventEnd: DateTime
        ) : OpeningAction(channelID = channelID)

        data class OpenRecording(
                val recordingInfo: RecordingInfo,
                override val channelID: String,
                val eventStart: DateTime,
                val eventEnd: DateTime,
                override val offset: Duration = Duration.ZERO
        ) : OpeningAction(channelID = channelID)
    }

    data class UseTvEvent(val tvEvent: TvEvent) : Action()
    data class UseChannel(val channel: Channel) : Action()
    data class UseMetadata(val contentStreamMetadata: ContentStreamMetadata,
                           val adsMetadata: AdsMetadata? = null) : Action() {
        /**
         * Exactly one of this and shouldStartAtMarkerA is true. A null adsMetadata, or one with no
         * contentStartPosition, means starting at the event start date.
         */
        val shouldStartAtEventStartDate: Boolean
            get() = adsMetadata?.contentStartPosition == null

        val shouldStartAtMarkerA: Boolean
            get() = adsMetadata?.contentStartPosition != null


        /**
         * Non-null exactly when shouldStartAtMarkerA is true, since both read the same
         * contentStartPosition.
         */
        val markerA: DateTime?
            get() = adsMetadata?.contentStartPosition
    }

    data class UseEventSpecificData(val eventSpecificData: EventSpecificData?) : Action()

    object Preload : Action()

    data class AdZonesLookUp(val playbackTimestamp: DateTime) : Action()

    data class SaveAdMarkers(val markers: List<AdMarker>, val nextTimeToCheckAdZones: DateTime) :
            Action()

    data class UseAdRelation(val relation: AdZoneRelation) : Action()

    /**
     * notifyUser is fixed by each subclass. Only ExceptionGettingStream passes true, so keep-alive
     * failures and silent errors are never meant for the user.
     */
    sealed class ReportFault(open val throwable: Throwable, val notifyUser: Boolean) : Action() {
        data class ExceptionGettingStream(override val throwable: Throwable) :
                ReportFault(throwable, true)

        data class ExceptionCallingKeepAlive(override val throwable: Throwable) :
                ReportFault(throwable, false)

        /**
         * actionName records which action failed, alongside the throwable.
         */
        data class SilentError(val actionName: String, override val throwable: Throwable) :
                ReportFault(throwable, false)
    }

    /**
     * byUser has no default, so every caller must state who triggered full screen.
     */
    data class GoFullScreen(val reversed: Boolean = false, val byUser: Boolean) : Action()
    object ExitFullScreen : Action()

    object OpenAudioSubtitlesPopUp : Action()
    object CloseAudioSubtitlesPopUp : Action()
    data class SelectAudio(val audio: Language) : Action()
    /**
     * A null subtitle is accepted here, while SelectAudio always needs a language.
     */
    data class SelectSubtitle(val subtitle: Language?) : Action()

    /**
     * Leaving out the duration gives QlPlayer.AUTO_HIDE_UI_DELAY_MS.
     */
    data class ShowUI(val visibleDuration: Duration = QlPlayer.AUTO_HIDE_UI_DELAY_MS) : Action() {
        companion object {
            /**
             * Lets callers pass a nullable millisecond count as if calling a constructor.
             * ShowUI(3000L) gives a 3000 ms duration, and ShowUI(null) falls back to the default
             * duration.
             */
            operator fun invoke(millis: Long?): ShowUI =
                    if (millis != null) ShowUI(Duration(millis)) else ShowUI()
        }
    }

    object HideUI : Action()

    object UserStartedDraggingSeekBar : Action()
    object UserStoppedDraggingSeekBar : Action()


    sealed class AndroidLifecycleChange : Action() {
        object OnCreate : AndroidLifecycleChange()
        object OnStart : AndroidLifecycleChange()
        object OnResume : AndroidLifecycleChange()
        object OnPause : AndroidLifecycleChange()
        object OnStop : AndroidLifecycleChange()
        object OnDestroy : AndroidLifecycleChange()
    }

    object OnSitePlayerAllowed : Action()
    object OnSitePlayerNotAllowed : Action()
    object ReconnectToStream : Action()

    data class MarkNetworkProblems(val appWasInBackground: Boolean) : Action()
    data class RequiresEventReload(val event: TvEvent, val time: DateTime? = null) : Action()
    data class SetEventRecordingStatus(val isRecorded: Boolean) : Action()
    data class SetRecordingButtonAvailability(val isAllowedToRecord: Boolean) : Action()
    data class MediaOpeningIntent(val mediaID: String) : Action()


    /**
     * Each subclass passes its specific ad up, so code holding any ShowAd can read ad without
     * knowing its kind.
     */
    sealed class ShowAd(val ad: Ad) : Action() {
        data class ShowReplayAd(val replayAd: Ad.ReplayAd) : ShowAd(replayAd)
        /**
         * Besides the ad, this carries the offset to jump to.
         */
        data class ShowFastForwardAd(val fastForwardAd: Ad.FastForwardAd, val jumpToOffset:
        Duration) : ShowAd(fastForwardAd)

        data class ShowPauseAd(val pauseAd: Ad.PauseAd) : ShowAd(pauseAd)
    }

    object AdPlaybackPaused : Action()
    object AdPlaybackResumed : Action()
    object OnAdFinished : Action()
    object RefetchStream : Action()

    /**
     * Example: fromPositionInStream 60s with SeekByDuration(-15s) gives 45s. SeekToPosition gives
     * its own position. Other seek types give null, since they have no position inside the stream.
     */
    data class VerifyJump(val jump: Seek,
                          val fromPositionInStream: Duration) : Action() {
        val requestedPosition: Duration?
            get() = when (jump) {
                is Seek.SeekToPosition -> jump.position
                is Seek.SeekByDuration -> Duration(fromPositionInStream.millis + jump.duration.millis)
                else -> null
            }
    }

    /**
     * Works out requestedPosition exactly as VerifyJump does, so a change to one calculation must
     * be made in the other too.
     */
    data class NotifyJump(val jump: Seek,
                          val fromPositionInStream: Duration) : Action() {
        val requestedPosition: Duration?
            get() = when (jump) {
                is Seek.SeekToPosition -> jump.position
                is Seek.SeekByDuration -> Duration(fromPositionInStream.millis + jump.duration.millis)
                else -> null
            }
    }

    object JumpDenied : Action()
    object SkipAdButtonClicked : Action()
    object ShortAdsButtonClicked : Action()

    object RequestAdSkipped: Action()
    object RequestShortAds: Action()

    object FetchPauseAd : Action()
    data class SchedulePauseAd(val pauseAd: Ad.PauseAd) : Action()
    data class ClearPauseAd(val interaction: AdClosingInteraction) : Action()

    data class StartShowingAdsInReplay(val adsMetadata: AdsMetadata) : Action()

    object TransitionToReplayWithAds: Action()
    /**
     * Every targeting parameter is optional. The two flags default to false, so a plain call only
     * gives the event.
     */
    data class OpenReplayAtSpecificOffset(
            val event: TvEvent,
            val seekAt: Duration? = null,
            val seekByOffset: Duration? = null,
            val isPausingLiveEvent: Boolean = false,
            val isRestartingEvent: Boolean = false
    ) : Action()

    object None : Action()

    object CannotFindAd : Action()
    data class CannotPlayAd(val exception: Throwable) : Action()
    object AllowPauseAdClosing : Action()
    object ShowFrameAndPause : Action()

    data class Multiple(val actions: List<Action>) : Action() {
        /**
         * The varargs are converted into a list, and any null passed is dropped. Passing a single
         * List selects the primary constructor instead.
         */
        constructor(vararg actions: Action?) : this(actions.filterNotNull())
    }

    /**
     * Being a Set, each network type appears at most once.
     */
    data class NetworkStateUpdate(val activeNetworkCount: Set<NetworkType>) : Action()

    data class UpdateLanguages(val languagesAvailable: Set<Language>, val subtitlesAvailable: Set<Language>,
                               val languageSelected: Language?,
                               val subtitleSelected: Language?) : Action()

    /**
     * Carries a flow of progress updates, together with a duration named bufferToEvent.
     */
    data class PlaybackProgressAvailable(
            val playbackProgressFlow: Flow<PlaybackProgressChanged>,
            val bufferToEvent: Duration) : Action()

    data class ControlsLock(val position: Boolean) : Action()

    data class OpenMedia(val media: MediaDto) : Action()
}
