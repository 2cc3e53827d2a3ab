/*
 * Declares the channel data contract: checks for stored channels, lookups by id, channel list
 * flows wrapped in Resource, and fetching or loading lists of Traxis Channel. The single-id lookup
 * returns the domain Channel, while the batch lookup and the lists use the Traxis model.
 */
package ch.brironex.tv.data.repository

import ch.brironex.tv.data.database.entity.ChannelLists
import ch.brironex.tv.data.traxis.model.Channel
import ch.brironex.tv.domain.interactor.Resource
import kotlinx.coroutines.flow.Flow

interface ChannelRepository {
    fun hasChannelsStored(): Boolean

    suspend fun hasCachedChannelsOrManagedToFetch(): Boolean

    suspend fun deleteAllChannelsFromRecordingOptinChannelListWithoutEither(): String

    suspend fun loadChannelForId(id: String): ch.brironex.tv.domain.model.Channel?

    fun loadChannelsForIds(ids: List<String>): List<Channel>

    fun loadChannelLists(): Flow<Resource<ChannelLists>>

    fun loadChannelLists(allEntitledChannels: Map<String, Channel>): Flow<Resource.Success<ChannelLists>>

    suspend fun fetchChannels(): List<Channel>

    suspend fun loadChannels(): List<Channel>?
}
