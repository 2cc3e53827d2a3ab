/*
 * Reads and edits a profile's channel lists and the events on a channel for one day by sending
 * requests to the Traxis service. Each method puts its request values in a map. It passes the map,
 * an XML template resource and a parse lambda to the inherited execute or executeV2, and the
 * lambda turns the response string into the result. Methods that return Either go through execute,
 * and the rest go through executeV2. Only the two reads of channel lists and day events pass a
 * cache validity. upsertChannelList runs create (when it has no id), then update, then the
 * visibility call, in that order.
 */
package ch.brironex.tv.domain.repository

import android.content.Context
import ch.brironex.tv.core.R
import ch.brironex.tv.data.traxis.TraxisService
import ch.brironex.tv.data.traxis.model.Channel
import ch.brironex.tv.data.traxis.model.ChannelList
import ch.brironex.tv.data.traxis.model.Media
import ch.brironex.tv.data.utils.ApiCaller
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.json.Extractor
import ch.brironex.tv.domain.json.MediaMapper
import ch.brironex.tv.domain.traxis.RequestUtils
import com.google.gson.Gson
import javax.inject.Inject
import org.joda.time.DateTime
import org.json.JSONObject

/**
 * Each operation on the Network implementation comes in one of two forms: an Either form, or a
 * form that returns the value directly.
 */
interface ChannelsTraxisRepository {

    suspend fun loadChannelLists(
        excludeEmpty: Boolean,
        channelMap: Map<String, Channel>,
        forceLoad: Boolean
    ): List<ChannelList>

    suspend fun getChannelWithEventsByDay(
        channelId: String,
        day: TimeUtils.DAY
    ): Either<Failure, Map<String, List<Media>>>

    suspend fun getChannelWithEventsByDayWithoutEither(
        channelId: String,
        day: TimeUtils.DAY
    ): Map<String, List<Media>>

    suspend fun upsertChannelList(
        channelListName: String,
        isPublic: Boolean,
        selectedChannels: List<Channel>,
        collectionId: String
    ): String

    suspend fun createChannelList(channelListName: String): String

    suspend fun updateChannelList(
        channelListId: String,
        channelListName: String,
        selectedChannels: List<Channel>
    ): String

    suspend fun makeChannelListPrivate(channelListId: String)

    suspend fun makeChannelListPublic(channelListId: String)

    suspend fun deleteChannelList(playlistId: String)

    suspend fun deleteAllChannelsFromRecordingOptinChannelList(): Either<Failure, String>

    suspend fun deleteAllChannelsFromRecordingOptinChannelListWithoutEither(): String

    /**
     * Gives permRepository a public getter because every request here reads the current profile id
     * from it.
     */
    class Network @Inject internal constructor(
        service: TraxisService,
        context: Context,
        cacheRepository: CacheRepository,
        timeUtils: TimeUtils,
        val permRepository: PermRepository,
        apiCaller: ApiCaller
    ) : BaseRepository(service, cacheRepository, permRepository, context, apiCaller, timeUtils), ChannelsTraxisRepository {

        override suspend fun loadChannelLists(
            excludeEmpty: Boolean,
            channelMap: Map<String, Channel>,
            forceLoad: Boolean
        ): List<ChannelList> {
            // The lists are requested for the profile that permRepository currently holds, so each
            // profile sees its own lists.
            val payload = mapOf(
                "excludeAdult" to true,
                "isAdult" to "false",
                "profileId" to permRepository.profileId,
                "excludeEmpty" to excludeEmpty
            )

            // The lambda captures channelMap, so the ids in the response are turned into the
            // caller's existing Channel objects rather than new ones.
            val parseResult: (String) -> List<ChannelList> = { response ->
                parseChannelListsResponse(response, channelMap)
            }

            // 60 * 1000L is 60,000 ms, so the cached result counts as valid for one minute, and
            // forceLoad asks for a refresh regardless.
            return executeV2<List<ChannelList>>(
                xmlTemplateResource = R.raw.get_channel_lists,
                params = payload,
                cacheValidity = 60 * 1000L,
                forceRefresh = forceLoad,
                parseFunc = parseResult
            )
        }

        override suspend fun getChannelWithEventsByDay(
            channelId: String,
            day: TimeUtils.DAY
        ): Either<Failure, Map<String, List<Media>>> {
            val utc = DateTime(day.toString())
            // The first and second values of the pair returned here become the startDate and
            // endDate sent in the request.
            val duration = RequestUtils.durationForChannels(utc)
            val variables = mapOf(
                "excludeAdult" to true,
                "isAdult" to "false",
                "channelId" to channelId,
                "startDate" to RequestUtils.formatUTCDate(duration.first),
                "endDate" to RequestUtils.formatUTCDate(duration.second)
            )

            // The result holds only one entry, keyed by the requested channelId, so callers can
            // merge results for several channels by key.
            val parse: (String) -> Map<String, List<Media>> = { response ->
                mapOf(channelId to parseChannelWithEventsByDayResponse(response))
            }

            // 14 * 24 * 3_600_000L is 1,209,600,000 ms, so a day's schedule stays cached for
            // fourteen days, and no refresh is ever forced.
            return execute<Map<String, List<Media>>>(
                xmlTemplateResource = R.raw.get_channel_with_events,
                params = variables,
                cacheValidity = 14 * 24 * 3_600_000L,
                forceRefresh = false,
                parseFunc = parse
            )
        }

        /**
         * Sends the same request as getChannelWithEventsByDay but through executeV2, so the map
         * comes back without an Either wrapper.
         */
        override suspend fun getChannelWithEventsByDayWithoutEither(
            channelId: String,
            day: TimeUtils.DAY
        ): Map<String, List<Media>> {
            val utc = DateTime(day.toString())
            val duration = RequestUtils.durationForChannels(utc)
            val variables = mapOf(
                "excludeAdult" to true,
                "isAdult" to "false",
                "channelId" to channelId,
                "startDate" to RequestUtils.formatUTCDate(duration.first),
                "endDate" to RequestUtils.formatUTCDate(duration.second)
            )

            val parseData: (String) -> Map<String, List<Media>> = { response ->
                mapOf(channelId to parseChannelWithEventsByDayResponse(response))
            }

            return executeV2<Map<String, List<Media>>>(
                xmlTemplateResource = R.raw.get_channel_with_events,
                params = variables,
                cacheValidity = 14 * 24 * 3_600_000L,
                forceRefresh = false,
                parseFunc = parseData
            )
        }

        override suspend fun upsertChannelList(
            channelListName: String,
            isPublic: Boolean,
            selectedChannels: List<Channel>,
            collectionId: String
        ): String {
            // An empty collectionId means the list does not exist yet, so it is created first to
            // obtain the id that the later calls need.
            val channelListId = if (collectionId.isEmpty()) {
                createChannelList(channelListName)
            } else {
                collectionId
            }

            // The update call must come after create, because it needs a real list id to write the
            // name and channel order to.
            updateChannelList(channelListId, channelListName, selectedChannels)

            // Visibility is set last, on the id that create or the caller supplied.
            if (isPublic) makeChannelListPublic(channelListId)
            else makeChannelListPrivate(channelListId)

            // The caller gets back the id of the new list or the id it passed in, so it can refer
            // to the list after a first save.
            return channelListId
        }

        override suspend fun createChannelList(channelListName: String): String {
            val variables = mapOf(
                "profileId" to permRepository.profileId,
                "channelListName" to channelListName
            )
            // Reads id from the ChannelList object of the JSON response. org.json throws a
            // JSONException if either key is missing.
            val parse: (String) -> String = { response ->
                JSONObject(response).getJSONObject("ChannelList").getString("id")
            }

            return executeV2<String>(
                xmlTemplateResource = R.raw.create_channel_list,
                params = variables,
                parseFunc = parse
            )
        }

        override suspend fun updateChannelList(
            channelListId: String,
            channelListName: String,
            selectedChannels: List<Channel>
        ): String {
            // A selection of [A, B, C] becomes the pairs (A.id, 0), (B.id, 1) and (C.id, 2), so
            // the request carries the order the user chose.
            val variables = mapOf(
                "profileId" to permRepository.profileId,
                "channelListName" to channelListName,
                "channelListId" to channelListId,
                // each channel id paired with its position in the list
                "channel_ids" to selectedChannels.mapIndexed { index, channel -> channel.id to index }
            )

            return executeV2<String>(
                xmlTemplateResource = R.raw.update_channel_list,
                params = variables,
                parseFunc = { response -> response }
            )
        }

        override suspend fun makeChannelListPrivate(channelListId: String) {
            val variables = mapOf(
                "profileId" to permRepository.profileId,
                "channelListId" to channelListId
            )

            // The Unit lambda throws away the response body, so a caller only learns whether the
            // call completed.
            executeV2<Unit>(
                xmlTemplateResource = R.raw.make_channel_list_private,
                params = variables,
                parseFunc = { }
            )
        }

        override suspend fun makeChannelListPublic(channelListId: String) {
            val variables = mapOf(
                "profileId" to permRepository.profileId,
                "channelListId" to channelListId
            )

            executeV2<Unit>(
                xmlTemplateResource = R.raw.make_channel_list_public,
                params = variables,
                parseFunc = { }
            )
        }

        override suspend fun deleteChannelList(channelListId: String) {
            val variables = mapOf(
                "profileId" to permRepository.profileId,
                "channelListId" to channelListId
            )

            executeV2<Unit>(
                xmlTemplateResource = R.raw.delete_channel_list,
                params = variables,
                parseFunc = { }
            )
        }

        override suspend fun deleteAllChannelsFromRecordingOptinChannelList(): Either<Failure, String> {
            val variables = mapOf("profileId" to permRepository.profileId)
            // Passes only the template and the profile id, with no cache settings, and returns the
            // raw response inside the Either.
            return execute(
                R.raw.delete_all_channels_from_recording_optin_channel_list,
                variables
            ) { response -> response }
        }

        override suspend fun deleteAllChannelsFromRecordingOptinChannelListWithoutEither(): String {
            val variables = mapOf("profileId" to permRepository.profileId)
            return executeV2<String>(
                xmlTemplateResource = R.raw.delete_all_channels_from_recording_optin_channel_list,
                params = variables,
                parseFunc = { response -> response }
            )
        }

        private fun parseChannelListsResponse(
            response: String,
            channelMap: Map<String, Channel>
        ): List<ChannelList> {
            // Gson maps the response onto the capitalised fields of MoreChannelListsWrapperDto, so
            // those field names have to match the JSON keys.
            val wrapper = Gson().fromJson(response, MoreChannelListsWrapperDto::class.java)
            val channelListDtos = wrapper.ChannelLists.ChannelList
            return channelListDtos.map { dto ->
                val channels = dto.Channels.channel.mapNotNull { channelMap[it.id] }
                ChannelList(dto.id, dto.ProfileId, dto.Name, channels, dto.IsPersonal, false)
            }
        }

        private fun parseChannelWithEventsByDayResponse(response: String): List<Media> {
            // The response has to be a JSON object. Otherwise the JSONObject constructor throws
            // before any event is read.
            val apiObj = JSONObject(response)
            val mediaList: MutableList<Media> = mutableListOf()
            val eventsArray = Extractor.array(apiObj, "Events")
            // Events are mapped in array order, so the media list keeps the server's order, and an
            // empty Events array gives an empty list.
            for (i in 0 until eventsArray.length()) {
                val event = eventsArray.getJSONObject(i)
                mediaList.add(MediaMapper.fromJSONEvent(event))
            }

            return mediaList
        }
    }
}
