/*
 * Drives an event detail screen by turning screen input into Compose state and one-shot actions.
 * UI calls go to onEvent, onAction and onResume, and init starts the first load from saved-state
 * arguments. fetchEventDetails, getRecordingIndicator, createRecording and deleteRecording each
 * collect an interactor's Resource flow on viewModelScope and map Loading, Error and Success into
 * the page, recording and ad-indicator states and the action-button StateFlow. Actions such as
 * ContentRefreshed, RecordingRefreshed and ReadyToPlay go out through the events SharedFlow. A
 * RecordingRefreshed action also reloads the recording indicator, which is how a create or delete
 * gets the new recording status.
 */
package ch.brironex.tv.features.detail

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ch.brironex.tv.controller.CoreFeatureSet
import ch.brironex.tv.controller.FeatureController
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.data.traxis.model.Recording
import ch.brironex.tv.di.viewmodel.AssistedSavedStateViewModelFactory
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.epg.EventDetailsInteractor
import ch.brironex.tv.domain.interactor.recordings.CreateRecordingInteractor
import ch.brironex.tv.domain.interactor.recordings.DeleteRecordingInteractor
import ch.brironex.tv.domain.interactor.recordings.GetRecordingIndicatorInteractor
import ch.brironex.tv.domain.interactor.recordings.RecordingSetup
import ch.brironex.tv.domain.interactor.recordings.model.ContentRecordingStatus
import ch.brironex.tv.domain.interactor.recordings.model.RecordingsIndicatorHelper
import ch.brironex.tv.domain.repository.PermRepository
import ch.brironex.tv.features.controller.AppFeatureSet
import ch.brironex.tv.features.detail.model.EventDetailUi
import ch.brironex.tv.features.detail.model.RecordingIndicatorUi
import ch.brironex.tv.features.detail.model.toUiModel
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseViewModel
import ch.brironex.tv.ui.component.AdIndicatorState
import ch.brironex.tv.ui.component.recording.DeleteScenario
import ch.brironex.tv.ui.component.recording.RecordingButtonState
import ch.brironex.tv.ui.component.recording.RecordingConfig
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The SavedStateHandle is supplied when the view model is created, through Factory, and Dagger
 * injects the other dependencies. PermRepository and FeatureController are used only for the
 * ad-indicator flags.
 */
@Suppress("TooManyFunctions")
class EventDetailsViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val eventDetailsInteractor: EventDetailsInteractor,
    private val getRecordingIndicatorInteractor: GetRecordingIndicatorInteractor,
    private val createRecordingInteractor: CreateRecordingInteractor,
    private val deleteRecordingInteractor: DeleteRecordingInteractor,
    private val permRepository: PermRepository,
    private val featureController: FeatureController
) : BaseViewModel() {

    /**
     * Inputs from the screen. Because the class is sealed, the when in onEvent must handle every
     * subclass.
     */
    sealed class UiEvent {
        data class ArrowBackButtonVisibilityChanged(val isVisible: Boolean) : UiEvent()

        data class ScreenConfigurationChanged(val screenMode: EventDetailsScreenMode) : UiEvent()

        object CloseButtonClicked : UiEvent()

        object OnScreenDismissed : UiEvent()

        data class CreateRecordingConfirmed(val recordingConfig: RecordingConfig) : UiEvent()

        data class DeleteRecordingConfirmed(val scenario: DeleteScenario) : UiEvent()

        object PlayButtonClicked : UiEvent()
    }

    /**
     * One-shot outputs that onAction emits on events. Only RecordingRefreshed does extra work
     * before it is emitted.
     */
    sealed class EventAction {
        object ContentRefreshed : EventAction()

        data class RecordingRefreshed(val recordingId: String) : EventAction()

        data class ReadyToPlay(val playableMedia: MediaDto) : EventAction()
    }

    /**
     * Every update replaces the value with a copy of the current one, so Compose sees a new value
     * each time. Fields not named in a copy keep their previous content.
     */
    private val mutableDetailsPageState = mutableStateOf(EventDetailsState())
    val detailsPageState: State<EventDetailsState>
        get() = mutableDetailsPageState

    /**
     * Holds the record button state, the current recording indicator and the recording visibility
     * flags. The indicator id read here is what DeleteRecordingConfirmed deletes and what
     * mergeMediaWithRecordingOrNull attaches to the media.
     */
    internal val mutableRecordingUiState = mutableStateOf(RecordingUiState())
    val recordingRoutineState: State<RecordingUiState>
        get() = mutableRecordingUiState

    /**
     * Changed only by updateStates, and only while isAdsServiceActive is true. Otherwise it keeps
     * its default.
     */
    private val mutableAdIndicatorState = mutableStateOf(AdIndicatorState())
    val adIndicatorState: State<AdIndicatorState>
        get() = mutableAdIndicatorState

    /**
     * This SharedFlow has no replay. An action emitted while nobody collects is dropped, and while
     * there are collectors, emit suspends inside onAction's coroutine until they receive it.
     */
    internal val mutableEvents = MutableSharedFlow<EventAction>()
    val events: SharedFlow<EventAction> = mutableEvents.asSharedFlow()

    internal val mutableActionButtonsState = MutableStateFlow(ActionButtonState())
    /**
     * Collectors get a new value only when canShowActionButtons differs from the last one they
     * received. A change to another field that leaves that value the same does not reach them.
     * Each read of this getter builds a new Flow.
     */
    val actionButtonsState: Flow<ActionButtonState>
        get() = mutableActionButtonsState.distinctUntilChangedBy {
            it.canShowActionButtons
        }

    /**
     * The screen mode is applied before loading starts, so isADialog is already set when the data
     * arrives. An empty or missing mode string leaves the default state.
     */
    init {
        savedStateHandle.get<String>(SCREEN_MODE_KEY)?.let {
            if (it.isNotEmpty()) {
                onEvent(UiEvent.ScreenConfigurationChanged(EventDetailsScreenMode(it)))
            }
        }

        // Without a media id nothing loads until onResume is called.
        savedStateHandle.get<String>(MEDIA_ID_KEY)?.let { onResume(it) }
    }

    private fun isLocalGT12Enabled() = featureController.isFeatureEnabled(
        CoreFeatureSet.AdsServiceAvailability
    )

    private fun isLoginGT12Enabled() = permRepository.getIsGT12Enabled()

    /**
     * The ad indicator is active if either the login flag or the local feature flag is on.
     */
    private fun isAdsServiceActive() = isLoginGT12Enabled() || isLocalGT12Enabled()

    private fun isReplayPremiumVisible() = featureController.isFeatureEnabled(
        AppFeatureSet.ReplayPremiumUser
    )

    /**
     * Handles events synchronously on the caller's thread. Only the recording and play branches
     * start coroutines, through the helpers they call.
     */
    fun onEvent(uiEvent: UiEvent) {
        when (uiEvent) {
            is UiEvent.ArrowBackButtonVisibilityChanged -> {
                mutableDetailsPageState.value = mutableDetailsPageState.value.copy(
                    isArrowIconVisible = uiEvent.isVisible
                )
            }
            UiEvent.CloseButtonClicked,
            UiEvent.OnScreenDismissed -> {
                // Resets the page and recording states to their defaults. Ad-indicator and
                // action-button states are left as they are.
                mutableDetailsPageState.value = EventDetailsState()
                mutableRecordingUiState.value = RecordingUiState()
            }
            is UiEvent.ScreenConfigurationChanged -> {
                // Both flags come from the same comparison, so they are always equal.
                mutableDetailsPageState.value = mutableDetailsPageState.value.copy(
                    isADialog = uiEvent.screenMode == EventDetailsScreenMode.DIALOG,
                    isCloseIconVisible = uiEvent.screenMode == EventDetailsScreenMode.DIALOG
                )
            }
            is UiEvent.CreateRecordingConfirmed -> {
                val detailsPage = mutableDetailsPageState.value
                val recordingConfig = uiEvent.recordingConfig
                // The resource id depends on whether the series is recorded, through
                // extractResourceId. If it or the media's channel or id is null, the confirmation
                // is ignored and the UI gets no feedback.
                val resourceId = detailsPage
                    .extractResourceId(recordingConfig.shouldRecordSeries)
                    ?: return
                val channelId = detailsPage.playableMedia?.channelID ?: return
                val eventId = detailsPage.playableMedia?.id ?: return

                createRecording(
                    eventId = eventId,
                    resourceId = resourceId,
                    channelId = channelId,
                    recordingConfig = recordingConfig
                )
            }
            is UiEvent.DeleteRecordingConfirmed -> {
                // A delete needs a known indicator. With none loaded, the confirmation does
                // nothing.
                val recordingId = mutableRecordingUiState.value.recordingIndicator?.id ?: return
                deleteRecording(
                    recordingId = recordingId,
                    scenario = uiEvent.scenario
                )
            }
            UiEvent.PlayButtonClicked -> {
                preparePlayableMedia()
            }
        }
    }

    /**
     * Each call runs in its own coroutine, so emitting never blocks the caller.
     */
    fun onAction(eventAction: EventAction) {
        viewModelScope.launch {
            if (eventAction is EventAction.RecordingRefreshed) {
                // getRecordingIndicator launches its own coroutine, so the action is emitted right
                // away and does not wait for the new indicator.
                getRecordingIndicator(eventAction.recordingId)
                mutableEvents.emit(eventAction)
            } else {
                mutableEvents.emit(eventAction)
            }
        }
    }

    /**
     * Each call starts new collections for the details and the recording indicator.
     */
    fun onResume(eventId: String) {
        getScreenData(eventId)
    }

    /**
     * Both loads run as separate coroutines, and their results can arrive in either order.
     */
    private fun getScreenData(eventId: String) {
        fetchEventDetails(eventId)
        // If the id contains NO_EPG or NO_SHOW, no indicator is requested. The record button is
        // marked ready and recording cannot enable play, so the action buttons are not held up.
        if (eventCanBeRecorded(eventId)) {
            getRecordingIndicator(eventId)
        } else {
            mutableActionButtonsState.value = mutableActionButtonsState.value.copy(
                recordButtonIsReady = true,
                recordingAllowsPlay = false
            )
        }
    }

    /**
     * Collects until the interactor's flow completes. Every emission first updates the loading
     * flags, then is handled by its type.
     */
    private fun fetchEventDetails(eventId: String) {
        viewModelScope.launch {
            eventDetailsInteractor.fetchEventDetails(eventId)
                .onEach { resource ->
                    onLoadingState(resource is Resource.Loading)

                    when (resource) {
                        is Resource.Error -> {
                            handleFailure(resource.failure)
                        }
                        is Resource.Loading -> Unit
                        is Resource.Success -> {
                            val detailContent = resource.data.toUiModel()
                            updateStates(detailContent)
                            onAction(EventAction.ContentRefreshed)
                            // Example: a past event with replay allowed gives true, a future event
                            // that is not live gives false, and a live event gives true whatever
                            // the replay flag is.
                            mutableActionButtonsState.value = mutableActionButtonsState.value.copy(
                                playButtonIsReady = true,
                                eventAllowsPlay = (
                                    detailContent.isInTheFuture.not() && detailContent.isReplayAllowed) ||
                                    detailContent.isLive
                            )
                        }
                    }
                }.collect()
        }
    }

    @VisibleForTesting
    internal fun getRecordingIndicator(eventId: String) {
        // Loading emissions are ignored here, so the page spinner reflects only the details load.
        viewModelScope.launch {
            getRecordingIndicatorInteractor.getIndicator(eventId).onEach { resource ->
                when (resource) {
                    is Resource.Error -> {
                        handleFailure(resource.failure)
                    }
                    is Resource.Loading -> {
                        // no loading state for the recording indicator
                    }
                    is Resource.Success -> {
                        updateRecordingUi(resource.data)
                        // This is read after updateRecordingUi has run, so it reflects the new
                        // button state. Only Recorded, whether series or single, allows play
                        // through the recording.
                        mutableActionButtonsState.value = mutableActionButtonsState.value.copy(
                            recordButtonIsReady = true,
                            recordingAllowsPlay = mutableRecordingUiState.value.recordingButtonState is
                                RecordingButtonState.Recorded
                        )
                    }
                }
            }.collect()
        }
    }

    private fun createRecording(
        eventId: String,
        resourceId: String,
        channelId: String,
        recordingConfig: RecordingConfig
    ) {
        // The button shows Loading while the request runs. On Error it falls back to Idle before
        // the failure is handled.
        viewModelScope.launch {
            createRecordingInteractor
                .createRecording(
                    RecordingSetup(
                        shouldRecordSeries = recordingConfig.shouldRecordSeries,
                        resourceId = resourceId,
                        channelId = channelId,
                        prePaddingInMinutes = recordingConfig.prePaddingValue,
                        postPaddingInMinutes = recordingConfig.postPaddingValue,
                        isPrivate = recordingConfig.isPrivateRecording
                    )
                ).onEach { resource ->
                    when (resource) {
                        is Resource.Error -> {
                            mutableRecordingUiState.value = mutableRecordingUiState.value.copy(
                                recordingButtonState = RecordingButtonState.Idle
                            )
                            handleFailure(resource.failure)
                        }
                        is Resource.Loading -> {
                            mutableRecordingUiState.value = mutableRecordingUiState.value.copy(
                                recordingButtonState = RecordingButtonState.Loading
                            )
                        }
                        is Resource.Success -> {
                            // Sets Planned at once on success. The RecordingRefreshed action that
                            // follows reloads the indicator using the event id, and that result
                            // replaces this state through updateRecordingUi.
                            mutableRecordingUiState.value = mutableRecordingUiState.value.copy(
                                recordingButtonState = RecordingButtonState.Planned(
                                    isSeries = recordingConfig.shouldRecordSeries
                                )
                            )
                            onAction(EventAction.RecordingRefreshed(eventId))
                        }
                    }
                }.collect()
        }
    }

    private fun deleteRecording(
        recordingId: String,
        scenario: DeleteScenario
    ) {
        viewModelScope.launch {
            // Whole-series deletion is requested only for DeleteScenario.Series. Any other
            // scenario deletes just this recording.
            deleteRecordingInteractor
                .deleteRecording(
                    recordingId = recordingId,
                    shouldDeleteSeries = scenario is DeleteScenario.Series
                )
                .onEach { resource ->
                    when (resource) {
                        is Resource.Error -> {
                            mutableRecordingUiState.value = mutableRecordingUiState.value.copy(
                                recordingButtonState = RecordingButtonState.Idle
                            )
                            handleFailure(resource.failure)
                        }
                        is Resource.Loading -> {
                            mutableRecordingUiState.value = mutableRecordingUiState.value.copy(
                                recordingButtonState = RecordingButtonState.Loading
                            )
                        }
                        is Resource.Success -> {
                            // On success the button stays Loading until the reloaded indicator
                            // replaces it. A null result makes requireNotNull throw inside this
                            // coroutine, and no refresh follows.
                            onAction(EventAction.RecordingRefreshed(requireNotNull(resource.data)))
                        }
                    }
                }.collect()
        }
    }

    /**
     * A null indicator becomes Idle. The status indicator is hidden only for a status equal to
     * NoStatus.
     */
    internal fun updateRecordingUi(recordingStatus: ContentRecordingStatus) {
        val hasRecordingStatus =
            recordingStatus != ContentRecordingStatus.NoStatus
        val recordingIndicator =
            recordingStatus.recordingIndicator?.toUiModel()

        // The indicator is converted once, and both the button state and the stored indicator come
        // from that one value, so they stay consistent.
        mutableRecordingUiState.value =
            mutableRecordingUiState.value.copy(
                recordingButtonState = recordingIndicator.extractButtonState(),
                recordingIndicator = recordingIndicator,
                isRecordingStatusIndicatorVisible = hasRecordingStatus
            )
    }

    /**
     * isPlayButtonVisible is always the inverse of isLoading at this point.
     */
    internal fun onLoadingState(isLoading: Boolean) {
        mutableDetailsPageState.value =
            mutableDetailsPageState.value.copy(
                isLoading = isLoading,
                isPlayButtonVisible = !isLoading
            )
    }

    /**
     * Maps a loaded event onto the page, ad and recording states. isPlayButtonVisible here
     * replaces the value onLoadingState set just before, so a future event hides the play button
     * even after loading ends.
     */
    internal fun updateStates(newDetailsState: EventDetailUi) {
        val currentState =
            mutableDetailsPageState.value

        // Each is*Visible flag treats a null string and an empty string alike as absent.
        mutableDetailsPageState.value = currentState.copy(
            isPlayButtonVisible = !newDetailsState.isInTheFuture,
            title = newDetailsState.title,
            subtitle = newDetailsState.subtitle,
            channelName = newDetailsState.channelName,
            channelLogoUrl = newDetailsState.channelLogoUrl,
            posterUrl = newDetailsState.posterUrl,
            posterFallbackDrawable = newDetailsState.posterFallbackDrawable,
            eventDate = newDetailsState.eventDate,
            eventTimeInterval = newDetailsState.eventTimeRange,
            eventDuration = newDetailsState.eventDuration,
            isMoreEpisodesButtonVisible = newDetailsState.isSeriesEvent,
            synopsis = newDetailsState.synopsis,
            eventProductionYear = newDetailsState.eventProductionYear,
            isProductionYearVisible = newDetailsState.eventProductionYear
                .isNullOrEmpty().not(),
            eventLanguage = newDetailsState.eventLanguage,
            isLanguageVisible = newDetailsState.eventLanguage.isNullOrEmpty().not(),
            productionCountry = newDetailsState.productionCountry,
            isProductionCountryVisible = newDetailsState.productionCountry.isNullOrEmpty().not(),
            ageRestriction = newDetailsState.ageRestriction,
            isAgeRestrictionVisible = newDetailsState.ageRestriction.isNullOrEmpty().not(),
            genresTags = newDetailsState.genres,
            isGenresTagsVisible = newDetailsState.genres.isNotEmpty(),
            crew = newDetailsState.crews,
            isCastAndCrewVisible = newDetailsState.crews.isNotEmpty(),
            playableMedia = newDetailsState.playableMedia,
            isRelatedEventsVisible = newDetailsState.recommendations.isNotEmpty(),
            relatedEvents = newDetailsState.recommendations,
            seriesRecordingId = newDetailsState.seriesRecordingId
        )

        // Example: on a GT12 channel, with a customer not allowed to skip and the premium feature
        // off, isReplayPremium is false, isIndicatorVisible is true and the non-premium text is
        // chosen. If either premium condition holds, the indicator is hidden and the premium text
        // is used.
        if (isAdsServiceActive()) {
            mutableAdIndicatorState.value = mutableAdIndicatorState.value.copy(
                isGT12Channel = newDetailsState.isGT12Channel,
                isReplayPremium = newDetailsState.isCustomerAllowToSkip ||
                    isReplayPremiumVisible(),
                isIndicatorVisible = newDetailsState.isGT12Channel &&
                    newDetailsState.isCustomerAllowToSkip.not() &&
                    isReplayPremiumVisible().not(),
                alternativeAdText = extractAlternativeAdText(newDetailsState)
            )
        }

        // Series recording is offered only when the media has a series collection id.
        mutableRecordingUiState.value = mutableRecordingUiState.value.copy(
            isSeriesPossible = newDetailsState.playableMedia.seriesCollectionId != null,
            isRecordingButtonVisible = newDetailsState.isRecordingAllowed
        )
    }

    /**
     * Returns a string resource id, or null for a channel that is not GT12. That case is checked
     * first, so premium status matters only on GT12 channels.
     */
    private fun extractAlternativeAdText(eventDetailUi: EventDetailUi) =
        when {
            eventDetailUi.isGT12Channel.not() -> null
            eventDetailUi.isCustomerAllowToSkip || isReplayPremiumVisible() ->
                R.string.feature_details_alternativeAdIndicatorTitleForPremium
            else -> R.string.feature_details_alternativeAdIndicatorTitleForNonPremium
        }

    /**
     * Reads the current state, so after a close or dismiss reset it returns the EventDetailsState
     * default rather than the mode set at start.
     */
    fun isADialog(): Boolean = mutableDetailsPageState.value.isADialog

    companion object {
        /**
         * Saved-state keys read in init. Whoever opens the screen must put its arguments under
         * these names.
         */
        const val MEDIA_ID_KEY = "MEDIA_ID_KEY"
        const val SCREEN_MODE_KEY = "SCREEN_MODE_KEY"

        /**
         * Substrings that mark an event id as not recordable in eventCanBeRecorded.
         */
        private const val NO_EPG = "NoEPG"
        private const val NO_SHOW = "NoShow"
    }

    /**
     * A null indicator or a null state gives Idle, as do NOT_RECORDED and FAILED. The Boolean
     * passed to Planned and Recorded is true for the series states.
     */
    private fun RecordingIndicatorUi?.extractButtonState() = when (this?.state) {
        RecordingsIndicatorHelper.RecordingState.NOT_RECORDED,
        RecordingsIndicatorHelper.RecordingState.FAILED,
        null -> RecordingButtonState.Idle
        RecordingsIndicatorHelper.RecordingState.SERIES_PLANNED -> RecordingButtonState.Planned(true)
        RecordingsIndicatorHelper.RecordingState.SINGLE_PLANNED -> RecordingButtonState.Planned(false)
        RecordingsIndicatorHelper.RecordingState.SERIES_COMPLETED -> RecordingButtonState.Recorded(
            true
        )
        RecordingsIndicatorHelper.RecordingState.SINGLE_COMPLETED -> RecordingButtonState.Recorded(
            false
        )
    }

    /**
     * With no playable media nothing is emitted, so pressing play before the details load does
     * nothing.
     */
    private fun preparePlayableMedia() {
        val playableMedia = mergeMediaWithRecordingOrNull() ?: return

        onAction(EventAction.ReadyToPlay(playableMedia))
    }

    private fun mergeMediaWithRecordingOrNull(): MediaDto? {
        val playableMedia = mutableDetailsPageState.value.playableMedia ?: return null
        // Without a recording indicator, the media is played as it is.
        val recordingIndicatorUi = mutableRecordingUiState.value.recordingIndicator ?: return playableMedia

        // The Recording is built from the indicator's id, content id, child flag and creation
        // date, and it is attached to a copy so the media held in the page state is left
        // unchanged.
        val recordingDto = Recording(recordingIndicatorUi.id).apply {
            contentId = recordingIndicatorUi.contentId
            isChildRecording = recordingIndicatorUi.isChildRecording
            creationDate = recordingIndicatorUi.creationDate
        }

        return playableMedia.copy(
            recording = recordingDto
        )
    }

    /**
     * Example: an id containing either marker anywhere, at any position, returns false. Matching
     * is case-sensitive because contains is called without ignoreCase.
     */
    private fun eventCanBeRecorded(eventId: String): Boolean =
        with(eventId) {
            contains(NO_EPG).not() && contains(NO_SHOW).not()
        }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<EventDetailsViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): EventDetailsViewModel
    }
}
