/*
 * Reads, stores and removes recent search keywords through the search repository. Each operation
 * returns a flow of Resource states that starts with Loading and runs on the injected IO
 * dispatcher. When storing a keyword that is not yet stored, the oldest entry is removed first
 * once five or more are held, which keeps the list capped. Loading states from the repository are
 * dropped, while Success and Error are re-emitted. Thrown exceptions become an InternalError.
 */
package ch.brironex.tv.domain.interactor.search

import ch.brironex.tv.data.repository.SearchRepositoryImpl
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.interactor.Resource
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RecentSearchInteractorImpl @Inject constructor(
    private val searchRepository: SearchRepositoryImpl,
    @Named("IO") private val coroutineDispatcher: CoroutineDispatcher
) : RecentSearchInteractor {

    override fun getRecentlySearchedKeywords(): Flow<Resource<List<String>>> = flow<Resource<List<String>>> {
        emit(Resource.Loading())
        emitAll(searchRepository.getRecentSearch())
    }.catch { exception ->
        if (exception !is Exception) throw exception
        emit(Resource.Error(Failure.InternalError(exception.message)))
    }.flowOn(coroutineDispatcher)

    override fun storeSearchKeyword(keyword: String): Flow<Resource<Unit>> = flow {
        emit(Resource.Loading())
        try {
            val isKeywordStored = searchRepository.isKeywordStored(keyword)
            val keywordsStoredNumber = searchRepository.countKeywordsStored()
            // Example: with 5 keywords stored and a new keyword, the oldest is removed first so
            // the insert brings the count back to 5. Storing an already stored keyword skips the
            // removal.
            if (keywordsStoredNumber >= NUMBER_OF_TAKEN_ITEMS && !isKeywordStored) {
                // The empty collect runs the removal to completion and discards its states,
                // including any Error.
                searchRepository.removeOldestSearch().collect()
            }
            searchRepository.storeKeyword(keyword).collect {
                when (it) {
                    is Resource.Error -> emit(Resource.Error(it.failure))
                    is Resource.Loading -> { /* Not Handled */ }
                    is Resource.Success -> emit(Resource.Success(it.data))
                }
            }
        } catch (exception: Exception) {
            emit(Resource.Error(Failure.InternalError(exception.message)))
        }
    }.flowOn(coroutineDispatcher)

    override fun removeSearchKeyword(keyword: String): Flow<Resource<Unit>> = flow {
        emit(Resource.Loading())
        try {
            searchRepository.removeKeyword(keyword).collect {
                when (it) {
                    is Resource.Error -> emit(Resource.Error(it.failure))
                    is Resource.Loading -> { /* Not Handled */ }
                    is Resource.Success -> emit(Resource.Success(it.data))
                }
            }
        } catch (exception: Exception) {
            emit(Resource.Error(Failure.InternalError(exception.message)))
        }
    }.flowOn(coroutineDispatcher)

    companion object {
        private const val NUMBER_OF_TAKEN_ITEMS = 5
    }
}
