/*
 * Serves recordings (singles, series, the children of one series, and planned recordings) as flows
 * that show the local database first and then refresh it from the network. Each load flow emits
 * Loading, then the cached rows if there are any, then runs a refresh helper that fetches from
 * RecordingsRepository and writes to RecordingDao, and finally re-emits the DAO's live query. Each
 * reload flow only runs the same refresh, so anyone collecting a load flow sees the new rows
 * through the database. Repository failures arrive as BaseRepository.LeftException and are turned
 * into Resource.Error.
 */
package ch.brironex.tv.domain.interactor.recordings

import ch.brironex.tv.data.database.QuicklineDataBase
import ch.brironex.tv.data.database.dao.ProfileDao
import ch.brironex.tv.data.database.dao.RecordingDao
import ch.brironex.tv.data.database.entity.ProfileEntity
import ch.brironex.tv.data.database.entity.RecordingEntity
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.repository.BaseRepository
import ch.brironex.tv.domain.repository.RecordingsRepository

import java.lang.reflect.UndeclaredThrowableException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetRecordingsInteractorImpl @Inject constructor(
    private val recordingsRepository: RecordingsRepository,
    private val quicklineDataBase: QuicklineDataBase,
) : GetRecordingsInteractor {

    /**
     * Custom getters, so every access calls quicklineDataBase.recordingDao() again instead of
     * keeping one DAO in a field.
     */
    private val recordingDao: RecordingDao
        get() = quicklineDataBase.recordingDao()

    private val profileDao: ProfileDao
        get() = quicklineDataBase.profileDao()


    /**
     * Takes only the first emission of the profiles query, a one-time snapshot. It is passed to
     * the repository as a function reference, so the repository decides when to call it.
     */
    private suspend fun getProfiles(): List<ProfileEntity> {
        return profileDao.loadProfiles().first()
    }


    /**
     * Emission order with a non-empty cache and a successful refresh: Loading, Success(cached),
     * then Success for every later database change. With an empty cache the first Success waits
     * until the refresh has written rows.
     */
    override fun loadSingles(): Flow<Resource<List<SingleRecording>>> {
        return flow {
            emit(Resource.Loading())
            val currentSingles = loadSingleRecordings(false).first()
            // An empty cache emits nothing here, so the collector stays in Loading instead of
            // showing an empty list before the network answers.
            if (currentSingles.isNotEmpty()) {
                emit(Resource.Success(currentSingles))
            }
            // On failure the flow emits Error and ends. A cached Success emitted earlier stays the
            // last data the collector received.
            try {
                refreshSingles()
            } catch (e: BaseRepository.LeftException) {
                emit(Resource.Error(e.failure))
                return@flow
            } catch (_: UndeclaredThrowableException) {
                emit(Resource.Error(Failure.ServerError("Something went wrong")))
                return@flow
            }
            try {
                // emitAll keeps collecting the DAO query, so this flow does not complete on its
                // own. distinctUntilChanged below drops a Success that equals the one before it,
                // for example when the refreshed rows match the cache.
                emitAll(loadSingleRecordings(false).map { Resource.Success(it) })
            } catch (e: BaseRepository.LeftException) {
                emit(Resource.Error(e.failure))
            } catch (_: UndeclaredThrowableException) {
                emit(Resource.Error(Failure.ServerError("Something went wrong")))
            }
        }.distinctUntilChanged()
            .flowOn(Dispatchers.IO)
    }

    /**
     * The whole list is converted to entities with isPlanned = false before any database write. A
     * repository exception therefore leaves the stored singles untouched.
     */
    private suspend fun refreshSingles() {
        recordingsRepository.getAllRecordings(::getProfiles, RecordingsRepository.RecordingsType.Single)
            .map { it.toSingleRecording() }
            .map { it.toEntity(isPlanned = false) }
            .also { singles ->
                recordingDao.replaceSingleRecordings(singles)
            }
    }

    /**
     * Only LeftException becomes Resource.Error here; any other exception, including
     * UndeclaredThrowableException, reaches the collector.
     */
    override fun reloadSingles(): Flow<Resource<Boolean>> {
        return flow {
            try {
                refreshSingles()
                emit(Resource.Success(true))
            } catch (e: BaseRepository.LeftException) {
                emit(Resource.Error(e.failure))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The planned flag selects the stored set, so unplanned and planned singles come from the same
     * table without mixing.
     */
    private fun loadSingleRecordings(planned: Boolean): Flow<List<SingleRecording>> {
        return recordingDao.loadSingle(planned).mapToSingleRecordings()
    }


    /**
     * Follows the same cache-then-refresh-then-observe sequence as loadSingles, but for series
     * entities.
     */
    override fun loadSeries(): Flow<Resource<List<SeriesRecording>>> {
        return flow {
            emit(Resource.Loading())
            val currentSeries = loadSeriesRecordings(false).first()
            if (currentSeries.isNotEmpty()) {
                emit(Resource.Success(currentSeries))
            }
            try {
                refreshSeries()
            } catch (e: BaseRepository.LeftException) {
                emit(Resource.Error(e.failure))
                return@flow
            } catch (_: UndeclaredThrowableException) {
                emit(Resource.Error(Failure.ServerError("Something went wrong")))
                return@flow
            }
            try {
                emitAll(loadSeriesRecordings(false).map { Resource.Success(it) })
            } catch (e: BaseRepository.LeftException) {
                emit(Resource.Error(e.failure))
            } catch (_: UndeclaredThrowableException) {
                emit(Resource.Error(Failure.ServerError("Something went wrong")))
            }
        }.distinctUntilChanged()
            .flowOn(Dispatchers.IO)
    }


    override fun reloadSeries(): Flow<Resource<Boolean>> {
        return flow {
            try {
                refreshSeries()
                emit(Resource.Success(true))
            } catch (e: BaseRepository.LeftException) {
                emit(Resource.Error(e.failure))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The series entities are stored with the flag false, which keeps them apart from the planned
     * series written by refreshPlanned.
     */
    private suspend fun refreshSeries() {
        recordingsRepository.getAllRecordings(::getProfiles, RecordingsRepository.RecordingsType.Series)
            .map { it.toSeriesRecording() }
            .map { it.toEntity(false) }
            .also { series ->
                recordingDao.replaceSeriesRecordings(series)
            }
    }


    private fun loadSeriesRecordings(planned: Boolean): Flow<List<SeriesRecording>> {
        return recordingDao.loadSeries(planned)
            .map { entities -> entities.map { it.toData() } }
    }


    /**
     * The cache read, the refresh and the live query all use the same seriesId and isPlanned, so
     * each pair has its own result list.
     */
    override fun loadChildren(seriesId: String, isPlanned: Boolean): Flow<Resource<List<SingleRecording>>> {
        return flow {
            emit(Resource.Loading())
            val currentChildren = loadChildRecordings(seriesId, isPlanned).first()
            if (currentChildren.isNotEmpty()) {
                emit(Resource.Success(currentChildren))
            }
            try {
                refreshChildren(seriesId, isPlanned)
            } catch (e: BaseRepository.LeftException) {
                emit(Resource.Error(e.failure))
                return@flow
            } catch (_: UndeclaredThrowableException) {
                emit(Resource.Error(Failure.ServerError("Something went wrong")))
                return@flow
            }
            try {
                emitAll(loadChildRecordings(seriesId, isPlanned).map { Resource.Success(it) })
            } catch (e: BaseRepository.LeftException) {
                emit(Resource.Error(e.failure))
            } catch (_: UndeclaredThrowableException) {
                emit(Resource.Error(Failure.ServerError("Something went wrong")))
            }
        }.distinctUntilChanged()
            .flowOn(Dispatchers.IO)
    }

    override fun reloadChildren(seriesId: String, isPlanned: Boolean): Flow<Resource<Boolean>> {
        return flow {
            try {
                refreshChildren(seriesId, isPlanned)
                emit(Resource.Success(true))
            } catch (e: BaseRepository.LeftException) {
                emit(Resource.Error(e.failure))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The flag picks the remote type and the stored flag together. For example, isPlanned = true
     * fetches PlannedChild and stamps the entities planned. The replacement is limited to that
     * seriesId and flag, so other series keep their children.
     */
    private suspend fun refreshChildren(seriesId: String, isPlanned: Boolean) {
        recordingsRepository.getAllRecordings(
            ::getProfiles,
            if (isPlanned)
                RecordingsRepository.RecordingsType.PlannedChild
            else RecordingsRepository.RecordingsType.Child,
            seriesId
        ).map { it.toSingleRecording() }
            .map { it.toEntity(isPlanned = isPlanned) }
            .also {
                recordingDao.replaceChildRecordings(seriesId, isPlanned, it)
            }
    }

    private fun loadChildRecordings(seriesId: String, isPlanned: Boolean): Flow<List<SingleRecording>> {
        // filterNotNull skips null emissions from the children query, so mapping only ever sees a
        // list.
        return recordingDao.loadChildren(seriesId, isPlanned).filterNotNull().mapToSingleRecordings()
    }


    /**
     * The result is List<Any> because planned series and planned singles share one list. It is
     * re-sorted with sortedByCreationDate on every emission.
     */
    override fun loadPlanned(): Flow<Resource<List<Any>>> {
        return flow {
            emit(Resource.Loading())
            val currentPlanned = loadPlannedRecordings().first().sortedByCreationDate()
            if (currentPlanned.isNotEmpty()) {
                emit(Resource.Success(currentPlanned))
            }
            try {
                refreshPlanned()
            } catch (e: BaseRepository.LeftException) {
                emit(Resource.Error(e.failure))
                return@flow
            } catch (_: UndeclaredThrowableException) {
                emit(Resource.Error(Failure.ServerError("Something went wrong")))
                return@flow
            }
            try {
                emitAll(
                    loadPlannedRecordings().map { Resource.Success(it.sortedByCreationDate()) }
                )
            } catch (e: BaseRepository.LeftException) {
                emit(Resource.Error(e.failure))
            } catch (_: UndeclaredThrowableException) {
                emit(Resource.Error(Failure.ServerError("Something went wrong")))
            }
        }.distinctUntilChanged()
            .flowOn(Dispatchers.IO)
    }

    override fun reloadPlanned(): Flow<Resource<Boolean>> {
        return flow {
            try {
                refreshPlanned()
                emit(Resource.Success(true))
            } catch (e: BaseRepository.LeftException) {
                emit(Resource.Error(e.failure))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * toPlannedRecordings splits one repository result into a pair of series and singles. Both are
     * converted with the planned flag set and written in one replacePlannedRecordings call.
     */
    private suspend fun refreshPlanned() {
        recordingsRepository.getAllRecordings(::getProfiles, RecordingsRepository.RecordingsType.Planned)
            .toPlannedRecordings()
            .let { (series, single) ->
                series.map { it.toEntity(true) } to single.map { it.toEntity(isPlanned = true) }
            }
            .also { (series, single) ->
                recordingDao.replacePlannedRecordings(series, single)
            }
    }

    /**
     * combine emits only after both queries have emitted once, then again whenever either one
     * changes. Series come before singles until the caller sorts the list.
     */
    private fun loadPlannedRecordings(): Flow<List<Any>> {
        return combine(
            loadSeriesRecordings(true),
            loadSingleRecordings(true)
        ) { series, singles -> series + singles }
    }

    /**
     * A one-time read with no refresh: if no stored series matches, the flow emits only Loading
     * and then completes.
     */
    override fun getSeries(seriesId: String, isPlanned: Boolean): Flow<Resource<SeriesRecording>> {
        return flow {
            emit(Resource.Loading())
            try {
                val series = recordingDao.getSeriesData(seriesId, isPlanned)
                    .map { it?.toData() }
                    .first()
                if (series != null) emit(Resource.Success(series))
            } catch (e: BaseRepository.LeftException) {
                emit(Resource.Error(e.failure))
            }
        }.distinctUntilChanged()
            .flowOn(Dispatchers.IO)
    }

    /**
     * Converts each emitted list of entities with toSingleData. Shared by the singles and children
     * queries.
     */
    private fun Flow<List<RecordingEntity>>.mapToSingleRecordings(): Flow<List<SingleRecording>> {
        return map { entities -> entities.map { it.toSingleData() } }
    }
}
