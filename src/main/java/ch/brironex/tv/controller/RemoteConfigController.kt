/*
 * Contract for fetching remote configuration, reading boolean and long values by key, and
 * refreshing boolean features by their remote keys.
 */
package ch.brironex.tv.controller

import kotlinx.coroutines.flow.Flow

interface RemoteConfigController {
    fun reloadRemoteFeature(feature: RemoteFeature<Boolean>): Flow<Unit>

    fun getRemoteConfigBoolean(key: String): Boolean

    fun getRemoteConfigLong(key: String): Long

    suspend fun fetchRemoteConfig(): Boolean

    suspend fun fetchMinimumAppVersionFromRemoteConfig(): Long?

    suspend fun fetchRemoteConfigAndUpdateFeatures(features: List<RemoteFeature<Boolean>>): Boolean
}
