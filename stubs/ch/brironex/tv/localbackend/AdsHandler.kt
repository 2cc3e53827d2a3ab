// Stands in for the ads service v001: a plain ad server with sessions, ad zones on channels that play their own ads, pause ads, jump checks and tracking.
package ch.brironex.tv.localbackend

import ch.brironex.tv.localbackend.LocalData.Channel
import java.time.Duration
import java.time.Instant

internal class AdSession(val id: String, val channel: Channel) {
    val tracked = mutableListOf<Map<String, Any?>>()
}

internal class AdsHandler(private val backend: LocalBackend) : Handler {

    override fun handle(request: Request): Reply {
        request.match("POST", "v001", "startLive|startReplay|startRecording")?.let {
            val body = request.jsonObject()
            val channelId = body["channelId"] as? String ?: throw ApiError(400, "Bad Request", "channelId is required")
            val channel = backend.data.channel(channelId) ?: throw notFound("Channel $channelId")
            // The programme's start in the stream, as a date: the stream begins MediaHandler.PREFIX before it.
            val contentStart = long(body, "epgEventStart")
            long(body, "epgEventEnd")
            val session = AdSession(backend.newId("ads"), channel)
            backend.adSessions[session.id] = session
            if (request.path[1] == "startLive") return json(mapOf("sessionId" to session.id))
            val replayAd = if (channel.hasAlternativeAds) {
                mapOf(
                    "adUrl" to "${backend.baseUrl}static/ads/replay-${channel.id}.m3u8",
                    "adsViewId" to backend.newId("view"),
                    "countdownDelay" to 5_000L,
                    "countdownDuration" to 15_000L,
                )
            } else null
            return json(
                mapOf(
                    "sessionId" to session.id,
                    "contentStartPosition" to contentStart,
                    "replayAd" to replayAd,
                ),
            )
        }
        if (request.path.getOrNull(1) != "sessions") throw noRoute(request)
        val session = request.path.getOrNull(2)?.let(backend.adSessions::get)
            ?: throw notFound("Ad session ${request.path.getOrNull(2)}")
        request.match("GET", "v001", "sessions", "*", "adZones")?.let {
            val position = request.queryParam("playbackPosition").toLong()
            val start = request.queryParam("epgEventStart").toLong()
            val event = backend.data.eventAt(session.channel, Instant.ofEpochMilli(start))
                ?: throw notFound("Event at $start on ${session.channel.id}")
            val end = event.end.toEpochMilli()
            return json(
                mapOf(
                    "adZones" to zones(session.channel, start, end).filter { it.last > position }.map {
                        mapOf("start" to it.first, "end" to it.last, "skipStart" to it.first + SKIP_AFTER)
                    },
                    "nextPositionToCheck" to end,
                ),
            )
        }
        request.match("POST", "v001", "sessions", "*", "verifyJump")?.let {
            val body = request.jsonObject()
            val from = long(body, "from")
            val to = long(body, "to")
            val zone = zones(session.channel, long(body, "epgEventStart"), long(body, "epgEventEnd"))
                .firstOrNull { from < it.first && it.first <= to }
                ?: return json(mapOf("action" to "allow", "jumpTo" to to))
            val ad = mapOf(
                "adsViewId" to backend.newId("view"),
                "adUrl" to "${backend.baseUrl}static/ads/zone-${session.channel.id}.m3u8",
                "promoStart" to 0L,
                "promoCountdown" to 5_000L,
                "adsStart" to listOf(zone.first),
                "adsEnds" to listOf(zone.last),
            )
            return json(mapOf("action" to "allow", "jumpTo" to zone.first, "fastForwardAd" to ad))
        }
        request.match("POST", "v001", "sessions", "*", "notifyJump")?.let {
            session.tracked += request.jsonObject() + ("kind" to "jump")
            return noContent
        }
        request.match("GET", "v001", "sessions", "*", "pause")?.let {
            val channel = backend.data.channel(request.queryParam("channelId"))
                ?: throw notFound("Channel ${request.query["channelId"]}")
            request.queryParam("epgEventStart").toLong()
            val pauseAd = if (channel.hasAlternativeAds) {
                mapOf(
                    "adUrl" to backend.imageUrl("ads", "pause-${channel.id}"),
                    "delayDuration" to 2_000L,
                    "closeButtonAfter" to 5_000L,
                    "adsViewId" to backend.newId("view"),
                )
            } else null
            return json(mapOf("pauseAd" to pauseAd))
        }
        request.match("POST", "v001", "sessions", "*", "tracking", "pauseAd|replayAd|fastForwardAd")?.let {
            val body = request.jsonObject()
            if (body["adsViewId"] !is String) throw ApiError(400, "Bad Request", "adsViewId is required")
            session.tracked += body + ("kind" to request.path[4])
            return noContent
        }
        throw noRoute(request)
    }

    private fun long(body: Map<String, Any?>, name: String): Long =
        (body[name] as? Number)?.toLong() ?: throw ApiError(400, "Bad Request", "$name is required")

    /** Channels that play their own ads break each event at a third and two thirds, for three minutes. */
    private fun zones(channel: Channel, start: Long, end: Long): List<LongRange> =
        if (!channel.hasAlternativeAds || end <= start) emptyList()
        else listOf(1, 2).map { start + (end - start) * it / 3 }.map { it..it + BREAK.toMillis() }

    companion object {
        private val BREAK = Duration.ofMinutes(3)
        private const val SKIP_AFTER = 10_000L
    }
}
