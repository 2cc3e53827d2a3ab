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

    private val _state = MutableStateFlow(GetEventViewModelState())
    val state: StateFlow<GetEventViewModelState> get() = _state.asStateFlow()

    fun getMedia(): Flow<MediaDto> {
        // Pairing with the request timestamp lets the same media be emitted again for a new request
        return state.map { it.media to it.requestTimestamp }
            .distinctUntilChanged()
            .mapNotNull {
                // Null media, before any success, is dropped, so collectors only receive loaded
                // media.
                it.first
            }
    }

    /**
     * Holds the last successful result, which may come from an earlier request; null until one
     * succeeds.
     */
    fun getLastResponse(): MediaDto? {
        return _state.value.media
    }

    /**
     * Only media is replaced; the timestamp set when the request started is kept.
     */
    private fun handleSuccess(media: Media) {
        _state.value = _state.value.copy(media = media.toMediaDto())
    }

    suspend fun getEvent(mediaId: String) {
        // Stamping before the call makes the new request distinct in getMedia even when the result
        // equals the previous media.
        _state.value = _state.value.copy(requestTimestamp = timeProvider.getCurrentTime())

        getEventUseCase(GetEventUseCase.Params(mediaId)).either(::handleFailure, ::handleSuccess)
    }

    suspend fun getEvent(channelID: String, time: DateTime) {
        _state.value = _state.value.copy(requestTimestamp = timeProvider.getCurrentTime())

        getEventByChannelAndTimeUseCase(GetEventByChannelAndTimeUseCase.Params(channelID, time)).either(::handleFailure, ::handleSuccess)
    }
}
