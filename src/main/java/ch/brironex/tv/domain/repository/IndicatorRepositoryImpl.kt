/*
 * Serves one event's recording status as a flow that answers first from the local indicator table
 * and then from the recordings repository. It emits Loading, then a cached Success if a row
 * exists, then an Error for each failed remote call, and finally a Success or NoStatus, writing
 * the remote results back for later calls.
 */
package ch.brironex.tv.domain.repository

import android.util.Log

import ch.brironex.tv.data.database.QuicklineDataBase
import ch.brironex.tv.data.database.entity.RecordingIndicatorEntity
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.recordings.toRecordingIndicator
import ch.brironex.tv.domain.interactor.recordings.model.ContentRecordingStatus

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class IndicatorRepositoryImpl @Inject constructor(
    private val quicklineDataBase: QuicklineDataBase,
    private val recordingsRepository: RecordingsRepository,
    @Named("IO") private val coroutineDispatcher: CoroutineDispatcher,
) : IndicatorRepository {

    companion object {
        const val TAG = "IndicatorRepository"
    }

    /**
     * The getter asks the database for the DAO on each access instead of holding it in a field.
     */
    private val dao get() = quicklineDataBase.indicatorsDao()

    override fun getIndicatorForEvent(eventId: String): Flow<Resource<ContentRecordingStatus>> {
        Log.d(TAG, "getIndicatorForEvent[$eventId]")
        return flow {
            emit(Resource.Loading())
            // Immediate response (from local data) if available
            dao.loadIndicator(eventId).firstOrNull()?.toDomain()?.let { cached ->
                Log.d(TAG, "Returning cached for eventId=$eventId")
                emit(Resource.Success(ContentRecordingStatus.fromIndicator(cached)))
            }
            // Failures from either call are emitted only after both calls return, and a failed
            // call adds an empty map.
            val recordingsResp = recordingsRepository.getRecordingsIndicators()
            val indicatorResp = recordingsRepository.getRecordingIndicator(eventId)
            // Map addition lets entries from the single-event lookup replace bulk entries that
            // have the same key.
            val allIndicators = (if (recordingsResp.isRight) recordingsResp.right else emptyMap()) +
                    (if (indicatorResp.isRight) indicatorResp.right else emptyMap())
            if (recordingsResp.isLeft) emit(Resource.Error(recordingsResp.left))
            if (indicatorResp.isLeft) emit(Resource.Error(indicatorResp.left))
            // Refresh local data
            dao.clearIndicator(eventId)
            dao.storeIndicators(allIndicators.values.map { it.toRecordingIndicator().toEntity() })
            // Retrieve needed indicator for response
            val response = allIndicators.entries.firstOrNull { it.key in listOf(eventId.substringBeforeLast(",imi:"), eventId) }
            // The match accepts the full id or the part before its last ",imi:", so "abc,imi:7"
            // also matches the key "abc"; an id without that marker matches only itself.
            if (response != null) {
                Log.d(TAG, "found in api response")
                emit(Resource.Success(ContentRecordingStatus.fromIndicator(response.value.toRecordingIndicator())))
            } else {
                // This branch also runs when both calls fail: a placeholder row is stored and
                // NoStatus follows the errors.
                dao.storeIndicators(listOf(RecordingIndicatorEntity.createNoIndicatorEntity(eventId)))
                emit(Resource.Success(ContentRecordingStatus.NoStatus))
            }
        }.flowOn(coroutineDispatcher)
    }
}
