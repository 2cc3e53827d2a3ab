package ch.brironex.tv.data.media.updated

import ch.brironex.tv.data.media.updated.api.response.EventSpecificData
import ch.brironex.tv.data.media.updated.api.response.LiveChannelStreamResponse
import ch.brironex.tv.data.media.updated.api.response.RecordingStreamResponse
import ch.brironex.tv.data.media.updated.api.response.ReplayChannelStreamResponse

/**
 * Live streams pass no specificEventData, unlike replay and recording.
 */
fun LiveChannelStreamResponse.toContentStreamMetadata(): ContentStreamMetadata =
    ContentStreamMetadata(
        eventType = event_type,
        streamUrl = stream_url,
        keepAliveUrl = keep_alive_url,
        keepAliveInterval = keep_alive_interval,
        streamType = StreamType.Live
    )

/**
 * Replay's eventPrefix and eventSuffix become eventStartOffset and eventEndOffset, so replay and
 * recording fill EventSpecificData the same way.
 */
fun ReplayChannelStreamResponse.toContentStreamMetadata(): ContentStreamMetadata =
    ContentStreamMetadata(
        eventType = eventType,
        streamUrl = streamUrl,
        keepAliveUrl = keepAliveUrl,
        keepAliveInterval = keepAliveInterval,
        streamType = StreamType.Replay,
        specificEventData =
            EventSpecificData(
                bufferStart = bufferStart,
                bufferEnd = bufferEnd,
                eventStart = eventStart,
                eventEnd = eventEnd,
                eventStartOffset = eventPrefix,
                eventEndOffset = eventSuffix
            )
    )

/**
 * Recording fields are snake_case, like live, and each maps one-to-one by name, offsets included.
 */
fun RecordingStreamResponse.toContentStreamMetadata(): ContentStreamMetadata =
    ContentStreamMetadata(
        eventType = event_type,
        streamUrl = stream_url,
        keepAliveUrl = keep_alive_url,
        keepAliveInterval = keep_alive_interval,
        streamType = StreamType.Recording,
        specificEventData =
            EventSpecificData(
                bufferStart = buffer_start,
                bufferEnd = buffer_end,
                eventStart = event_start,
                eventEnd = event_end,
                eventStartOffset = event_start_offset,
                eventEndOffset = event_end_offset
            )
    )
