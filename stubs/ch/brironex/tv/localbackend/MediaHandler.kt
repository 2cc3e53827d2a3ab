// Stands in for the media service (v009 and v010): live, replay and recording stream sessions with keep-alive, and the HLS streams themselves.
package ch.brironex.tv.localbackend

import ch.brironex.tv.localbackend.LocalData.Channel
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime

internal class StreamSession(val id: String, val from: Instant?, val to: Instant?, var lastSeen: Instant) {
    val isAlive get() = lastSeen.plus(KEEP_ALIVE.multipliedBy(3)).isAfter(now())

    companion object {
        val KEEP_ALIVE: Duration = Duration.ofSeconds(30)
    }
}

internal class MediaHandler(private val backend: LocalBackend) : Handler {

    override fun handle(request: Request): Reply {
        val data = backend.data
        request.match("GET", VERSIONS, "live", "*")?.let { (channelId) ->
            return json(urls("live", open(channel(channelId), null, null)))
        }
        request.match("GET", VERSIONS, "replay", "*", "start", "*", "end", "*")?.let { (channelId, start, end) ->
            val channel = channel(channelId)
            val from = OffsetDateTime.parse(start).toInstant()
            val to = OffsetDateTime.parse(end).toInstant()
            val now = now()
            if (!channel.hasReplay) throw ApiError(403, "Forbidden", "No replay on ${channel.name}", "player", "none")
            if (!from.isBefore(to)) throw ApiError(400, "Bad Request", "The start must precede the end")
            if (from.isBefore(now.minus(channel.maxReplay)) || from.isAfter(now)) {
                throw ApiError(403, "Forbidden", "InitialStartDateTime=EOutsidePlayableWindow", "player", "none")
            }
            return json(timeShifted("replay", channel, from, to, from.plus(channel.maxReplay)))
        }
        request.match("GET", VERSIONS, "recording", "*")?.let { (recordingId) ->
            val event = backend.recordings[recordingId]?.let(data::event) ?: throw notFound("Recording $recordingId")
            if (event.start.isAfter(now())) throw ApiError(409, "Conflict", "The recording has not started", "player", "none")
            return json(timeShifted("recording", event.channel, event.start, event.end, event.end.plus(RETENTION)))
        }
        request.match("GET", "keepAlive", "*")?.let { (id) ->
            alive(id).lastSeen = now()
            return noContent
        }
        request.match("GET", "streams", "*", "index.m3u8")?.let { (id) ->
            val session = alive(id)
            val from = session.from?.minus(PREFIX)
            val to = session.to?.plus(SUFFIX)?.let { minOf(it, now()) }
            return if (from == null || to == null) hlsLive() else hlsVod(from, to)
        }
        request.match("GET", "streams", "*", "*")?.let { (id, segment) ->
            alive(id)
            return tsSegment(segment)
        }
        throw noRoute(request)
    }

    private fun channel(id: String): Channel {
        val channel = backend.data.channel(id) ?: throw notFound("Channel $id")
        if (!channel.isSubscribed) throw ApiError(403, "Forbidden", "${channel.name} is not subscribed", "player", "none")
        return channel
    }

    private fun open(channel: Channel, from: Instant?, to: Instant?): StreamSession {
        val session = StreamSession(backend.newId("stream-${channel.id}"), from, to, now())
        backend.streams[session.id] = session
        return session
    }

    private fun alive(id: String): StreamSession =
        backend.streams[id]?.takeIf(StreamSession::isAlive) ?: throw notFound("Stream session $id")

    private fun urls(type: String, session: StreamSession) = mapOf(
        "event_type" to type,
        "stream_url" to "${backend.baseUrl}media/streams/${session.id}/index.m3u8",
        "keep_alive_url" to "${backend.baseUrl}media/keepAlive/${session.id}",
        "keep_alive_interval" to StreamSession.KEEP_ALIVE.toString(),
    )

    /** Replay and recording: the event with its prefix and suffix, as far as it has aired. */
    private fun timeShifted(type: String, channel: Channel, from: Instant, to: Instant, availableUntil: Instant) =
        urls(type, open(channel, from, to)) + mapOf(
            "buffer_start" to from.minus(PREFIX).toString(),
            "buffer_end" to minOf(to.plus(SUFFIX), now()).toString(),
            "event_start" to from.toString(),
            "event_end" to to.toString(),
            "event_prefix" to PREFIX.toString(),
            "event_suffix" to SUFFIX.toString(),
            "content_lifetime" to Duration.between(now(), availableUntil).toString(),
            "stream_lifetime" to STREAM_LIFETIME.toString(),
        )

    companion object {
        private const val VERSIONS = "v009|v010"
        val PREFIX: Duration = Duration.ofMinutes(5)
        val SUFFIX: Duration = Duration.ofMinutes(10)
        private val RETENTION = Duration.ofDays(365)
        private val STREAM_LIFETIME = Duration.ofHours(4)
    }
}

private const val SEGMENT_SECONDS = 6L

/** A live playlist: the last five segments up to now, numbered by time. */
internal fun hlsLive(): Reply {
    val last = now().epochSecond / SEGMENT_SECONDS
    return hls(last - 4, 5, live = true)
}

/** A finished playlist from [from] to [to]. */
internal fun hlsVod(from: Instant, to: Instant): Reply {
    val first = from.epochSecond / SEGMENT_SECONDS
    return hls(first, (to.epochSecond / SEGMENT_SECONDS - first).toInt().coerceAtLeast(1), live = false)
}

private fun hls(first: Long, count: Int, live: Boolean): Reply {
    val lines = mutableListOf(
        "#EXTM3U", "#EXT-X-VERSION:3", "#EXT-X-TARGETDURATION:$SEGMENT_SECONDS", "#EXT-X-MEDIA-SEQUENCE:$first",
    )
    if (!live) lines += "#EXT-X-PLAYLIST-TYPE:VOD"
    lines += "#EXT-X-PROGRAM-DATE-TIME:${Instant.ofEpochSecond(first * SEGMENT_SECONDS)}"
    (first until first + count).forEach { lines += listOf("#EXTINF:$SEGMENT_SECONDS.0,", "$it.ts") }
    if (!live) lines += "#EXT-X-ENDLIST"
    return text(lines.joinToString("\n", postfix = "\n"), "application/vnd.apple.mpegurl")
}

/** A segment of MPEG-TS null packets (sync byte, PID 0x1FFF): valid framing, no picture. */
internal fun tsSegment(name: String): Reply {
    name.removeSuffix(".ts").toLongOrNull() ?: throw notFound("Segment $name")
    val packet = ByteArray(188) { 0xFF.toByte() }.apply {
        this[0] = 0x47
        this[1] = 0x1F
        this[2] = 0xFF.toByte()
        this[3] = 0x10
    }
    return Reply(200, ByteArray(packet.size * 7) { packet[it % packet.size] }, "video/mp2t")
}
