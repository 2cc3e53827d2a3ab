package ch.brironex.tv.data.media.updated

import ch.brironex.tv.data.media.updated.api.response.EventSpecificData
import ch.brironex.tv.data.media.updated.api.response.LiveChannelStreamResponse
import ch.brironex.tv.data.media.updated.api.response.RecordingStreamResponse
import ch.brironex.tv.data.media.updated.api.response.ReplayChannelStreamResponse

/**
 * Live streams pass no eventSpecificData, unlike replay and recording.
 */
fun LiveChannelStreamResponse.toContentStreamMetadata(): ContentStreamMetadata =
    ContentStreamMetadata(
        type = event_type,
        url = stream_url,
        keepAliveURL = keep_alive_url,
        keepAliveInterval = keep_alive_interval,
        requestedType = StreamType.Live
    )

/**
 * Replay's eventPrefix and eventSuffix fill the same EventSpecificData fields as recording's
 * event_start_offset and event_end_offset.
 */
fun ReplayChannelStreamResponse.toContentStreamMetadata(): ContentStreamMetadata =
    ContentStreamMetadata(
        type = eventType,
        url = streamUrl,
        keepAliveURL = keepAliveUrl,
        keepAliveInterval = keepAliveInterval,
        requestedType = StreamType.Replay,
        eventSpecificData =
            EventSpecificData(
                bufferStart = bufferStart,
                bufferEnd = bufferEnd,
                eventStart = eventStart,
                eventEnd = eventEnd,
                eventPrefix = eventPrefix,
                eventSuffix = eventSuffix
            )
    )

/**
 * Recording fields are snake_case, like live; its start and end offsets fill eventPrefix and
 * eventSuffix.
 */
fun RecordingStreamResponse.toContentStreamMetadata(): ContentStreamMetadata =
    ContentStreamMetadata(
        type = event_type,
        url = stream_url,
        keepAliveURL = keep_alive_url,
        keepAliveInterval = keep_alive_interval,
        requestedType = StreamType.Recording,
        eventSpecificData =
            EventSpecificData(
                bufferStart = buffer_start,
                bufferEnd = buffer_end,
                eventStart = event_start,
                eventEnd = event_end,
                eventPrefix = event_start_offset,
                eventSuffix = event_end_offset
            )
    )
