/*
 * Builds RecordingInfo from a MediaDto, using the caller's replay window and the recording's
 * creation date. bookmarkPosition stays null, and a missing recording yields isSeriesRecording
 * false.
 */
@file:JvmName("RecordingInfoKt")

package ch.brironex.tv.data.ads.model

import ch.brironex.tv.data.traxis.model.MediaDto
import org.joda.time.Duration

fun MediaDto.toRecordingInfo(channelReplayWindow: Duration?): RecordingInfo =
    RecordingInfo(
        recordingId = recordingID,
        bookingTime = recording?.creationDate?.millis,
        replayWindowMillis = channelReplayWindow?.millis,
        isSeriesRecording = recording?.isChildRecording ?: false,
        bookmarkPosition = null,
    )
