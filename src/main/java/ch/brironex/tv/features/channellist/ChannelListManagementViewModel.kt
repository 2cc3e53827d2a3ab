/*
 * Backs a screen that creates or edits one channel list. It loads all channel lists once, then
 * fills in the name, the selected channels, the public flag and whether delete is offered. Saving
 * and deleting go through interactor flows, and each of those collections works the same way. A
 * Loading emission sets isLoading, an Error goes to handleFailure, and a Success is published as a
 * one-shot Event. `action` must be set before loading, and `defaultChannelListNamePrefix` must be
 * set before a Create loads. The state can be written to a Bundle and restored from one, and
 * restoring counts as initialized.
 */
package ch.brironex.tv.features.channellist

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.brironex.tv.data.database.entity.ChannelLists
import ch.brironex.tv.data.repository.ChannelRepository
import ch.brironex.tv.data.traxis.model.Channel
import ch.brironex.tv.data.traxis.model.ChannelList
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.channels.DeleteChannelListsInteractor
import ch.brironex.tv.domain.interactor.channels.UpsertChannelListInteractor
import ch.brironex.tv.features.channellist.ChannelListAction.Create
import ch.brironex.tv.features.channellist.ChannelListAction.Edit
import ch.brironex.tv.livedata.Event
import ch.brironex.tv.presentation.platform.BaseViewModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Fields are exposed as read-only LiveData, and writes go through asMutable, which casts back to
 * the MutableLiveData each field is created with.
 */
class ChannelListManagementViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val upsertChannelListInteractor: UpsertChannelListInteractor,
    private val deleteChannelListsInteractor: DeleteChannelListsInteractor,
    @Named("IO")
    private val coroutineDispatcher: CoroutineDispatcher
) : BaseViewModel() {
    companion object {
        /**
         * The class name prefix keeps these Bundle keys distinct from other entries in the same
         * Bundle.
         */
        private const val prefix = "ch.brironex.tv.features.channellist.ChannelListManagementViewModel."
        private const val keyPublic = "${prefix}public"
        private const val keyChannelListName = "${prefix}name"
        private const val keySelectedChannels = "${prefix}selectedChannels"
        private const val keyAllChannels = "${prefix}allChannels"
        private const val keyDeletePossible = "${prefix}deletePossible"

        /**
         * Applied when no edited list is found, so a new list starts out not public.
         */
        private const val isNewListPublicByDefault = false
    }

    /**
     * Set by onChannelListsLoad and updateFromBundle; once true, loadChannelsIfNotInitialized does
     * nothing.
     */
    var initialized = false

    val channelListName: LiveData<String> = MutableLiveData("")
    val selectedChannels: LiveData<List<Channel>> = MutableLiveData()
    val allChannels: LiveData<List<Channel>> = MutableLiveData()
    lateinit var action: ChannelListAction

    val upsertResponse: LiveData<Event<Boolean>> = MutableLiveData()
    val deleteResponse: LiveData<Event<Boolean>> = MutableLiveData()
    val isDeletePossible: LiveData<Boolean> = MutableLiveData(false)

    lateinit var defaultChannelListNamePrefix: String

    /**
     * Replaced by assignIsPrivate after every load, so this initial true only holds until then.
     */
    var isPublic = true

    fun loadChannelsIfNotInitialized() {
        if (initialized) return

        viewModelScope.launch {
            // flowOn moves only the upstream work to the IO dispatcher, while collect runs in
            // viewModelScope, so LiveData values can be set directly.
            channelRepository.loadChannelLists()
                .flowOn(coroutineDispatcher)
                .collect { resource ->
                    isLoading.asMutable().value = resource is Resource.Loading
                    when (resource) {
                        is Resource.Success -> onChannelListsLoad(resource.data)
                        is Resource.Error -> handleFailure(resource.failure)
                        else -> Unit
                    }
                }
        }
    }

    fun onChannelListsLoad(data: ChannelLists) {
        initialized = true

        val allChannelsValue = data.allChannels.values.toList()
        allChannels.asMutable().value = allChannelsValue
        // Runs only for Create with an empty selection, so channels the user has already picked
        // are kept.
        assignSelectedChannelsWhenCreate(allChannelsValue)

        // For Create the safe cast yields null, so ids are compared against null.
        val channelListEditable = data.channelLists
            .find { it.id == (action as? Edit)?.channelListId }
        assignChannelListName(data.channelLists, channelListEditable)
        assignSelectedChannelsWhenEdit(channelListEditable)
        // Delete is offered only when the edited list was actually found.
        assignIsDeletePossible(channelListEditable)
        assignIsPrivate(channelListEditable)
    }

    fun upsertChannelList() {
        viewModelScope.launch {
            upsertChannelListInteractor.upsert(
                channelListName.value!!.trim(),
                isPublic,
                selectedChannels.value!!.toList(),
                (action as? Edit)?.channelListId ?: ""
            ).collect { resource ->
                isLoading.asMutable().value = resource is Resource.Loading
                when (resource) {
                    is Resource.Success -> upsertResponse.asMutable().value = Event(true)
                    is Resource.Error -> handleFailure(resource.failure)
                    else -> Unit
                }
            }
        }
    }

    private fun assignChannelListName(
        channelLists: List<ChannelList>,
        channelListEditable: ChannelList?
    ) {
        // A non-empty name takes priority, so a typed or restored name survives a reload.
        val channelListNameValue = when {
            channelListName.value.isNullOrEmpty().not() -> channelListName.value!!
            action is Create -> {
                // Example with prefix "List" and lists "List 1", "List 2" and "List 4" gives the
                // numbers [1, 2, 4]. 1 is dropped because 2 exists, min of [2, 4] is 2, so the
                // result is "List 3". With [3] alone the result is "List 4", and with no matches,
                // 0 gives "List 1".
                val channelListNumbers = channelLists
                    .map { it.name }
                    .mapNotNull {
                        when {
                            // Names without the prefix are skipped, and toIntOrNull drops names
                            // whose rest is not an integer.
                            it.startsWith(defaultChannelListNamePrefix).not() -> null
                            else -> it.removePrefix(defaultChannelListNamePrefix)
                                .trim()
                                .toIntOrNull()
                        }
                    }
                // Lowest existing default number whose successor is not taken yet
                val channelListNumber = channelListNumbers
                    .filterNot { channelListNumber ->
                        channelListNumbers.contains(channelListNumber + 1)
                    }
                    .minOrNull() ?: 0
                "$defaultChannelListNamePrefix ${channelListNumber + 1}"
            }
            action is Edit -> {
                // An Edit whose list is not found gets an empty name.
                channelListEditable?.name ?: ""
            }
            else -> ""
        }

        channelListName.asMutable().value = channelListNameValue
    }

    private fun assignSelectedChannelsWhenEdit(channelListEditable: ChannelList?) {
        if (action is Edit && selectedChannels.value.isNullOrEmpty()) {
            selectedChannels.asMutable().value = channelListEditable!!
        }
    }

    private fun assignSelectedChannelsWhenCreate(allChannelsValue: List<Channel>) {
        // take(2) preselects the first two channels, or fewer if fewer exist.
        if (action is Create && selectedChannels.value.isNullOrEmpty()) {
            selectedChannels.asMutable().value = allChannelsValue.take(2)
        }
    }

    private fun assignIsPrivate(channelListEditable: ChannelList?) {
        // isPersonal is inverted into isPublic, and with no edited list the default applies.
        this.isPublic = channelListEditable?.isPersonal?.not() ?: isNewListPublicByDefault
    }

    private fun assignIsDeletePossible(channelListEditable: ChannelList?) {
        val isDeletePossible = channelListEditable != null

        this.isDeletePossible.asMutable().value = isDeletePossible
    }

    /**
     * The id comes from the caller, not from `action`.
     */
    fun deleteChannelList(listID: String) {
        viewModelScope.launch {
            deleteChannelListsInteractor.delete(listID)
                .collect { resource ->
                    isLoading.asMutable().value = resource is Resource.Loading
                    when (resource) {
                        is Resource.Success -> deleteResponse.asMutable().value = Event(true)
                        is Resource.Error -> handleFailure(resource.failure)
                        else -> Unit
                    }
                }
        }
    }

    fun setIsChannelListPublic(privacy: Boolean) {
        this.isPublic = privacy
    }

    fun setSelectedChannels(list: List<Channel>) {
        selectedChannels.asMutable().value = list
    }

    fun setChannelListName(name: String) {
        channelListName.asMutable().value = name
    }

    /**
     * The !! calls need the keys written by getStateAsBundle. getBoolean returns false for a
     * missing key.
     */
    fun updateFromBundle(state: Bundle) {
        initialized = true
        isPublic = state.getBoolean(keyPublic)
        channelListName.asMutable().value = state.getString(keyChannelListName)!!
        selectedChannels.asMutable().value = state
            .getParcelableArrayList<Channel>(keySelectedChannels)!!
        allChannels.asMutable().value = state
            .getParcelableArrayList<Channel>(keyAllChannels)!!
        isDeletePossible.asMutable().value = state.getBoolean(keyDeletePossible)
    }

    /**
     * The !! calls fail unless channels were loaded or restored first. The lists are copied into
     * ArrayList because putParcelableArrayList takes that type.
     */
    fun getStateAsBundle(): Bundle {
        return Bundle().apply {
            putBoolean(keyPublic, isPublic)
            putString(keyChannelListName, channelListName.value)
            putParcelableArrayList(
                keySelectedChannels,
                ArrayList(selectedChannels.value!!)
            )
            putParcelableArrayList(
                keyAllChannels,
                ArrayList(allChannels.value!!)
            )
            putBoolean(keyDeletePossible, isDeletePossible.value!!)
        }
    }

    /**
     * Has the same effect as setSelectedChannels.
     */
    fun rememberChannelSelectorList(channels: List<Channel>) {
        selectedChannels.asMutable().value = channels
    }
}

/**
 * Throws for any LiveData not created as MutableLiveData. The cast to T is unchecked.
 */
private fun <T> LiveData<T>.asMutable(): MutableLiveData<T> =
    this as? MutableLiveData<T>
        ?: throw IllegalArgumentException("Use only on fields backed by MutableLiveData.")
