/*
 * Collects the options for a new recording (series or single, guard times before and after,
 * private flag) and submits them through CreateRecordingInteractor. The media metadata lives in
 * the SavedStateHandle, so it survives process recreation, while the other options live in
 * MutableLiveData. Callers must set mediaMetadata and seriesRecording before calling
 * startRecording. That call picks the single or series request, then collects its Resource stream:
 * isWaitingResponse tracks loading, errors go to handleFailure, and success publishes
 * createRecordingEvent and mediaId. Guard times only move along the ladder 0, 2, 5, 10, 15, 60
 * minutes.
 */
package ch.brironex.tv.features.traxis.viewmodel.recordings

import android.os.Parcel
import android.os.Parcelable

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import ch.brironex.tv.data.traxis.model.Media
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.di.viewmodel.AssistedSavedStateViewModelFactory
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.recordings.CreateRecordingInteractor
import ch.brironex.tv.livedata.Event
import ch.brironex.tv.presentation.platform.BaseViewModel

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.launch

class RecordingCreationViewModel @AssistedInject constructor(
    private val createRecordingInteractor: CreateRecordingInteractor,
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Parcelable snapshot of the media fields needed to build a request, kept in the saved state.
     */
    data class MediaMetadata(
        val id: String?,
        val seriesCollectionId: String?,
        val channelId: String?,
        val seasonNumber: Int,
        val episodeNumber: Int,
        val name: String?
    ) : Parcelable {

        /**
         * Fields are written in this order and createFromParcel reads them in the same order, so
         * adding or reordering a field means changing both places.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(seriesCollectionId)
            parcel.writeString(channelId)
            parcel.writeInt(seasonNumber)
            parcel.writeInt(episodeNumber)
            parcel.writeString(name)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<MediaMetadata> {
            override fun createFromParcel(parcel: Parcel) = MediaMetadata(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<MediaMetadata>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MediaMetadata> = Creator()

            /**
             * When the media has no channel, channelId is null, and startRecording will then
             * reject it.
             */
            operator fun invoke(media: Media): MediaMetadata {
                return media.run {
                    MediaMetadata(
                        id = id,
                        seriesCollectionId = seriesCollectionId,
                        channelId = channel?.id,
                        seasonNumber = seasonNumber,
                        episodeNumber = episodeNumber,
                        name = name
                    )
                }
            }

            /**
             * Missing season or episode numbers become 0, because the metadata stores them as
             * non-null Ints.
             */
            operator fun invoke(media: MediaDto): MediaMetadata {
                return media.run {
                    MediaMetadata(
                        id = mediaId.id,
                        seriesCollectionId = seriesCollectionId,
                        channelId = channel?.id,
                        seasonNumber = seasonNumber ?: 0,
                        episodeNumber = episodeNumber ?: 0,
                        name = name
                    )
                }
            }
        }
    }

    /**
     * The setter also fills the backing field, but the getter always reads the saved state, so the
     * value comes back after process recreation. Assigning null clears it.
     */
    var mediaMetadata: MediaMetadata? = null
        set(value) {
            savedStateHandle[MEDIA_METADATA_STATE_KEY] = value
            field = value
        }
        get() = savedStateHandle[MEDIA_METADATA_STATE_KEY]

    /**
     * Has no initial value; startRecording dereferences it with !! and throws NullPointerException
     * if it was never set.
     */
    val seriesRecording = MutableLiveData<Boolean>()

    val guardTimeStartInMinutes = MutableLiveData<Int>()
    val guardTimeEndInMinutes = MutableLiveData<Int>()
    val isPrivate = MutableLiveData<Boolean>()

    /**
     * True only while the latest emitted resource is Loading; a Success or Error resets it to
     * false.
     */
    val isWaitingResponse = MutableLiveData<Boolean>()
    /**
     * Set once per successful creation; mediaId is updated right after it.
     */
    val createRecordingEvent = MutableLiveData<Event<RecordingType>>()

    val mediaId = MutableLiveData<String>()

    /**
     * Steps down the ladder: 60 to 15, 15 to 10, 10 to 5, 5 to 2, 2 to 0. Any other value,
     * including 0 or null, is left unchanged. For example, 60 minus 45 gives 15.
     */
    fun decreaseGuardTimeStart() {
        when (guardTimeStartInMinutes.value) {
            THRESHOLD_VALUE_2_MINS -> guardTimeStartInMinutes.value = guardTimeStartInMinutes.value?.minus(STEP_VALUE_2_MINS)
            THRESHOLD_VALUE_5_MINS -> guardTimeStartInMinutes.value = guardTimeStartInMinutes.value?.minus(STEP_VALUE_3_MINS)
            THRESHOLD_VALUE_10_MINS -> guardTimeStartInMinutes.value = guardTimeStartInMinutes.value?.minus(STEP_VALUE_5_MINS)
            THRESHOLD_VALUE_15_MINS -> guardTimeStartInMinutes.value = guardTimeStartInMinutes.value?.minus(STEP_VALUE_5_MINS)
            THRESHOLD_VALUE_60_MINS -> guardTimeStartInMinutes.value = guardTimeStartInMinutes.value?.minus(STEP_VALUE_45_MINS)
        }
    }

    /**
     * Steps up the ladder: 0 to 2, 2 to 5, 5 to 10, 10 to 15, 15 to 60. At 60, or at any value off
     * the ladder, nothing changes.
     */
    fun increaseGuardTimeStart() {
        when (guardTimeStartInMinutes.value) {
            THRESHOLD_VALUE_0_MINS -> guardTimeStartInMinutes.value = guardTimeStartInMinutes.value?.plus(STEP_VALUE_2_MINS)
            THRESHOLD_VALUE_2_MINS -> guardTimeStartInMinutes.value = guardTimeStartInMinutes.value?.plus(STEP_VALUE_3_MINS)
            THRESHOLD_VALUE_5_MINS -> guardTimeStartInMinutes.value = guardTimeStartInMinutes.value?.plus(STEP_VALUE_5_MINS)
            THRESHOLD_VALUE_10_MINS -> guardTimeStartInMinutes.value = guardTimeStartInMinutes.value?.plus(STEP_VALUE_5_MINS)
            THRESHOLD_VALUE_15_MINS -> guardTimeStartInMinutes.value = guardTimeStartInMinutes.value?.plus(STEP_VALUE_45_MINS)
        }
    }

    /**
     * Same ladder as increaseGuardTimeStart, applied to the end guard time.
     */
    fun increaseGuardTimeEnd() {
        when (guardTimeEndInMinutes.value) {
            THRESHOLD_VALUE_0_MINS -> guardTimeEndInMinutes.value = guardTimeEndInMinutes.value?.plus(STEP_VALUE_2_MINS)
            THRESHOLD_VALUE_2_MINS -> guardTimeEndInMinutes.value = guardTimeEndInMinutes.value?.plus(STEP_VALUE_3_MINS)
            THRESHOLD_VALUE_5_MINS -> guardTimeEndInMinutes.value = guardTimeEndInMinutes.value?.plus(STEP_VALUE_5_MINS)
            THRESHOLD_VALUE_10_MINS -> guardTimeEndInMinutes.value = guardTimeEndInMinutes.value?.plus(STEP_VALUE_5_MINS)
            THRESHOLD_VALUE_15_MINS -> guardTimeEndInMinutes.value = guardTimeEndInMinutes.value?.plus(STEP_VALUE_45_MINS)
        }
    }

    /**
     * Mirror of increaseGuardTimeEnd; 0 is the floor because no branch matches it.
     */
    fun decreaseGuardTimeEnd() {
        when (guardTimeEndInMinutes.value) {
            THRESHOLD_VALUE_2_MINS -> guardTimeEndInMinutes.value = guardTimeEndInMinutes.value?.minus(STEP_VALUE_2_MINS)
            THRESHOLD_VALUE_5_MINS -> guardTimeEndInMinutes.value = guardTimeEndInMinutes.value?.minus(STEP_VALUE_3_MINS)
            THRESHOLD_VALUE_10_MINS -> guardTimeEndInMinutes.value = guardTimeEndInMinutes.value?.minus(STEP_VALUE_5_MINS)
            THRESHOLD_VALUE_15_MINS -> guardTimeEndInMinutes.value = guardTimeEndInMinutes.value?.minus(STEP_VALUE_5_MINS)
            THRESHOLD_VALUE_60_MINS -> guardTimeEndInMinutes.value = guardTimeEndInMinutes.value?.minus(STEP_VALUE_45_MINS)
        }
    }

    /**
     * Throws if no metadata or series flag has been set, and throws IllegalStateException if the
     * media or channel id or the private flag is null, or the series id for a series recording.
     */
    fun startRecording() {
        val metadata = requireNotNull(mediaMetadata)
        val id = metadata.id
        val seriesCollectionId = metadata.seriesCollectionId
        val channelId = metadata.channelId
        val isSeries = seriesRecording.value!!
        // Sent as decimal strings, so the default 5 becomes "5".
        val guardTimeStart = guardTimeStartInMinutes.value.toString()
        val guardTimeEnd = guardTimeEndInMinutes.value.toString()
        val isPrivate = this.isPrivate.value

        // seriesCollectionId is required only for a series recording; a single recording needs
        // just the media id and the private flag.
        if (isPrivate == null || id == null || (isSeries && seriesCollectionId == null) || channelId == null) {
            throw IllegalStateException("Unhandled programming error")
        }

        if (isSeries) {
            createSeriesRecording(id, seriesCollectionId!!, channelId, guardTimeStart, guardTimeEnd, isPrivate)
        } else {
            // The media id serves both as the id reported on success and as the resource to
            // record.
            createSingleRecording(id, id, guardTimeStart, guardTimeEnd, isPrivate)
        }
    }

    /**
     * Runs after the property initializers, giving defaults of 5 minutes on each side, not
     * private, and not waiting. seriesRecording is left unset.
     */
    init {
        guardTimeStartInMinutes.value = DEFAULT_GUARD_TIME
        guardTimeEndInMinutes.value = DEFAULT_GUARD_TIME
        isPrivate.value = false
        isWaitingResponse.value = false
    }

    /**
     * Each emitted resource first updates isWaitingResponse, then success or failure is
     * dispatched. Loading and any other states fall through to the empty branch.
     */
    private fun createSingleRecording(mediaId: String, resourceId: String, guardTimeStart: String, guardTimeEnd: String, isPrivate: Boolean) {
        viewModelScope.launch {
            createRecordingInteractor.createSingle(resourceId, guardTimeStart, guardTimeEnd, isPrivate)
                .collect {
                    isWaitingResponse.value = it is Resource.Loading
                    when (it) {
                        is Resource.Error -> handleFailure(it.failure)
                        is Resource.Success -> onRecordingCreated(mediaId, RecordingType.SINGLE)
                        else -> {}
                    }
                }
        }
    }

    /**
     * The channel id is passed to the interactor as the seed channel alongside the series
     * collection id.
     */
    private fun createSeriesRecording(mediaId: String, resourceId: String, seedChannelId: String, guardTimeStart: String, guardTimeEnd: String, isPrivate: Boolean) {
        viewModelScope.launch {
            createRecordingInteractor.createSeries(resourceId, seedChannelId, guardTimeStart, guardTimeEnd, isPrivate)
                .collect {
                    isWaitingResponse.value = it is Resource.Loading
                    when (it) {
                        is Resource.Error -> handleFailure(it.failure)
                        is Resource.Success -> onRecordingCreated(mediaId, RecordingType.SERIES)
                        else -> {}
                    }
                }
        }
    }

    /**
     * LiveData setValue notifies active observers synchronously, so observers of
     * createRecordingEvent run before mediaId holds the new id.
     */
    private fun onRecordingCreated(mediaId: String, type: RecordingType) {
        createRecordingEvent.value = Event(type)
        this.mediaId.value = mediaId
    }

    enum class RecordingType {
        SINGLE, SERIES
    }

    companion object {
        /**
         * The default sits on the ladder at 5, so both increase and decrease work from the first
         * press.
         */
        private const val DEFAULT_GUARD_TIME = 5

        private const val THRESHOLD_VALUE_0_MINS = 0
        private const val THRESHOLD_VALUE_2_MINS = 2
        private const val THRESHOLD_VALUE_5_MINS = 5
        private const val THRESHOLD_VALUE_10_MINS = 10
        private const val THRESHOLD_VALUE_15_MINS = 15
        private const val THRESHOLD_VALUE_60_MINS = 60

        private const val STEP_VALUE_2_MINS = 2
        private const val STEP_VALUE_3_MINS = 3
        private const val STEP_VALUE_5_MINS = 5
        private const val STEP_VALUE_45_MINS = 45

        /**
         * Public so other code can read or write the metadata under the same saved-state key.
         */
        const val MEDIA_METADATA_STATE_KEY = "mediaMetadataStateKey"
    }

    /**
     * Dagger builds the ViewModel through this factory, injecting the interactor and taking the
     * SavedStateHandle as the assisted argument at creation time.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<RecordingCreationViewModel> {

        /**
         * Function to create an instance of [RecordingCreationViewModel].
         */
        override fun create(savedStateHandle: SavedStateHandle): RecordingCreationViewModel
    }
}
