/*
 * Creates a single or series recording on the server and reports progress as a cold Flow of
 * Resource values. createRecording chooses the branch from RecordingSetup. Each branch emits
 * Loading and calls the repository. If requested, it then marks the recording private, caches it
 * through the recording DAO and emits Success. Repository LeftException and
 * UndeclaredThrowableException become Error; any other exception reaches the collector. Each flow
 * runs on Dispatchers.IO.
 */
package ch.brironex.tv.domain.interactor.recordings

import ch.brironex.tv.data.database.QuicklineDataBase
import ch.brironex.tv.data.database.dao.RecordingDao
import ch.brironex.tv.data.traxis.model.Recording
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.repository.BaseRepository
import ch.brironex.tv.domain.repository.RecordingsRepository
import java.lang.reflect.UndeclaredThrowableException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CreateRecordingInteractor @Inject constructor(
    private val recordingsRepository: RecordingsRepository, private val quicklineDataBase: QuicklineDataBase
) {
    /**
     * A getter, so recordingDao() is fetched from the database on every access rather than held.
     */
    private val recordingDao: RecordingDao get() = quicklineDataBase.recordingDao()
    fun createRecording(recordingSetup: RecordingSetup): Flow<Resource<Recording>> {
        // Padding minutes are passed as strings, for example prePaddingInMinutes 5 becomes "5";
        // only the series path uses channelId, as the seed channel.
        return if (recordingSetup.shouldRecordSeries) {
            createSeries(
                recordingSetup.resourceId,
                recordingSetup.channelId,
                recordingSetup.prePaddingInMinutes.toString(),
                recordingSetup.postPaddingInMinutes.toString(),
                recordingSetup.isPrivate
            )
        } else {
            createSingle(
                recordingSetup.resourceId,
                recordingSetup.prePaddingInMinutes.toString(),
                recordingSetup.postPaddingInMinutes.toString(),
                recordingSetup.isPrivate
            )
        }
    }


    /**
     * flowOn moves the repository and DAO calls onto Dispatchers.IO, while the collector keeps its
     * own context.
     */
    fun createSingle(
        mediaId: String,
        guardTimeStart: String,
        guardTimeEnd: String,
        isPrivate: Boolean,
    ): Flow<Resource<Recording>> = flow {
        emit(Resource.Loading())
        try {
            val recording = recordingsRepository.createRecording(mediaId, guardTimeStart, guardTimeEnd)
            if (isPrivate) {
                // Marking private needs the id the server returned, so it can only follow
                // creation.
                recordingsRepository.makeRecordingPrivate(recording.id!!)
            }
            // The flag is set locally so the cached entity and the emitted recording carry the
            // requested privacy.
            recording.isPrivate = isPrivate
            // The recording is stored before Success is emitted.
            recordingDao.storeSingle(recording.toSingleRecording().toEntity(true))

            emit(Resource.Success(recording))
        } catch (e: BaseRepository.LeftException) {
            // The repository's Failure is passed through unchanged.
            emit(Resource.Error(e.failure))
        } catch (e: UndeclaredThrowableException) {
            // This carries no server detail, so a generic ServerError is used.
            emit(Resource.Error(Failure.ServerError("Something went wrong")))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Same sequence as createSingle, but it creates a series from the seed channel and caches it
     * with storeSeries.
     */
    fun createSeries(
        mediaId: String,
        seedChannelId: String,
        guardTimeStart: String,
        guardTimeEnd: String,
        isPrivate: Boolean,
    ): Flow<Resource<Recording>> = flow {
        emit(Resource.Loading())
        try {
            val recording =
                recordingsRepository.createSeriesRecording(mediaId, seedChannelId, guardTimeStart, guardTimeEnd)
            if (isPrivate) {
                recordingsRepository.makeRecordingPrivate(recording.id!!)
            }
            recording.isPrivate = isPrivate
            recordingDao.storeSeries(recording.toSeriesRecording().toEntity(true))
            emit(Resource.Success(recording))
        } catch (e: BaseRepository.LeftException) {
            emit(Resource.Error(e.failure))
        } catch (e: UndeclaredThrowableException) {
            emit(Resource.Error(Failure.ServerError("Something went wrong")))
        }
    }.flowOn(Dispatchers.IO)
}
