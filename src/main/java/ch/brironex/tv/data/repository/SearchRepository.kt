/*
 * Declares recent-search keyword storage: reading, counting, checking, storing and removing
 * keywords, with most operations returning a Flow of Resource.
 */
package ch.brironex.tv.data.repository

import ch.brironex.tv.domain.interactor.Resource
import kotlinx.coroutines.flow.Flow

interface SearchRepository {
    suspend fun getRecentSearch(): Flow<Resource<List<String>>>

    suspend fun isKeywordStored(keyword: String): Boolean

    suspend fun countKeywordsStored(): Int

    suspend fun removeKeyword(keyword: String): Flow<Resource<Unit>>

    suspend fun removeOldestSearch(): Flow<Resource<Unit>>

    suspend fun storeKeyword(keyword: String): Flow<Resource<Unit>>
}
