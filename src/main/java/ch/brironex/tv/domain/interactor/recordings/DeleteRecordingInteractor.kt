package ch.brironex.tv.domain.interactor.recordings

import ch.brironex.tv.data.database.QuicklineDataBase
import ch.brironex.tv.data.database.dao.RecordingDao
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

/**
 * Interactor to delete recording/recordings (single or series)
 */
class DeleteRecordingInteractor @Inject constructor(
        private val recordingsRepository: RecordingsRepository,
        private val quicklineDataBase: QuicklineDataBase
) {
    /**
     * A getter rather than a stored value, so each access asks quicklineDataBase for the DAO
     * again.
     */
    private val recordingDao: RecordingDao
        get() = quicklineDataBase.recordingDao()

    /**
     * Delete recording
     * @param recordingId id of the recording
     * @param shouldDeleteSeries cancel the whole series instead of deleting the single recording
     */
    fun deleteRecording(recordingId: String, shouldDeleteSeries: Boolean): Flow<Resource<String>> =
            if (shouldDeleteSeries) cancelSeries(recordingId) else deleteSingle(recordingId)

    /**
     * Delete single recording by id
     * @param recordingId id of the recording
     */
    fun deleteSingle(recordingId: String): Flow<Resource<String>> = flow {
        // Loading is always emitted before any work, so a collector sees it before Success or
        // Error.
        emit(Resource.Loading<String>())
        try {
            // The server call comes first: if it throws, the local row is left in place and only
            // the Error is emitted.
            recordingsRepository.deleteRecording(recordingId)
            recordingDao.deleteSingle(recordingId)
            emit(Resource.Success(recordingId))
        } catch (e: BaseRepository.LeftException) {
            emit(Resource.Error<String>(e.failure))
        } catch (e: UndeclaredThrowableException) {
            // failure wrapped by a proxy
            emit(Resource.Error<String>(Failure.ServerError("Something went wrong")))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Delete recording series by parent recording id
     * @param recordingId id of the recording
     */
    fun deleteSeries(recordingId: String): Flow<Resource<String>> = flow {
        emit(Resource.Loading<String>())
        try {
            // The whole series is addressed through its parent id, which is also what Success
            // returns, not the id passed in.
            val parentId = recordingsRepository.getRecordingParentId(recordingId)
            recordingsRepository.deleteRecording(parentId)
            // The series row and its child rows are removed in two separate calls; a failure
            // between them leaves the child rows behind.
            recordingDao.deleteSeries(parentId)
            recordingDao.deleteChildRecordings(parentId)
            emit(Resource.Success(parentId))
        } catch (e: BaseRepository.LeftException) {
            emit(Resource.Error<String>(e.failure))
        } catch (e: UndeclaredThrowableException) {
            // failure wrapped by a proxy
            emit(Resource.Error<String>(Failure.ServerError("Something went wrong")))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Cancel scheduled episode recording by id
     * @param recordingId id of the recording
     */
    fun cancelEpisodeRecording(recordingId: String): Flow<Resource<String>> = flow {
        emit(Resource.Loading<String>())
        try {
            recordingsRepository.cancelRecording(recordingId)
            recordingDao.deleteSingle(recordingId)
            emit(Resource.Success(recordingId))
        } catch (e: BaseRepository.LeftException) {
            emit(Resource.Error<String>(e.failure))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Cancel recording / series of recordings
     * @param recordingId id of the recording
     */
    fun cancelRecording(recordingId: String): Flow<Resource<String>> = flow {
        emit(Resource.Loading<String>())
        try {
            val parentId = recordingsRepository.getRecordingParentId(recordingId)
            recordingsRepository.cancelRecording(parentId)
            recordingDao.deleteSeries(parentId, true)
            recordingDao.deleteChildRecordings(parentId, true)
            emit(Resource.Success(parentId))
        } catch (e: BaseRepository.LeftException) {
            emit(Resource.Error<String>(e.failure))
        } catch (e: UndeclaredThrowableException) {
            // failure wrapped by a proxy
            emit(Resource.Error<String>(Failure.ServerError("Something went wrong")))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Clear the local recording database
     */
    fun resetStorage(): Flow<Resource<Unit>> = flow {
        emit(Resource.Loading<Unit>())
        try {
            // Local storage only; nothing is sent to the repository.
            recordingDao.deleteAll()
            emit(Resource.Success(Unit))
        } catch (e: BaseRepository.LeftException) {
            emit(Resource.Error<Unit>(e.failure))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Delete several single recordings
     * @param recordings ids of the recordings to delete
     */
    fun deleteSingles(recordings: List<String>): Flow<Resource<Unit>> = flow {
        emit(Resource.Loading<Unit>())
        try {
            // Processed in order and stopped at the first LeftException, so earlier ids stay
            // deleted while later ones are untouched. An empty list emits Success straight away.
            recordings.forEach { recordingId ->
                recordingsRepository.deleteRecording(recordingId)
                recordingDao.deleteSingle(recordingId)
            }
            emit(Resource.Success(Unit))
        } catch (e: BaseRepository.LeftException) {
            emit(Resource.Error<Unit>(e.failure))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Delete several recording series
     * @param recordings ids of the recordings whose series are deleted
     */
    fun deleteSeries(recordings: List<String>): Flow<Resource<Unit>> = flow {
        emit(Resource.Loading<Unit>())
        try {
            recordings.forEach { recordingId ->
                val parentId = recordingsRepository.getRecordingParentId(recordingId)
                recordingsRepository.deleteRecording(parentId)
                recordingDao.deleteSeries(parentId)
                recordingDao.deleteChildRecordings(parentId)
            }
            emit(Resource.Success(Unit))
        } catch (e: BaseRepository.LeftException) {
            emit(Resource.Error<Unit>(e.failure))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Cancel several recording series
     * @param recordings ids of the recordings whose series are cancelled
     */
    fun cancelSeries(recordings: List<String>): Flow<Resource<String>> = flow {
        emit(Resource.Loading<String>())
        try {
            recordings.forEach { recordingId ->
                val parentId = recordingsRepository.getRecordingParentId(recordingId)
                recordingsRepository.cancelRecording(parentId)
                recordingDao.deleteSeries(parentId, true)
                recordingDao.deleteChildRecordings(parentId, true)
                // Emitted once per series, so a collector can receive several Success values
                // before a later failure emits an Error.
                emit(Resource.Success(parentId))
            }
        } catch (e: BaseRepository.LeftException) {
            emit(Resource.Error<String>(e.failure))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Cancel scheduled recording series by parent recording id
     * @param recordingId id of the recording
     */
    fun cancelSeries(recordingId: String): Flow<Resource<String>> = flow {
        emit(Resource.Loading<String>())
        try {
            val parentId = recordingsRepository.getRecordingParentId(recordingId)
            recordingsRepository.cancelRecording(parentId)
            recordingDao.deleteSeries(parentId, true)
            recordingDao.deleteChildRecordings(parentId, true)
            emit(Resource.Success(parentId))
        } catch (e: BaseRepository.LeftException) {
            emit(Resource.Error<String>(e.failure))
        }
    }.flowOn(Dispatchers.IO)
}
