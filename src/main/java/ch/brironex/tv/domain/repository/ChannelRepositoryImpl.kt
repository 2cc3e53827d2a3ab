/*
 * Serves channels and channel lists by combining a local database cache with two remote sources.
 * Channels are read from the database and are fetched from the channels API only when none are
 * stored, and the fetched result is written back. Channel-list loading emits Loading first, then
 * the stored lists. It then replaces the stored lists with a forced Traxis reload and keeps
 * streaming the database lists. Personal lists are shown only to the profile that owns them.
 */
package ch.brironex.tv.domain.repository

import android.util.Log

import ch.brironex.tv.data.channels.ChannelsMsRepository
import ch.brironex.tv.data.channels.toDomain
import ch.brironex.tv.data.database.QuicklineDataBase
import ch.brironex.tv.data.database.entity.ChannelEntity
import ch.brironex.tv.data.database.entity.ChannelLists
import ch.brironex.tv.data.database.entity.toChannel
import ch.brironex.tv.data.database.entity.toData
import ch.brironex.tv.data.database.entity.toDomain
import ch.brironex.tv.data.database.entity.toEntity
import ch.brironex.tv.data.repository.ChannelRepository
import ch.brironex.tv.data.traxis.model.Channel
import ch.brironex.tv.data.traxis.model.ChannelList
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.channels.toTraxisChannel
import ch.brironex.tv.domain.model.Channel as TvChannel
import ch.brironex.tv.logger.Logger

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ChannelRepositoryImpl @Inject constructor(
  private val channelsTraxisRepository: ChannelsTraxisRepository,
  private val channelsMsRepositoryProvider: Provider<ChannelsMsRepository>,
  private val quicklineDataBase: QuicklineDataBase,
  private val permRepository: PermRepository,
  private val logger: Logger,
) : ChannelRepository {

  /**
   * The provider's get() is deferred until the first fetchChannels call, and the instance is then
   * reused.
   */
  private val api: ChannelsMsRepository by lazy { channelsMsRepositoryProvider.get() }

  override fun loadChannelLists(
    allEntitledChannels: Map<String, Channel>,
  ): Flow<Resource.Success<ChannelLists>> =
    quicklineDataBase.channelListDao().load().map { lists ->
      val selectedId = permRepository.getChannelListSelected()
      val profileId = permRepository.profileId
      Resource.Success(
        // Personal lists of other profiles are hidden
        lists.filterNot { it.isPersonal && (it.ownerId != profileId) }
          .toData(allEntitledChannels, selectedId, profileId),
      )
    }

  override fun loadChannelLists(): Flow<Resource<ChannelLists>> =
    flow {
      // This stays null if loading channels throws, so the flow ends after emitting the Error and
      // never attaches the database stream.
      var allEntitledChannels: Map<String, Channel>? = null
      try {
        emit(Resource.Loading())
        val allChannels = loadChannels()
        val entitledChannels =
          allChannels.filter { it.isEntitled }.associateBy { it.id }
        allEntitledChannels = entitledChannels
        // Only the current stored snapshot is taken here, so the UI has data before the Traxis
        // refresh completes.
        emit(loadChannelLists(entitledChannels).first())
        // Empty lists are excluded and the reload is forced. The result overwrites every stored
        // list and reaches collectors through the database stream attached below.
        channelsTraxisRepository.loadChannelLists(
          excludeEmpty = true,
          channelMap = entitledChannels,
          forceLoad = true,
        ).let { channelLists ->
          quicklineDataBase.channelListDao().replaceAll(channelLists.map(ChannelList::toEntity))
        }
      } catch (e: BaseRepository.LeftException) {
        Log.e("ChannelListInteractor", "error", e)
        emit(Resource.Error(e.failure))
      }
      // This also runs when the Traxis refresh fails after channels loaded, so an Error can be
      // followed by the stored lists.
      allEntitledChannels?.let { emitAll(loadChannelLists(it)) }
    }

  override fun loadChannelsForIds(ids: List<String>): List<Channel> {
    return quicklineDataBase.channelDao().findAll(ids).map(ChannelEntity::toChannel)
  }

  override suspend fun loadChannelForId(id: String): TvChannel? {
    return quicklineDataBase.channelDao().find(id)?.toDomain()
  }

  override fun hasChannelsStored(): Boolean {
    return quicklineDataBase.channelDao().hasChannelsStored()
  }

  override suspend fun deleteAllChannelsFromRecordingOptinChannelListWithoutEither(): String {
    return channelsTraxisRepository.deleteAllChannelsFromRecordingOptinChannelListWithoutEither()
  }

  override suspend fun loadChannels(): List<Channel> {
    val localChannels = quicklineDataBase.channelDao().load()
    // Any stored row counts as a full cache: one stored channel returns just that one and skips
    // the network.
    return if (localChannels.isNotEmpty()) {
      localChannels.map(ChannelEntity::toChannel)
    } else {
      fetchChannels()
    }
  }

  override suspend fun fetchChannels(): List<Channel> {
    return try {
      val channelsDto = api.getAllPermittedChannels(permRepository.contractId)
      val channels = channelsDto.map { it.toDomain() }
      quicklineDataBase.channelDao().replaceAll(channels.map(TvChannel::toEntity))
      channels.map { it.toTraxisChannel() }
    } catch (leftException: BaseRepository.LeftException) {
      leftException.printStackTrace()
      logger.logError(
        tag = "ChannelInteractor",
        message = "Problem while fetching channels",
        throwable = leftException,
      )
      emptyList()
    }
  }

  override suspend fun hasCachedChannelsOrManagedToFetch(): Boolean {
    return when {
      // A true result never touches the network. Otherwise it is true only when the fetch returns
      // at least one channel.
      hasChannelsStored() -> true
      else -> fetchChannels().isNotEmpty()
    }
  }
}
