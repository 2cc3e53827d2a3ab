// Stands in for the media service (v009 and v010): live, replay and recording stream sessions with keep-alive, and the HLS streams themselves.
package ch.brironex.tv.localbackend

import ch.brironex.tv.localbackend.LocalData.Channel
import java.io.ByteArrayOutputStream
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

/**
 * A segment of MPEG-TS: one program (PAT, PMT) with one MPEG-1 Layer III audio track, silent
 * frames whose time stamps go on from segment to segment, so that a player prepares and plays it.
 */
internal fun tsSegment(name: String): Reply {
    val index = name.removeSuffix(".ts").toLongOrNull() ?: throw notFound("Segment $name")
    val out = ByteArrayOutputStream()
    out.write(tsPacket(PAT_PID, index.toInt(), psiSection(0x00, 1, byteArrayOf(0, 1, (0xE0 or (PMT_PID shr 8)).toByte(), PMT_PID.toByte()))))
    // The audio PID with an empty descriptor loop: first as the PCR PID, then as the one stream.
    val audioPid = byteArrayOf((0xE0 or (AUDIO_PID shr 8)).toByte(), AUDIO_PID.toByte(), 0xF0.toByte(), 0)
    out.write(tsPacket(PMT_PID, index.toInt(), psiSection(0x02, 1, audioPid + AUDIO_STREAM_TYPE.toByte() + audioPid)))
    val frames = (SEGMENT_SECONDS * 90_000 / FRAME_TICKS).toInt()
    repeat(frames) { frame ->
        val pts = (index * SEGMENT_SECONDS * 90_000 + frame * FRAME_TICKS) and 0x1FFFFFFFFL
        out.write(tsPacket(AUDIO_PID, (index * frames + frame).toInt(), pes(pts, AUDIO_FRAME)))
    }
    return Reply(200, out.toByteArray(), "video/mp2t")
}

private const val PAT_PID = 0
private const val PMT_PID = 0x1000
private const val AUDIO_PID = 0x100
private const val AUDIO_STREAM_TYPE = 0x03 // MPEG-1 audio

/** MPEG-1 Layer III, 32 kbit/s, 48 kHz, mono: 96 bytes and 1152 samples (24 ms) a frame. */
private val AUDIO_FRAME = ByteArray(96).apply { this[0] = 0xFF.toByte(); this[1] = 0xFB.toByte(); this[2] = 0x14; this[3] = 0xC0.toByte() }
private const val FRAME_TICKS = 1152L * 90_000 / 48_000

/** A PES packet of the audio stream with its presentation time stamp (90 kHz). */
private fun pes(pts: Long, payload: ByteArray): ByteArray {
    val length = 3 + 5 + payload.size
    val header = byteArrayOf(
        0, 0, 1, 0xC0.toByte(), (length shr 8).toByte(), length.toByte(), 0x80.toByte(), 0x80.toByte(), 5,
        (0x21 or ((pts shr 29).toInt() and 0x0E)).toByte(), (pts shr 22).toByte(), ((pts shr 14).toInt() or 1).toByte(),
        (pts shr 7).toByte(), ((pts shl 1).toInt() or 1).toByte(),
    )
    return header + payload
}

/** A PSI section (PAT or PMT of program 1) behind its pointer field, closed by its CRC. */
private fun psiSection(tableId: Int, tableIdExtension: Int, body: ByteArray): ByteArray {
    val length = 5 + body.size + 4
    val section = byteArrayOf(
        tableId.toByte(), (0xB0 or (length shr 8)).toByte(), length.toByte(),
        (tableIdExtension shr 8).toByte(), tableIdExtension.toByte(), 0xC1.toByte(), 0, 0,
    ) + body
    val crc = mpegCrc32(section)
    return byteArrayOf(0) + section + byteArrayOf((crc shr 24).toByte(), (crc shr 16).toByte(), (crc shr 8).toByte(), crc.toByte())
}

/** CRC-32/MPEG-2: polynomial 0x04C11DB7, not reflected, no final XOR. */
private fun mpegCrc32(data: ByteArray): Int {
    var crc = -1
    data.forEach { byte ->
        crc = crc xor ((byte.toInt() and 0xFF) shl 24)
        repeat(8) { crc = if (crc < 0) (crc shl 1) xor 0x04C11DB7 else crc shl 1 }
    }
    return crc
}

/** One 188-byte packet that starts a payload unit, the room left filled by adaptation-field stuffing. */
private fun tsPacket(pid: Int, continuity: Int, payload: ByteArray): ByteArray {
    val packet = ByteArray(188) { 0xFF.toByte() }
    packet[0] = 0x47
    packet[1] = (0x40 or (pid shr 8)).toByte()
    packet[2] = pid.toByte()
    val stuffing = 184 - payload.size
    packet[3] = ((if (stuffing > 0) 0x30 else 0x10) or (continuity and 0x0F)).toByte()
    if (stuffing > 0) {
        packet[4] = (stuffing - 1).toByte()
        if (stuffing > 1) packet[5] = 0
    }
    payload.copyInto(packet, 4 + stuffing)
    return packet
}
