/*
 * Runs a debug bottom sheet for a player. Taps on labels show or hide their info views. While the
 * sheet is expanded, a main-thread job polls the player once a second and renders its bridge debug
 * lines and a multi-line state summary. initializePlayerBridgeDebug must run first: until it sets
 * the sheet behavior, onDebugSheetVisibilityChanged returns early, and after it the lateinit
 * scope, player and views it reads are all set. Private extension helpers format dates with one
 * shared pattern and durations through getMillisFormatted.
 */
package ch.brironex.tv.player.qlplayer

import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import ch.brironex.tv.data.media.updated.api.response.EventSpecificData
import ch.brironex.tv.domain.interactor.playlist.model.RelativeAdMarker
import ch.brironex.tv.player.PlayerState
import ch.brironex.tv.player.QlPlayer
import ch.brironex.tv.player.getMillisFormatted
import ch.brironex.tv.player.model.AdZoneRelation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.channelFlow
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.format.DateTimeFormat

class PlayerBridgeDebugDelegateImpl : PlayerBridgeDebugDelegate {
    private var debugInfoContainer: ViewGroup? = null

    private var bottomSheetBehavior: BottomSheetBehavior<ViewGroup>? = null

    private fun setDebugInfoContainer(value: ViewGroup?) {
        // Skipping a repeated container keeps the existing behavior instance.
        // BottomSheetBehavior.from throws if the view is not a CoordinatorLayout child with a
        // BottomSheetBehavior.
        if (value == null || debugInfoContainer == value) return
        bottomSheetBehavior = BottomSheetBehavior.from(value)
        bottomSheetBehavior?.isDraggable = true

        debugInfoContainer = value
    }

    override fun onDebugSheetVisibilityChanged() {
        val bottomSheet = bottomSheetBehavior ?: return
        // Any non-expanded state, including collapsed or hidden, counts as closed, so the toggle
        // expands the sheet and starts polling. Collapsing cancels the polling job so no updates
        // run while the sheet is closed.
        if (bottomSheet.state != STATE_EXPANDED) {
            bottomSheet.state = STATE_EXPANDED
            startExtractingPlayerDataJob(scope, player)
        } else {
            bottomSheet.state = STATE_COLLAPSED
            extractPlayerDataJob?.cancel()
        }
    }

    // region Player Data Extraction
    private var extractPlayerDataJob: Job? = null

    internal lateinit var bridgeDebugInfoView: TextView
    private lateinit var bridgeDebugLabelView: TextView

    internal lateinit var playerStateInfoView: TextView
    private lateinit var playerStateLabelView: TextView

    /**
     * Month/day/year with 24-hour time, built on first use and shared by every
     * DateTime.getFormatted call.
     */
    private val debugDateFormatter by lazy { DateTimeFormat.forPattern("MM/dd/yyyy HH:mm:ss") }

    private lateinit var scope: LifecycleCoroutineScope
    private lateinit var player: QlPlayer


    override fun initializePlayerBridgeDebug(
        debugInfoContainerView: ViewGroup,
        playerStateLabelView: TextView,
        playerStateInfoView: TextView,
        bridgeDebugLabelView: TextView,
        bridgeDebugInfoView: TextView,
        player: QlPlayer,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        setDebugInfoContainer(debugInfoContainerView)

        this.bridgeDebugInfoView = bridgeDebugInfoView
        this.bridgeDebugLabelView = bridgeDebugLabelView
        this.playerStateLabelView = playerStateLabelView
        this.playerStateInfoView = playerStateInfoView

        this.player = player
        this.scope = lifecycleScope

        // Each label toggles only its own info view between GONE and VISIBLE, so either section
        // can be folded on its own.
        this.bridgeDebugLabelView.setOnClickListener {
            bridgeDebugInfoView.visibility = if (bridgeDebugInfoView.isVisible) GONE else VISIBLE
        }
        this.playerStateLabelView.setOnClickListener {
            playerStateInfoView.visibility = if (playerStateInfoView.isVisible) GONE else VISIBLE
        }
    }

    private fun startExtractingPlayerDataJob(scope: LifecycleCoroutineScope, player: QlPlayer) {
        // Collecting on Main lets the collector set TextView text directly. The lifecycle scope
        // cancels the job when the lifecycle is destroyed.
        extractPlayerDataJob = scope.launch(Dispatchers.Main) {
            val delayMillis: Duration = Duration.standardSeconds(1)
            channelFlow {
                // When bridgeDebugInfo is null nothing is sent, so both views keep their previous
                // text, because the state summary is refreshed only inside collect.
                while (isActive && !isClosedForSend) {
                    player.bridgeDebugInfo?.let { send(it) }
                    delay(delayMillis.millis)
                }
            }.collect { debugInfo ->
                bridgeDebugInfoView.text = debugInfo.joinToString("\n")
                playerStateInfoView.text = getStateDebugInfo(player)
            }
        }
    }


    // endregion

    private fun getStateDebugInfo(qlPlayer: QlPlayer): String {
        val state = qlPlayer.state
        // For example, a metadata type named LIVE gives "LIVE state". Without metadata the first
        // line starts empty.
        val stateMetadataInfo = (state.contentStreamMetadata?.type?.name?.let { "$it state" } ?: "")
        val eventStartDateLabel =
            qlPlayer.state.event?.startDate?.getFormatted()
        val eventEndDateLabel = qlPlayer.state.event?.endDate?.getFormatted()
        val streamSessionStartedLabel =
            qlPlayer.state.event?.duration?.millis?.getMillisFormatted()
        // The buffer block appears only when event-specific data exists, and the buffer position
        // is measured against playbackPosition.
        val bufferInfo = (state.eventSpecificData?.format(qlPlayer.playbackPosition)) ?: ""

        val curPosition = qlPlayer.position.millis.getMillisFormatted()
        val minPosition = qlPlayer.minPosition.millis.getMillisFormatted()
        val maxPosition = qlPlayer.maxPosition.millis.getMillisFormatted()
        val utcPosition = qlPlayer.utcPosition?.let { DateTime(it.millis).getFormatted() }

        // Null values such as a missing utcPosition or event dates are interpolated as the text
        // "null", for example "utc:[null]".
        val debugString = """$stateMetadataInfo ${if (qlPlayer.state.isBuffering) "buffering…" else ""}
bridge state: ${qlPlayer.bridgeState}
pos: [$curPosition], min:[$minPosition], max:[$maxPosition], utc:[$utcPosition]
event <$eventStartDateLabel - $eventEndDateLabel> $streamSessionStartedLabel
— Stream info: $bufferInfo
> playerUTC: [${qlPlayer.playbackPosition?.getFormatted()}]
Player version: ${qlPlayer.version}
> AD: ${qlPlayer.state.debugAds()}
${qlPlayer.getPrintPlaybackOffset()}
"""
        return debugString
    }

    /**
     * Each boundary prints as a formatted time plus its distance from now. The buffer position is
     * the time from bufferStart to currentPosition: with bufferStart at 10:00:00 and a position of
     * 10:05:00 it formats five minutes. Without a position that slot stays blank.
     */
    private fun EventSpecificData.format(currentPosition: DateTime? = null): String {
        val reqBufferStartStr = "(" +
                "${bufferStart.getFormatted()} [${bufferStart.getDiffFromNow()}])"
        val reqBufferEndStr = "(" +
                "${bufferEnd.getFormatted()} [${bufferEnd.getDiffFromNow()}])"
        val eventStartStr = "(" +
                "${eventStart.getFormatted()} [${eventStart.getDiffFromNow()}])"
        val eventEndStr = "(" +
                "${eventEnd.getFormatted()} [${eventEnd.getDiffFromNow()}])"
        val prefix = eventPrefix.toStandardDuration().millis.getMillisFormatted()
        val suffix = eventSuffix.toStandardDuration().millis.getMillisFormatted()
        val bufferPosition =
            currentPosition?.let { Duration(bufferStart, currentPosition).millis.getMillisFormatted() }
        val bufferLength = Duration(bufferStart, bufferEnd).millis.getMillisFormatted()

        return "\n–" +
                " Requested buffer:\t$reqBufferStartStr — $reqBufferEndStr" +
                "\n–" +
                " Buffer length\\position:\t $bufferLength \\ ${bufferPosition ?: ""}" +
                "\n–" +
                " Event for buffer:\t($eventStartStr — $eventEndStr)" +
                "\n–" +
                " Prefix\\Suffix:\t $prefix, $suffix\n"
    }

    /**
     * Measured from this time to now, so past times give positive durations and future times
     * negative ones.
     */
    private fun DateTime.getDiffFromNow() = Duration(this, DateTime.now()).millis.getMillisFormatted()

    private fun PlayerState.debugAds(): String {

        // Produces "key:[value]" pairs joined by ", ". Missing values print as a dash.
        return listOf(
            "Session" to (streamSessionId ?: "–"),
            "isAdFreeReplay" to this.isAdFreeReplayOngoing,
            "adZone relation" to (this.adZoneRelation?.getFormatted() ?: "-"),
            "ad zones" to this.adMarkersRelativeToEventStart
                .filter { marker ->
                    marker.start > Duration.ZERO && marker.start < (this.getViewableEventDuration() ?: Duration.ZERO)
                }
                .joinToString(transform = { marker ->
                    marker.getFormatted()
                }),
            "next check" to (this.adNextPositionToCheck ?: "-")
        ).joinToString {
            "${it.first}:[${it.second}]"
        }
    }

    private fun QlPlayer.getPrintPlaybackOffset(): String {
        val position = this
        // Only the label depends on live versus non-live. The printed value is playbackOffset in
        // both cases, or "null" when it is absent.
        val label = if (position.state.isTypeLive) {
            "> eventStart to UTC"
        } else {
            "> position to event start"
        }
        return "$label: [${playbackOffset?.millis?.getMillisFormatted()}]"
    }

    private fun DateTime.getFormatted(): String = debugDateFormatter.print(this)

    private fun RelativeAdMarker.getFormatted(): String {
        // Prints start, skip-button start and end in that order, for example "[a, b, c]", with
        // each offset formatted from its milliseconds.
        return listOf(this.start, this.startSkipButton, this.end).joinToString(
            prefix = "[",
            postfix = "]"
        ) { it.millis.getMillisFormatted() }
    }

    private fun AdZoneRelation.getFormatted(): String {
        return when (this) {
            AdZoneRelation.Outside -> "Outside"
            is AdZoneRelation.Inside -> "Inside, " + when {
                this.skippingAllowed -> "Allow skip"
                this.shortAdsAllowed -> "Allow short ads"
                else -> ""
            }
        }
    }
}
