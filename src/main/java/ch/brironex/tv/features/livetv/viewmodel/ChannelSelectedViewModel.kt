/*
 * Holds, for screens sharing this view model, the last selected channel id and the id of the event
 * playing now. The channel id is published as read-only LiveData and written by casting it back to
 * MutableLiveData; the event id sits in a StateFlow that starts as null.
 */
package ch.brironex.tv.features.livetv.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ch.brironex.tv.domain.interactor.user.ProfileInteractor
import ch.brironex.tv.presentation.platform.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ChannelSelectedViewModel @Inject constructor(profileInteractor: ProfileInteractor) : BaseViewModel() {
    init {
        profileInteractor.clearViewModelOnProfileChange()
    }

    val lastChannelSelected: LiveData<String> = MutableLiveData<String>()
    private val mutableEventPlaying = MutableStateFlow<String?>(null)
    val eventPlaying: StateFlow<String?> get() = mutableEventPlaying.asStateFlow()

    fun storeChannelSelected(cId: String) {
        // A repeat selection of the same id is dropped, so observers are not notified twice.
        if (lastChannelSelected.value != cId) {
            val liveData = lastChannelSelected
            require(liveData is MutableLiveData) { "Use only on fields backed by MutableLiveData." }
            liveData.value = cId
        }
    }

    override fun onCleared() {
        val liveData = lastChannelSelected
        require(liveData is MutableLiveData) { "Use only on fields backed by MutableLiveData." }
        // Clearing sets an empty string rather than null, so later reads still get a non-null
        // String.
        liveData.value = ""
    }

    fun storeCurrentEventPlaying(eventId: String) {
        mutableEventPlaying.update { eventId }
    }
}
