// Stands in for the channels service v001: the contract's TV channels (the app filters out adult and unsubscribed ones).
package ch.brironex.tv.localbackend

import java.time.Duration

internal class ChannelsHandler(private val backend: LocalBackend) : Handler {

    override fun handle(request: Request): Reply {
        val data = backend.data
        request.match("GET", "v001", "contracts", "*", "tvChannels")?.let { (contractId) ->
            if (contractId != data.account.contractId) throw notFound("Contract $contractId")
            if (request.queryParam("type") != "ott") throw ApiError(400, "Bad Request", "Only type=ott is served")
            val since = data.windowStart.minus(Duration.ofDays(30)).toEpochMilli()
            val till = data.windowEnd.plus(Duration.ofDays(365)).toEpochMilli()
            return json(
                data.channels.map {
                    mapOf(
                        "id" to it.id,
                        "name" to it.name,
                        "logoUri" to backend.imageUrl("logos", it.id),
                        "lcn" to it.number,
                        "isAdult" to it.isAdult,
                        "isEncrypted" to false,
                        "rollingBufferId" to "rb-${it.id}",
                        "maxReplayDuration" to it.maxReplay.toString(),
                        "hasNPVR" to it.isSubscribed,
                        "recordingAndReplayAllowedSince" to since,
                        "recordingAndReplayAllowedTill" to till,
                        "isSubscribed" to it.isSubscribed,
                        "hasAlternativeAds" to it.hasAlternativeAds,
                        "hasAdSkipping" to it.hasAdSkipping,
                        "hasForwardRewind" to true,
                        "hasLivePause" to true,
                        "hasMarkers" to it.hasAlternativeAds,
                        "hasReplay" to it.hasReplay,
                        "hasStartOver" to it.hasReplay,
                        "resolution" to if (it.hd) "HD" else "SD",
                    )
                },
            )
        }
        throw noRoute(request)
    }
}
