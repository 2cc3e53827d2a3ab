/*
 * Loads one channel's events for a given day through the use case, and keeps each launched
 * coroutine in a map keyed by channel id. A new request is skipped while that channel's previous
 * job is still active, and cancelJobForChannel stops it. One overload passes the result map to a
 * caller's callback; the other converts each Media list to MediaDto and posts it to
 * eventsForChannel.
 */
package ch.brironex.tv.features.traxis.viewmodel.channels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.brironex.tv.data.traxis.model.Media
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.data.traxis.model.toMediaDto
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.domain.interactor.channels.GetChannelWithEventsByDayUseCase
import ch.brironex.tv.presentation.platform.BaseViewModel
import ch.brironex.tv.utils.scn
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GetChannelWithEventsByDayViewModel @Inject constructor (
    private val getChannelWithEventsUseCase: GetChannelWithEventsByDayUseCase
) : BaseViewModel(){

    /**
     * Entries stay after their job finishes, so only isActive decides whether a new request is
     * skipped.
     */
    private val jobs = HashMap<String, Job?>() // key is channelId, value is job

    /**
     * Exposed as read-only LiveData but created as MutableLiveData, which the second overload
     * casts back to so it can post results.
     */
    val eventsForChannel : LiveData<Map<String, List<MediaDto>>> = MutableLiveData()

    fun cancelJobForChannel(channelId: String) {
        // Does nothing when no job is stored for the id; a cancelled job is no longer active, so
        // the next request for that channel runs.
        jobs[channelId]?.cancel()
    }

    fun getChannelWithEventsByDay(channelId: String, day: TimeUtils.DAY, handleResponse: ((Map<String, List<Media>>) -> (Unit))) {
        if (channelId.isEmpty()) {
            Log.w(scn, "Empty channelId.")
            return
        }
        val existingJob = jobs[channelId]
        if (existingJob?.isActive == true) { // no need to re-request
            return
        }

        jobs[channelId] = viewModelScope.launch {
            val response = getChannelWithEventsUseCase(GetChannelWithEventsByDayUseCase.Params(channelId, day))
            response.either(::handleFailure, handleResponse)
        }
    }

    fun getChannelWithEventsByDay(channelId: String, day: TimeUtils.DAY) {
        if (channelId.isEmpty()) {
            Log.w(scn, "Empty channelId.")
            return
        }
        val existingJob = jobs[channelId]
        if (existingJob?.isActive == true) { // no need to re-request
            return
        }

        // Runs on the IO dispatcher, so results are delivered with postValue rather than set
        // directly.
        jobs[channelId] = viewModelScope.launch (Dispatchers.IO) {
            val response = getChannelWithEventsUseCase(GetChannelWithEventsByDayUseCase.Params(channelId, day))

            response.either(::handleFailure) { eventsMap ->
                @Suppress("UNCHECKED_CAST")
                val data = eventsForChannel as? MutableLiveData<Map<String, List<MediaDto>>>
                    ?: throw IllegalArgumentException("Use only on fields backed by MutableLiveData.")
                data.postValue(eventsMap.mapValues { events ->
                    events.value.mapNotNull { it.toMediaDto() }
                })
            }

        }
    }

}
