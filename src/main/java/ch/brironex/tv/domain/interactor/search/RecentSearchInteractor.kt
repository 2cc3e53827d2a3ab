/*
 * Declares operations to read, remove and store recent search keywords, each returning a Flow of
 * Resource results.
 */
package ch.brironex.tv.domain.interactor.search

import ch.brironex.tv.domain.interactor.Resource
import kotlinx.coroutines.flow.Flow

interface RecentSearchInteractor {

    fun getRecentlySearchedKeywords(): Flow<Resource<List<String>>>

    fun removeSearchKeyword(keyword: String): Flow<Resource<Unit>>

    fun storeSearchKeyword(keyword: String): Flow<Resource<Unit>>
}
