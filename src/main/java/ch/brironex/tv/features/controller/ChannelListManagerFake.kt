/*
 * Fakes the server side of the channel-list calls by keeping the lists in an in-memory Redux store
 * and answering requests from it. A caller checks a request with canRespondTo, then passes it to
 * respondTo. respondTo reads the parameters, turns a write into an Action for the reducer, and
 * serializes a ServerResponse to JSON with Gson. The reducer rebuilds an immutable State for each
 * action. GetChannelLists reads that State back, so lists made by earlier calls show up in later
 * ones. initialize must run before tearDown, and it resets the store to one seeded list.
 */
package ch.brironex.tv.features.controller

import android.util.Log
import ch.brironex.tv.controller.toMockedOkHttpCall
import ch.brironex.tv.controller.stub.TraxisApiStubFeature
import ch.brironex.tv.controller.stub.TraxisRequest
import ch.brironex.tv.utils.replace
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import java.util.UUID
import okhttp3.ResponseBody
import org.reduxkotlin.Store
import org.reduxkotlin.createThreadSafeStore
import retrofit2.Call

/**
 * A singleton object, so the store and its lists are shared by every request until the next
 * initialize.
 */
object ChannelListManagerFake : TraxisApiStubFeature {
    override val name: String = "ChannelListManagerFake"

    private const val TAG = "ChannelListManagerFake"

    /**
     * Each entry holds the bare server function name and adds the prefix only when it is compared,
     * so both canRespondTo and respondTo match on the prefixed form.
     */
    enum class CoveredFunction(private val traxisFunctionName: String) {
        CreateChannelList("create_channel_list"),
        DeleteChannelList("delete_channel_list"),
        GetChannelLists("get_channel_lists"),
        UpdateChannelList("update_channel_list"),
        MakeChannelListPrivate("make_channel_list_private"),
        MakeChannelListPublic("make_channel_list_public"),
        ;

        /**
         * For example, GetChannelLists yields "MTVA-get_channel_lists"; a request without the
         * prefix is not covered.
         */
        val functionName: String
            get() = "MTVA-$traxisFunctionName"
    }

    /**
     * Only paramName is used to look up request parameters; none of the shown objects sets value,
     * so it stays null.
     */
    open class Param<T>(val paramName: String, open val value: T? = null) {
        object ProfileId : Param<String>("profileId")
        object ChannelListName : Param<String>("channelListName")
        object ChannelListId : Param<String>("channelListId")
        object ChannelListOrdinal : Param<Int>("channelListOrdinal")
        object ChannelIds : Param<List<Pair<String, Int>>>("channel_ids")
    }

    /**
     * Gson field names come from the SerializedName annotations, so renaming a Kotlin property
     * does not change the JSON, but editing an annotation does.
     */
    sealed class ServerResponse {
        data class ChannelListsResponse(
            @SerializedName("ChannelLists") val result: ChannelLists,
            val resultCount: Int,
        ) : ServerResponse()

        data class ChannelLists(
            @SerializedName("ChannelList") val channelList: List<ChannelList>,
        ) : ServerResponse()

        /**
         * Gson writes the `private` flag under the key "IsPersonal"; ChannelList and its nested
         * types do not extend ServerResponse and are only used inside ChannelLists.
         */
        data class ChannelList(
            @SerializedName("id") val id: String,
            @SerializedName("Name") val name: String,
            @SerializedName("ProfileId") val profileId: String,
            @SerializedName("Channels") val channels: Channels,
            @SerializedName("IsPersonal") val `private`: Boolean,
        ) {
            data class Channels(
                @SerializedName("Channel") val list: List<Channel>,
                @SerializedName("resultCount") val count: Int,
            ) {
                data class Channel(
                    val id: String,
                    @SerializedName("PersonalChannelNumber") val order: Int,
                )
            }
        }

        /**
         * Sent back for create and update so the caller learns the id of the list it touched.
         */
        data class ResponseWithChannelListId(
            @SerializedName("ChannelList") val channelList: ChannelListId,
        ) : ServerResponse() {
            data class ChannelListId(val id: String)
        }

        /**
         * Never serialized; respondTo turns it into an empty body.
         */
        object EmptyResponse : ServerResponse()
    }

    /**
     * Write requests are turned into these actions; reads go straight to the store state without
     * an action.
     */
    sealed class Action {
        data class CreateChannelList(
            val name: String,
            val generatedId: String,
            val profileId: String,
        ) : Action()

        data class DeleteChannelList(val listId: String) : Action()
        data class SetChannelListPrivacyStatus(
            val listId: String,
            val `private`: Boolean,
        ) : Action()

        data class UpdateChannelList(
            val listId: String,
            val channelIds: List<Pair<String, Int>>,
            val listName: String,
        ) : Action()
    }

    /**
     * The default of no lists is only the starting state before initialize swaps in the seeded
     * one.
     */
    data class State(
        val channels: ServerResponse.ChannelLists =
            ServerResponse.ChannelLists(
                channelList = emptyList(),
            ),
    )

    /**
     * Built on first use, the first time respondTo serializes a response.
     */
    private val gson by lazy {
        GsonBuilder().create()
    }

    /**
     * Pure function from the old State and an action to a new State; it rebuilds the copies and
     * never mutates the list in place.
     */
    private val reducer = { state: State, receivedAction: Any ->
        val action: Action? = receivedAction as? Action
        if (action == null) {
            state
        } else {
            when (action) {
                is Action.CreateChannelList -> {
                    // A new list starts public with no channels, so count is 0.
                    val newChannelList = ServerResponse.ChannelList(
                        id = action.generatedId,
                        name = action.name,
                        profileId = action.profileId,
                        channels = ServerResponse.ChannelList.Channels(
                            list = emptyList(),
                            count = 0,
                        ),
                        `private` = false,
                    )
                    val oldChannelsContent = state.channels
                    // The new list is put at the front: with lists [A] before, creating B gives
                    // [B, A].
                    val newChannelsContent = oldChannelsContent.copy(
                        channelList = listOf(newChannelList) + oldChannelsContent.channelList,
                    )
                    state.copy(
                        channels = newChannelsContent,
                    )
                }

                is Action.DeleteChannelList -> {
                    val oldChannelsContent = state.channels
                    // Deleting an id that matches no list leaves the lists as they were, and any
                    // duplicate ids are all removed.
                    val newChannelsContent = oldChannelsContent.copy(
                        channelList = oldChannelsContent.channelList.filter { it.id != action.listId },
                    )
                    state.copy(
                        channels = newChannelsContent,
                    )
                }

                is Action.UpdateChannelList -> {
                    val oldChannelsContent = state.channels
                    // Only lists whose id matches are rebuilt, and when none matches the state
                    // comes back equal to the old one.
                    val newChannelsContent = oldChannelsContent.copy(
                        channelList = oldChannelsContent.channelList.map { existingList ->
                            if (existingList.id != action.listId) {
                                existingList
                            } else {
                                // Name and channels are replaced as a whole, while id, profileId
                                // and the privacy flag are kept. Each pair maps its first value to
                                // the channel id and its second to the order. For example
                                // [("10",0),("11",1)] gives two channels and count 2.
                                existingList.copy(
                                    name = action.listName,
                                    channels = ServerResponse.ChannelList.Channels(
                                        list = action.channelIds.map {
                                            ServerResponse.ChannelList.Channels.Channel(
                                                id = it.first,
                                                order = it.second,
                                            )
                                        },
                                        count = action.channelIds.size,
                                    ),
                                )
                            }
                        },
                    )
                    state.copy(
                        channels = newChannelsContent,
                    )
                }

                is Action.SetChannelListPrivacyStatus -> {
                    // The id must belong to an existing list; indexOfFirst returns -1 on a miss,
                    // and indexing with -1 throws.
                    val targetListIndex =
                        state.channels.channelList.indexOfFirst { it.id == action.listId }
                    val targetList = state.channels.channelList[targetListIndex]
                    val newList = targetList.copy(`private` = action.`private`)
                    val oldChannelsContent = state.channels
                    val newChannelsContent = oldChannelsContent.copy(
                        channelList = state.channels.channelList.replace(
                            targetListIndex,
                            newList,
                        ),
                    )
                    state.copy(channels = newChannelsContent)
                }
            }
        }
    }

    /**
     * Replaced by initialize, so lists held before that call are dropped.
     */
    var store: Store<State> = createThreadSafeStore(reducer, State())
    /**
     * Only set by initialize, so calling tearDown before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var unsubscribe: () -> Unit

    /**
     * The reducer runs during this call, so the new state is already in place when dispatch
     * returns and respondTo builds its answer.
     */
    private fun dispatch(action: Action) {
        Log.d(TAG, "Dispatch [$action]")
        store.dispatch.invoke(action)
    }

    override fun initialize() {
        store = createThreadSafeStore(reducer, createInitialStateWithEntertainmentList())
        // Logs the whole state after each dispatched action.
        unsubscribe = store.subscribe {
            Log.d(TAG, "State: ${store.state}")
        }
    }

    /**
     * Stops the logging only; the store and its lists stay until the next initialize.
     */
    override fun tearDown() {
        unsubscribe()
    }

    override fun canRespondTo(request: TraxisRequest): Boolean {
        val functionName = request.functionName
        val params = request.params
        // Only the function name decides; the parameters are logged but not checked, so a covered
        // call with missing parameters is still accepted.
        return CoveredFunction.values()
            .map(CoveredFunction::functionName)
            .contains(functionName)
            .also { result ->
                Log.d(
                    TAG,
                    "\n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\nCan I respond to [$functionName]?\n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\nParams: $params \n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\nAnswer: $result",
                )
            }
    }

    /**
     * An entry must match both the key and the type T, so a value of the wrong type reads as null.
     * For ChannelIds only the List part can be checked at run time, because generic type arguments
     * are erased.
     */
    private inline fun <reified T> Map<String, Any?>.getOrNull(param: Param<T>): T? =
        this.entries
            .firstOrNull { (it.key == param.paramName) && (it.value is T) }
            ?.value as? T

    /**
     * Expects canRespondTo to have returned true, and expects the parameters that the chosen
     * branch asserts with !!; otherwise it throws NullPointerException.
     */
    override fun respondTo(request: TraxisRequest): Call<ResponseBody> {
        val functionName = request.functionName
        val params = request.params
        val profileId = params.getOrNull(Param.ProfileId)
        val channelListName = params.getOrNull(Param.ChannelListName)
        val channelListId = params.getOrNull(Param.ChannelListId)
        val channelIds = params.getOrNull(Param.ChannelIds)

        // Every CoveredFunction entry has a branch, so the when needs no else.
        val response = CoveredFunction.values()
            .firstOrNull { it.functionName == functionName }
            .let { foundFunction ->
                foundFunction!!
                when (foundFunction) {
                    CoveredFunction.CreateChannelList -> {
                        // The id is made here, not in the reducer, so the same value goes into the
                        // state and into the response.
                        val newListId = UUID.randomUUID().toString()
                        channelListName!!
                        profileId!!

                        dispatch(
                            Action.CreateChannelList(
                                name = channelListName,
                                generatedId = newListId,
                                profileId = profileId,
                            ),
                        )

                        ServerResponse.ResponseWithChannelListId(ServerResponse.ResponseWithChannelListId.ChannelListId(newListId))
                    }

                    CoveredFunction.DeleteChannelList -> {
                        channelListId!!
                        dispatch(Action.DeleteChannelList(listId = channelListId))
                        // Delete and the two privacy calls return no content, so the caller gets
                        // an empty body.
                        ServerResponse.EmptyResponse
                    }

                    // Serializes to {"ChannelLists":{"ChannelList":[...]},"resultCount":n}, where
                    // n is the number of lists, all profiles included.
                    CoveredFunction.GetChannelLists -> {
                        ServerResponse.ChannelListsResponse(
                            result =
                            ServerResponse.ChannelLists(
                                store.state.channels.channelList,
                            ),
                            resultCount = store.state.channels.channelList.size,
                        )
                    }

                    CoveredFunction.MakeChannelListPrivate -> {
                        channelListId!!
                        dispatch(
                            Action.SetChannelListPrivacyStatus(
                                listId = channelListId,
                                `private` = true,
                            ),
                        )
                        ServerResponse.EmptyResponse
                    }

                    CoveredFunction.MakeChannelListPublic -> {
                        channelListId!!
                        dispatch(
                            Action.SetChannelListPrivacyStatus(
                                listId = channelListId,
                                `private` = false,
                            ),
                        )
                        ServerResponse.EmptyResponse
                    }

                    CoveredFunction.UpdateChannelList -> {
                        // Update needs the id, the channel pairs and the name all present, even
                        // when only one of them changes.
                        channelListId!!
                        channelIds!!
                        channelListName!!

                        dispatch(
                            Action.UpdateChannelList(
                                listId = channelListId,
                                channelIds = channelIds,
                                listName = channelListName,
                            ),
                        )
                        // Echoes the id given in the request, even if no list matched it.
                        ServerResponse.ResponseWithChannelListId(ServerResponse.ResponseWithChannelListId.ChannelListId(channelListId))
                    }
                }
            }
        // EmptyResponse is a singleton object, so this check picks it out from every response that
        // needs JSON.
        val body =
            if (response == ServerResponse.EmptyResponse) {
                ""
            } else {
                gson.toJson(response)
            }

        Log.d(TAG, "Responding with : $body")
        // toMockedOkHttpCall wraps the body text as the Retrofit Call returned to the caller.
        return body.toMockedOkHttpCall
    }

    /**
     * Seeds one public list so that GetChannelLists returns data right after initialize.
     */
    private fun createInitialStateWithEntertainmentList() =
        State(
            channels =
            ServerResponse.ChannelLists(
                channelList = listOf(
                    ServerResponse.ChannelList(
                        id = "f5427e65-12d2-4dca-a82f-d8145208692d",
                        name = "Entertainment",
                        profileId = "740614bf-dda2-4195-a3fa-905c8f6d9bab",
                        `private` = false,
                        channels =
                        ServerResponse.ChannelList.Channels(
                            list =
                            run {
                                // Each number becomes a string channel id, and its position in
                                // this list becomes its order, starting at 0; count 8 matches the
                                // eight entries.
                                listOf(
                                    2479,
                                    2854,
                                    2845,
                                    2846,
                                    2848,
                                    2850,
                                    2856,
                                    2481,
                                ).mapIndexed { index, id ->
                                    ServerResponse.ChannelList.Channels.Channel(id = id.toString(), order = index)
                                }
                            },
                            count = 8,
                        ),
                    ),
                ),
            ),
        )
}
