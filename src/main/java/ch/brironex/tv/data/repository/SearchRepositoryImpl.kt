/*
 * Keeps the current profile's recent search keywords in the database, reading the profile id from
 * PermRepository on each call and reaching the DAO through the database every time. Listing,
 * removal and oldest-entry removal report exceptions as Resource.Error; storing, counting and
 * lookup let them propagate.
 */
package ch.brironex.tv.data.repository

import ch.brironex.tv.data.database.QuicklineDataBase
import ch.brironex.tv.data.database.entity.RecentSearchEntity
import ch.brironex.tv.data.utils.TimeProvider
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.repository.PermRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime

class SearchRepositoryImpl @Inject constructor(
    private val quicklineDataBase: QuicklineDataBase,
    private val permRepository: PermRepository,
    private val timeProvider: TimeProvider
) : SearchRepository {

    /**
     * A getter, so each use asks the database for the DAO again rather than caching it.
     */
    private val recentSearchDao
        get() = quicklineDataBase.recentSearchDao()


    override suspend fun getRecentSearch(): Flow<Resource<List<String>>> = flow<Resource<List<String>>> {
        emitAll(recentSearchDao.load(permRepository.profileId).map { recentSearches ->
            Resource.Success(
                recentSearches.sortedByDescending { it.timeStamp }.map {
                    it.keyword
                }
            )
        })
    }.catch { e ->
        if (e !is Exception) throw e
        // Only Exceptions reach here; other throwables were rethrown above. The Error is the
        // flow's last emission.
        emit(Resource.Error(Failure.InternalError(e.message)))
    }

    override suspend fun storeKeyword(keyword: String): Flow<Resource<Unit>> = flow {
        recentSearchDao.store(
            RecentSearchEntity(
                keyword,
                permRepository.profileId,
                DateTime(timeProvider.currentTimeMillis)
            )
        )
        emit(Resource.Success(Unit))
    }

    override suspend fun removeKeyword(keyword: String): Flow<Resource<Unit>> = flow {
        try {
            recentSearchDao.remove(permRepository.profileId, keyword)
            emit(Resource.Success(Unit))
        } catch (e: Exception) {
            emit(Resource.Error(Failure.InternalError(e.message)))
        }
    }

    override suspend fun countKeywordsStored() =
        recentSearchDao.countStoredKeywords(permRepository.profileId).first()

    override suspend fun isKeywordStored(keyword: String) =
        recentSearchDao.isKeywordStored(keyword, permRepository.profileId).first() != null

    override suspend fun removeOldestSearch(): Flow<Resource<Unit>> = flow {
        try {
            val profileId = permRepository.profileId
            recentSearchDao.remove(
                profileId,
                recentSearchDao.getOldestKeyword(profileId).first()
            )
            emit(Resource.Success(Unit))
        } catch (e: Exception) {
            emit(Resource.Error(Failure.InternalError(e.message)))
        }
    }
}
