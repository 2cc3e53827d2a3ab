/*
 * Turns callbacks from a VisualOn player into a cold Flow of PlayerEvent values. Collecting
 * `event` starts a channelFlow that registers a listener on the player and maps each callback's
 * event ID to a PlayerEvent. For some IDs the mapping also reads an integer argument. The mapped
 * events go into the channel, and the listener is removed when collection ends. While a collection
 * is running, its producer scope is kept in a field, which lets `addExtraEvent` push events into
 * the same stream.
 */
package ch.brironex.tv.player.visualon

import ch.brironex.tv.player.EventReceiver
import ch.brironex.tv.player.PlayerEvent

import com.visualon.OSMPPlayer.VOCommonPlayerListener
import com.visualon.OSMPPlayer.VOOSMPType

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class VisualOnEventReceiver(
    private val player: ObservableVOCommonPlayer
) : EventReceiver<PlayerEvent>() {

    /**
     * Holds the producer scope of the most recently started collection and is reset to null when
     * that collection closes; while it is null, addExtraEvent does nothing.
     */
    private var channelFlowProducerScope: ProducerScope<PlayerEvent>? = null

    /**
     * The getter builds a new channelFlow on every access, so each collector registers and removes
     * its own listener.
     */
    override val event: Flow<PlayerEvent>
        get() = channelFlow {

        this@VisualOnEventReceiver.channelFlowProducerScope = this

        // Only the event ID and arg1 are read; arg2 and obj are ignored, and any ID not listed
        // maps to null and is not sent.
        val voPlayerEventListener: (eventId: VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID?, arg1: Int, arg2: Int, obj: Any?) -> Unit =
            { eventId, arg1, _, _ ->
                val playerEvent = when (eventId) {
                    VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_ERROR -> PlayerEvent.Error(
                        VisualOnError.UndefinedBehaviour
                    )

                    VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_CODEC_NOT_SUPPORT -> PlayerEvent.Error(
                        VisualOnError.CodecNotSupported
                    )

                    VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_AUDIO_RENDER_FAIL -> PlayerEvent.Error(
                        VisualOnError.AudioRenderFail
                    )

                    VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_LICENSE_FAIL -> PlayerEvent.Error(
                        VisualOnError.LicenseFail
                    )

                    VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_CONNECTION_TIMEOUT -> PlayerEvent.Error(
                        VisualOnError.ConnectionTimeout)

                    VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_CONNECTION_FAIL -> PlayerEvent.Error(
                        VisualOnError.ConnectionFail)

                    VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_DOWNLOAD_FAIL -> PlayerEvent.Error(
                        VisualOnError.DownloadFail)

                    VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_DRM_FAIL -> PlayerEvent.Error(
                        VisualOnError.DrmFail
                    )

                    VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_CONNECTION_REJECTED -> PlayerEvent.Error(
                        VisualOnError.ConnectionRejected)

                    VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_DRM_AV_OUT_FAIL -> PlayerEvent.Error(
                        VisualOnError.DrmAvOutFail)

                    // Here arg1 holds a streaming error code, which is converted with valueOf, and
                    // its enum name is carried inside the error.
                    VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_ERROR -> PlayerEvent.Error(
                        VisualOnError.AdaptiveStreamingError(
                            VOCommonPlayerListener.VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT.valueOf(
                                arg1
                            ).name
                        )
                    )

                    VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_RTSP_ERROR -> PlayerEvent.Error(
                        VisualOnError.RTSPError)

                    VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_IO_HTTP_DOWNLOAD_FAIL -> PlayerEvent.Error(
                        VisualOnError.HttpDownloadFail)

                    // For open-finished, arg1 is a return code: success becomes Ready, three codes
                    // map to specific errors, and any other code becomes UnhandledOpeningError.
                    VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_OPEN_FINISHED -> {
                        when (VOOSMPType.VO_OSMP_RETURN_CODE.valueOf(arg1)) {
                            VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE -> PlayerEvent.Ready
                            VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_OUTMEMORY -> PlayerEvent.Error(
                                VisualOnError.OutOfMemory)

                            VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_LICENSE_FAIL -> PlayerEvent.Error(
                                VisualOnError.LicenseFail)

                            VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_SRC_ERR_PLAYLIST_DOWNLOAD_FAIL -> PlayerEvent.Error(
                                VisualOnError.PlaylistDownloadFail)

                            else -> PlayerEvent.Error(VisualOnError.UnhandledOpeningError)
                        }
                    }

                    VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_SEEK_COMPLETE -> PlayerEvent.SeekComplete
                    VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_PLAY_COMPLETE -> PlayerEvent.PlayComplete
                    VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_START_BUFFER -> PlayerEvent.StartBuffering
                    VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_STOP_BUFFER -> PlayerEvent.StopBuffering
                    VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_RENDER_START -> PlayerEvent.VideoRendered
                    // arg1 carries the new play state code, which is decoded by
                    // createPlayerEventFromPlayStateChanged.
                    VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_PLAYSTATE_CHANGED -> createPlayerEventFromPlayStateChanged(arg1)
                    VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_SIZE_CHANGED -> createPlayerEventFromVideoSizeChanged()
                    else -> null
                }?.let {
                    // trySendBlocking blocks the calling callback thread until the channel has
                    // room or is closed, and its result is ignored.
                    trySendBlocking(it)
                }

            }

        // Registration runs in a child coroutine of the producer scope, so it is tied to this
        // collection's lifetime.
        launch {
            player.addListener(voPlayerEventListener)
        }

        // Suspends until the collector cancels or the channel closes, then clears the stored scope
        // and unregisters the listener, so the player stops calling into a dead channel.
        awaitClose {
            channelFlowProducerScope = null
            player.removeListener(voPlayerEventListener)
        }
    }

    /**
     * Any state other than the five listed yields null, which the listener then skips.
     */
    private fun createPlayerEventFromPlayStateChanged(newStateCode: Int): PlayerEvent? =
        when (VOOSMPType.VO_OSMP_STATE.valueOf(newStateCode)) {
            VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_OPENING -> PlayerEvent.Opening
            VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING -> PlayerEvent.Playing
            VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PAUSED -> PlayerEvent.Paused
            VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_STOPPED -> PlayerEvent.Stopped
            VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_SUSPENDED -> PlayerEvent.Suspended
            else -> null
        }

    private fun createPlayerEventFromVideoSizeChanged(): PlayerEvent {
        return PlayerEvent.VideoSizeChanged
    }

    /**
     * Injects an event into the currently collected stream; when there is no collector, or the
     * scope is closed for sending or inactive, the event is dropped.
     */
    fun addExtraEvent(playerEvent: PlayerEvent){
        channelFlowProducerScope?.let {
            if(!it.isClosedForSend && it.isActive){
                it.trySendBlocking(playerEvent)
            }
        }
    }
}
