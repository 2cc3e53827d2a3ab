/*
 * Loads one event as media, either by media id or by channel and time, and publishes the result
 * through a state flow. Both getEvent overloads run a use case and send success to handleSuccess,
 * which replaces media and timestamp together; failures go to handleFailure. getMedia turns the
 * state into a stream of non-null media, while getLastResponse reads the current value directly.
 */
package ch.brironex.tv.features.traxis.viewmodel.events

import ch.brironex.tv.analytics.TimeProvider
import ch.brironex.tv.data.traxis.model.Media
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.data.traxis.model.toMediaDto
import ch.brironex.tv.domain.interactor.events.GetEventByChannelAndTimeUseCase
import ch.brironex.tv.domain.interactor.events.GetEventUseCase
import ch.brironex.tv.presentation.platform.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import org.joda.time.DateTime

class GetEventViewModel @Inject constructor(
    private val getEventUseCase: GetEventUseCase,
    private val getEventByChannelAndTimeUseCase: GetEventByChannelAndTimeUseCase,
    private val timeProvider: TimeProvider
) : BaseViewModel() {

    /**
     * Starts empty, with no media and no timestamp, until the first successful request.
     */
    private val _state = MutableStateFlow(GetEventViewModelState())
    val state: StateFlow<GetEventViewModelState> get() = _state.asStateFlow()

    fun getMedia(): Flow<MediaDto> {
        // Pairing with the request timestamp lets the same media be emitted again for a new request
        return state.map { it.media to it.requestTimestamp }
            .distinctUntilChanged()
            .mapNotNull {
                // Null media is dropped, so subscribers see nothing until a request has succeeded;
                // only the media half of the pair is emitted.
                it.first
            }
    }

    fun getLastResponse(): MediaDto? {
        // Returns a snapshot that is null before any success; a failed request leaves the previous
        // media here.
        return _state.value.media
    }

    /**
     * Media and the request timestamp are replaced together; stamping on success makes the new
     * result distinct in getMedia even when it equals the previous media.
     */
    private fun handleSuccess(media: Media) {
        _state.value = _state.value.copy(media = media.toMediaDto(), requestTimestamp = timeProvider.getCurrentTime())
    }

    suspend fun getEvent(mediaId: String) {
        getEventUseCase(GetEventUseCase.Params(mediaId)).either(::handleFailure, ::handleSuccess)
    }

    suspend fun getEvent(channelID: String, time: DateTime) {
        getEventByChannelAndTimeUseCase(GetEventByChannelAndTimeUseCase.Params(channelID, time)).either(::handleFailure, ::handleSuccess)
    }
}
