/*
 * Fetches, creates and changes TV recordings and recording opt-in settings by sending raw request
 * templates through the base repository, and turns the JSON replies into Recording and Customer
 * objects. Network implements the interface: each method builds a parameter map, usually holding
 * the current profileId from PermRepository, picks a template resource and passes a parse lambda
 * to execute, which yields Either<Failure, T>, or to executeV2, which yields the parsed value
 * itself. Listing is paged: getAllRecordings keeps calling getRecordings, and
 * parseRecordingsResponse appends Recording.PROMISE_OF_MORE to a page when the server reports
 * more, which tells the loop to ask for the next offset. The indicator lookups return maps keyed
 * by event id.
 */
package ch.brironex.tv.domain.repository

import android.content.Context
import ch.brironex.tv.core.R.raw
import ch.brironex.tv.data.authentication.model.Profile
import ch.brironex.tv.data.database.entity.ProfileEntity
import ch.brironex.tv.data.traxis.TraxisService
import ch.brironex.tv.data.traxis.model.Customer
import ch.brironex.tv.data.traxis.model.Recording
import ch.brironex.tv.data.utils.ApiCaller
import ch.brironex.tv.data.utils.EnvUtils
import ch.brironex.tv.data.utils.NonFatalException
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.interactor.user.toProfile
import ch.brironex.tv.domain.json.CustomerMapper
import ch.brironex.tv.domain.json.Extractor
import ch.brironex.tv.domain.json.RecordingsMapper
import ch.brironex.tv.domain.repository.RecordingsRepository.RecordingsType.*
import ch.brironex.tv.domain.traxis.ErrorHandler
import ch.brironex.tv.domain.traxis.RequestUtils
import com.google.gson.Gson
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject

/**
 * Most operations come in pairs whose names differ by WithoutEither: the plain form returns
 * Either<Failure, T>, and the WithoutEither form returns the value directly.
 */
interface RecordingsRepository {

    suspend fun makeRecordingPrivate(recordingId: String)

    suspend fun makeRecordingPublic(recordingId: String)

    suspend fun cancelRecording(recordingId: String)

    suspend fun getRecordingParentId(recordingId: String):String

    suspend fun createRecording(mediaId: String, guardTimeStart: String, guardTimeEnd: String): Recording

    suspend fun createSeriesRecording(
        resourceId: String,
        seedChannelId: String?,
        guardTimeStart: String,
        guardTimeEnd: String
    ): Recording

    suspend fun deleteRecording(recordingId: String)

    suspend fun clearRecordingOptInDate(customerId: String, crmId: String): Either<Failure, String>

    suspend fun clearRecordingOptInDateWithoutEither(customerId: String, crmId: String): String

    suspend fun deleteMultipleChannelsFromRecordingOptinChannelList(channelIds: List<String>): Either<Failure, String>

    suspend fun getCustomer(): Either<Failure, Customer>

    suspend fun getCustomerWithoutEither(): Customer

    suspend fun addAllChannelsToRecordingOptInChannelList(): Either<Failure, String>

    suspend fun addAllChannelsToRecordingOptInChannelListWithoutEither(): String

    suspend fun getRecordingsIndicators(): Either<Failure, Map<String, Recording>>

    suspend fun getRecordingIndicator(mediaId: String): Either<Failure, Map<String, Recording>>

    suspend fun getAllRecordings(
        getProfiles: suspend () -> List<ProfileEntity>,
        recordingsType: RecordingsType,
        seriesId: String? = null
    ): List<Recording>

    /**
     * Every request reads permRepository.profileId when its parameters are built, so it always
     * uses the profile that is current at call time, not one captured at construction.
     */
    class Network @Inject internal constructor(
        service: TraxisService,
        val context: Context,
        cacheRepository: CacheRepository,
        timeUtils: TimeUtils,
        val permRepository: PermRepository,
        val envUtils: EnvUtils,
        apiCaller: ApiCaller,
    ) : BaseRepository(
        service, cacheRepository, permRepository,
        context, apiCaller, timeUtils
    ), RecordingsRepository {

        // The result holds every recording across all pages; seriesId is needed only for Child and
        // PlannedChild.
        override suspend fun getAllRecordings(
            getProfiles: suspend () -> List<ProfileEntity>,
            recordingsType: RecordingsType,
            seriesId: String?
        ): List<Recording> {
            val result = mutableListOf<Recording>()
            // Pages are requested until no page ends with the PROMISE_OF_MORE marker
            do {

                // Before removal the PROMISE_OF_MORE marker is still the last element, so size - 1
                // counts only real recordings. For example, a first page of 8 recordings plus the
                // marker gives size 9 and offset 8, and the marker is then removed before the next
                // page is added.
                val offset = if (result.isNotEmpty()) result.size - 1 else 0
                // The marker must go before the next page is appended, or the while condition
                // would still find it and the loop would never end.
                result.removeIf { it.id == Recording.PROMISE_OF_MORE.id }
                // The Child and PlannedChild parse path adds no marker itself, so for those types
                // the loop stops after one page unless the mapped child list carries one.
                val newRecordings = getRecordings(getProfiles, recordingsType, seriesId, offset)
                result.addAll(newRecordings)

            } while (result.any { it.id == Recording.PROMISE_OF_MORE.id })

            // Recordings with neither events nor child recordings are left out once all pages are in.
            return if (recordingsType == Child || recordingsType == PlannedChild) result
            else result.filter { it.events.isNotEmpty() || it.childRecordings.isNotEmpty() }
        }

        // Fetches one page starting at offset, and fills in the client-side fields on each
        // recording before returning it.
        private suspend fun getRecordings(
            getProfiles: suspend () -> List<ProfileEntity>,
            recordingsType: RecordingsType,
            seriesId: String?,
            offset: Int,
        ): List<Recording> {
            // The template and the parameters are both chosen from recordingsType, so a new
            // RecordingsType value needs a branch in getRawFile and in getRequestParams.
            val rawFile = getRawFile(recordingsType)
            val params = getRequestParams(recordingsType, offset, seriesId)
            // Set after the parameters are built, so any profileId that getRequestParams puts in
            // the map is overwritten with the current one.
            params["profileId"] = permRepository.profileId
            // getProfiles runs once per page, so a listing of three pages loads the profiles three
            // times.
            val profiles = getProfiles().map { it.toProfile() }
            return executeV2(
                xmlTemplateResource = rawFile,
                params = params,
                parseFunc = { response ->
                    val recordings = if (recordingsType == Child || recordingsType == PlannedChild) {
                        // Child listings come back as one parent Recording object, and only its
                        // childRecordings are returned, so they are never split into pages by the
                        // PROMISE_OF_MORE marker.
                        RecordingsMapper.fromJSON(JSONObject(response).getJSONObject(JSON_KEY_RECORDING)).childRecordings
                    } else {
                        // Top-level listings go through parseRecordingsResponse, which may append
                        // the PROMISE_OF_MORE marker.
                        parseRecordingsResponse(response)
                    }

                    setRecordingMissingFields(recordings, profiles, permRepository.profileId)
                    recordings
                }
            )
        }

        // Child and PlannedChild share one template; they differ only in the parameters from
        // getRequestParams.
        private fun getRawFile(recordingsType: RecordingsType): Int {
            return when (recordingsType) {
                Single -> raw.get_single_recordings
                Planned -> raw.get_planned_recordings
                Series -> raw.get_series_recordings
                Child, PlannedChild -> raw.get_child_recordings
            }
        }

        // The numeric arguments are passed to BuildRecordingsRequestParams unchanged for each
        // type.
        private fun getRequestParams(recordingsType: RecordingsType, offset: Int, seriesId: String?):
                HashMap<String, Any> {
            return when (recordingsType) {
                Single -> BuildRecordingsRequestParams.buildRecordingsRequestParams(2, 8, offset)
                Planned -> BuildRecordingsRequestParams.buildRecordingsRequestParams(1, 10, offset)
                Series -> BuildRecordingsRequestParams.buildRecordingsRequestParams(2, 10, offset)
                // seriesId must not be null for Child and PlannedChild, because !! throws a
                // NullPointerException when it is.
                Child -> BuildRecordingsRequestParams.buildChildRecordingsRequestParams(seriesId!!, offset, 10)
                PlannedChild -> BuildRecordingsRequestParams.getPlannedChildRecordingsRequestParams(seriesId!!, offset, 10)
            }
        }

        // Sets fields on the given recordings in place instead of returning copies.
        private fun setRecordingMissingFields(
            recordings: List<Recording>,
            profiles: List<Profile>?,
            loggedProfileId: String?
        ) {
            // Each event gets a back reference to its recording, so code that holds only an event
            // can still reach it.
            recordings.forEach { rec ->
                rec.events.forEach { it.recording = rec }
                // The comparison is a plain equality of the two ids, so a null loggedProfileId
                // together with a null rec.profileId also yields true.
                rec.isOurRecording = loggedProfileId == rec.profileId
                // ownerNickname stays null when profiles is null or no profile has the recording's
                // profileId.
                val candidateProfile = profiles?.firstOrNull { it.id == rec.profileId }
                rec.ownerNickname = candidateProfile?.nickname
            }
        }

        // The reply body is ignored, so callers learn only whether the request got through.
        override suspend fun makeRecordingPrivate(recordingId: String) {
            val params = mapOf(
                "profileId" to permRepository.profileId,
                "recordingId" to recordingId
            )
            executeV2(
                xmlTemplateResource = raw.make_recording_private,
                params = params,
                parseFunc = { }
            )
        }

        override suspend fun makeRecordingPublic(recordingId: String) {
            val params = mapOf(
                "profileId" to permRepository.profileId,
                "recordingId" to recordingId
            )
            executeV2(
                xmlTemplateResource = raw.make_recording_public,
                params = params,
                parseFunc = { }
            )
        }

        override suspend fun cancelRecording(recordingId: String) {
            val params = mapOf(
                "profileId" to permRepository.profileId,
                "recordingId" to recordingId
            )
            executeV2(
                xmlTemplateResource = raw.cancel_recording,
                params = params,
                parseFunc = { }
            )
        }

        // Returns the id of the first parent recording, or recordingId itself when the recording
        // has none.
        override suspend fun getRecordingParentId(recordingId: String): String {
            val params = mapOf(
                "profileId" to permRepository.profileId,
                "recordingId" to recordingId
            )
            return executeV2(
                xmlTemplateResource = raw.get_recording_parent_id,
                params = params,
                parseFunc = { response ->
                    val recordingResponse =
                        Gson().fromJson(response, GetRecordingParentIdResponse::class.java)
                    // Falls back to the given id when the recording has no parent
                    recordingResponse.Recordings.Recording[0].ParentRecordings?.Recording?.get(0)?.id
                        ?: recordingId
                }
            )
        }

        override suspend fun createRecording(
            mediaId: String,
            guardTimeStart: String,
            guardTimeEnd: String
        ): Recording {
            // Guard times are sent as ISO 8601 minute durations, so a guardTimeStart of "5"
            // becomes "PT5M".
            val params = mapOf(
                "profileId" to permRepository.profileId,
                "mediaId" to mediaId,
                "guardTimeStart" to "PT%sM".format(guardTimeStart),
                "guardTimeEnd" to "PT%sM".format(guardTimeEnd)
            )
            // The reply's Recording object is mapped to the new recording and returned.
            return executeV2(
                xmlTemplateResource = raw.create_event_recording,
                params = params,
                parseFunc = { response ->
                    RecordingsMapper.fromJSON(JSONObject(response).getJSONObject(JSON_KEY_RECORDING))
                }
            )
        }

        override suspend fun createSeriesRecording(
            resourceId: String,
            seedChannelId: String?,
            guardTimeStart: String,
            guardTimeEnd: String
        ): Recording {
            val params = mutableMapOf(
                "profileId" to permRepository.profileId,
                "resourceId" to resourceId,
                "guardTimeStart" to "PT%sM".format(guardTimeStart),
                "guardTimeEnd" to "PT%sM".format(guardTimeEnd),
            )
            // seedChannelId is sent only when it has text; a null or empty value leaves the key
            // out of the map.
            if (!seedChannelId.isNullOrEmpty()) {
                params["seedChannelId"] = seedChannelId
            }
            return executeV2(
                xmlTemplateResource = raw.create_series_recording,
                params = params,
                parseFunc = { response ->
                    RecordingsMapper.fromJSON(JSONObject(response).getJSONObject(JSON_KEY_RECORDING))
                }
            )
        }

        override suspend fun deleteRecording(recordingId: String) {
            val params = mapOf(
                "profileId" to permRepository.profileId,
                "recordingId" to recordingId
            )
            executeV2(
                xmlTemplateResource = raw.delete_recording,
                params = params,
                parseFunc = { }
            )
        }

        // Returns the raw reply text wrapped in Either, because the parse lambda is the identity.
        override suspend fun clearRecordingOptInDate(
            customerId: String,
            crmId: String
        ): Either<Failure, String> {
            val params = HashMap<String, Any>()
            params["customerId"] = customerId
            params["crmId"] = crmId
            return execute(
                xmlTemplateResource = raw.clear_recording_opt_in_date,
                params = params,
                parseFunc = { it }
            )
        }

        // Same request and template as clearRecordingOptInDate, but the raw reply text is returned
        // directly.
        override suspend fun clearRecordingOptInDateWithoutEither(
            customerId: String,
            crmId: String
        ): String {
            val params = HashMap<String, Any>()
            params["customerId"] = customerId
            params["crmId"] = crmId
            return executeV2(
                xmlTemplateResource = raw.clear_recording_opt_in_date,
                params = params,
                parseFunc = { it }
            )
        }


        // The whole channelIds list is put into the map under channel_ids as one value.
        override suspend fun deleteMultipleChannelsFromRecordingOptinChannelList(channelIds: List<String>): Either<Failure, String> {
            val params = HashMap<String, Any>()
            params["profileId"] = permRepository.profileId
            params["channel_ids"] = channelIds

            return execute(
                xmlTemplateResource = raw.delete_multiple_channels_from_recording_optin_channel_list,
                params = params,
                parseFunc = { it }
            )
        }

        // The reply is passed to parseGetCustomerResponse, so only the first customer in it is
        // returned.
        override suspend fun getCustomer(): Either<Failure, Customer> {
            val params = mapOf(
                "profileId" to permRepository.profileId
            )
            return execute(
                xmlTemplateResource = raw.get_customer,
                params = params,
                parseFunc = {
                    parseGetCustomerResponse(it)
                }
            )
        }

        override suspend fun getCustomerWithoutEither(): Customer {
            val params = mapOf(
                "profileId" to permRepository.profileId
            )
            return executeV2(
                xmlTemplateResource = raw.get_customer,
                params = params,
                parseFunc = {
                    parseGetCustomerResponse(it)
                }
            )
        }

        // Returns the raw reply text; no channel ids are sent, only the profile.
        override suspend fun addAllChannelsToRecordingOptInChannelList(): Either<Failure, String> {
            val params = mapOf(
                "profileId" to permRepository.profileId
            )
            return execute(
                xmlTemplateResource = raw.add_all_channels_to_recording_optin_channel_list,
                params = params,
                parseFunc = { it }
            )
        }

        override suspend fun addAllChannelsToRecordingOptInChannelListWithoutEither(): String {
            val params = mapOf(
                "profileId" to permRepository.profileId
            )
            return executeV2(
                xmlTemplateResource = raw.add_all_channels_to_recording_optin_channel_list,
                params = params,
                parseFunc = { it }
            )
        }

        // The request window runs from duration.first to duration.second, computed by RequestUtils
        // from the current time and formatted as UTC dates.
        override suspend fun getRecordingsIndicators(): Either<Failure, Map<String, Recording>> {
            val duration = RequestUtils.durationForChannel(timeUtils.currentDateTime())

            val params = mapOf(
                "profileId" to permRepository.profileId,
                "startDate" to RequestUtils.formatUTCDate(duration.first),
                "endDate" to RequestUtils.formatUTCDate(duration.second)
            )
            return execute(
                xmlTemplateResource = raw.get_recordings_indicators,
                params = params,
                parseFunc = {
                    parseIndicatorsResponse(it)
                }
            )
        }

        // Sends mediaId as the eventId parameter and returns the same kind of map as
        // getRecordingsIndicators.
        override suspend fun getRecordingIndicator(mediaId: String): Either<Failure, Map<String, Recording>> {
            val params = mapOf(
                "profileId" to permRepository.profileId,
                "eventId" to mediaId
            )
            return execute(
                xmlTemplateResource = raw.get_recording_by_event_id,
                params = params,
                parseFunc = {
                    parseIndicatorsResponse(it)
                }
            )
        }

        // Extractor.first takes the first entry under Customers, and CustomerMapper turns it into
        // the returned Customer.
        private fun parseGetCustomerResponse(response: String): Customer {
            val jsonObject = JSONObject(response)
            val customerJsonObject = Extractor.first(jsonObject, JSON_KEY_CUSTOMERS)
            return CustomerMapper.fromJSON(customerJsonObject)
        }

        // Returns one page of top-level recordings, ending with Recording.PROMISE_OF_MORE only
        // when the server flags more results.
        private fun parseRecordingsResponse(response: String): List<Recording> {
            val jsonObject = JSONObject(response)
            val recordings = mutableListOf<Recording>()
            var jsonArray = JSONArray()
            // If the Recordings array cannot be extracted, the error is printed and logged as
            // non-fatal, and the empty JSONArray set above is kept, so the loop below adds
            // nothing.
            try {
                jsonArray = Extractor.array(jsonObject, JSON_KEY_RECORDINGS)
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorHandler.logError(NonFatalException("parseRecordingsResponse"))
            }
            for (i in 0 until jsonArray.length()) {
                val recordingJsonObject = jsonArray.getJSONObject(i)
                val recording = RecordingsMapper.fromJSON(recordingJsonObject)
                // Every recording is kept so the page size matches the server; getAllRecordings
                // leaves out those with neither events nor child recordings.
                recordings.add(recording)
            }
            val recordingsJson = jsonObject.getJSONObject(JSON_KEY_RECORDINGS)
            // A missing moreResources key gives null, which counts the same as false below.
            val moreRecordings = if (recordingsJson.has("moreResources"))
                recordingsJson.getBoolean("moreResources")
            else
                null

            // The marker is appended to the end, and getAllRecordings relies on that when it
            // computes the next offset from result.size - 1.
            return if (moreRecordings == true) recordings + listOf(Recording.PROMISE_OF_MORE) else recordings
        }

        // Builds a map from event id to recording, and a later recording with the same key
        // replaces an earlier one.
        private fun parseIndicatorsResponse(response: String): Map<String, Recording> {
            val jsonObject = JSONObject(response)
            val indicators = HashMap<String, Recording>()
            val jsonArray = Extractor.array(jsonObject, JSON_KEY_RECORDINGS)
            for (i in 0 until jsonArray.length()) {
                val recordingJsonObject = jsonArray.getJSONObject(i)
                val recording = RecordingsMapper.fromJSON(recordingJsonObject)
                // Recordings with state 9 are left out of the map.
                if (recording.state != 9) {
                    // getInt throws a JSONException when ParentRecordingCount is missing, and that
                    // stops parsing of the whole response.
                    recording.isChildRecording =
                        recordingJsonObject.getInt("ParentRecordingCount") > 0
                    // Child recordings are keyed by the eventId with everything from the last
                    // ",imi:" on removed, so "a,imi:b" becomes "a"; an id without ",imi:" stays as
                    // it is. eventId must not be null, or !! throws.
                    if (recording.isChildRecording) indicators[recording.eventId!!.substringBeforeLast(",imi:")] =
                        recording
                    else indicators[recording.eventId!!] = recording
                }
            }
            return indicators
        }

        // The field names here, including the capitalized ones, must match the JSON keys of the
        // get_recording_parent_id reply for Gson to fill them.
        data class GetRecordingParentIdResponse(
            val Recordings: Recordings
        )

        data class Recordings(
            val Recording: List<RecordingDto>
        )

        data class RecordingDto(
            val id: String,
            val ParentRecordings: ParentRecordings?
        )

        data class ParentRecordings(
            val Recording: List<RecordingDto>
        )
    }

    /**
     * Picks the request template, the paging parameters, the parse path and whether empty
     * recordings are filtered out in getAllRecordings.
     */
    enum class RecordingsType() {
        Single,
        Planned,
        Series,
        Child,
        PlannedChild
    }

    /**
     * JSON keys shared by the parsers in Network.
     */
    companion object {
        private const val JSON_KEY_CUSTOMERS = "Customers"
        private const val JSON_KEY_RECORDINGS = "Recordings"
        private const val JSON_KEY_RECORDING = "Recording"
    }

}
