/*
 * Fetches a single event, either by its media id or by channel and time, and turns the JSON
 * response into a Media. Network implements the interface on top of BaseRepository. Each method
 * gathers template parameters and passes them, together with an XML template resource and a parse
 * function, to the inherited execute. The parse function then reads the JSON body, and the caller
 * gets back an Either holding a Failure or the Media.
 */
package ch.brironex.tv.domain.repository

import android.content.Context

import ch.brironex.tv.core.R
import ch.brironex.tv.data.traxis.TraxisService
import ch.brironex.tv.data.traxis.model.Media
import ch.brironex.tv.data.utils.ApiCaller
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.json.ChannelMapper
import ch.brironex.tv.domain.json.Extractor
import ch.brironex.tv.domain.json.MediaMapper
import ch.brironex.tv.domain.traxis.RequestUtils

import javax.inject.Inject

import org.joda.time.DateTime
import org.json.JSONObject

interface EventsRepository {
    suspend fun getEvent(mediaId: String): Either<Failure, Media>
    suspend fun getEventByChannelAndTime(
        profileId: String,
        channelId: String,
        time: DateTime
    ): Either<Failure, Media>

    class Network @Inject internal constructor(
        service: TraxisService,
        context: Context,
        cacheRepository: CacheRepository,
        timeUtils: TimeUtils,
        val permRepository: PermRepository,
        apiCaller: ApiCaller
    ) : BaseRepository(
        service,
        cacheRepository,
        permRepository,
        context,
        apiCaller,
        timeUtils
    ), EventsRepository {

        override suspend fun getEvent(mediaId: String): Either<Failure, Media> {
            // The profile id comes from permRepository here, whereas getEventByChannelAndTime
            // takes it from its caller.
            val cacheMap = mapOf("profileId" to permRepository.profileId, "eventId" to mediaId)

            return execute(
                xmlTemplateResource = R.raw.get_event,
                params = cacheMap,
                parseFunc = { parseGetEventResponse(it) })
        }

        override suspend fun getEventByChannelAndTime(
            profileId: String,
            channelId: String,
            time: DateTime
        ): Either<Failure, Media> {
            val cacheHashMap = HashMap<String, Any>()
            cacheHashMap["profileId"] = profileId
            cacheHashMap["channelId"] = channelId
            // The time is sent as a UTC string formatted by RequestUtils, not as the DateTime
            // object itself.
            cacheHashMap["time"] = RequestUtils.formatUTCDate(time)

            return execute(
                xmlTemplateResource = R.raw.get_event_by_time_and_channel,
                params = cacheHashMap,
                parseFunc = { parseGetEventByChannelAndTime(it) })
        }

        private fun parseGetEventResponse(responseBody: String): Media {
            val result = JSONObject(responseBody).getJSONObject("Event")

            val event = MediaMapper.fromJSONEvent(result)
            // The event's channel is mapped separately from its Channels field and assigned after
            // MediaMapper has built the Media.
            event.channel = ChannelMapper.fromJSON(Extractor.first(result, "Channels"))
            return event

        }

        private fun parseGetEventByChannelAndTime(responseBody: String): Media {
            val result = JSONObject(responseBody)
                .getJSONObject("Channel").getJSONObject("Events").getJSONArray("Event")
            // Only the first element of Channel.Events.Event is mapped; an empty array makes
            // getJSONObject(0) throw a JSONException.
            return MediaMapper.fromJSONEvent(result.getJSONObject(0))
        }

    }
}
