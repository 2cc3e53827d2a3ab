/*
 * Saves a channel list through the channels repository, then mirrors it in the local database,
 * reporting progress as a flow of Resource states. upsert emits Loading, gets the list id from the
 * repository, builds a ChannelListEntity with the current profile id, stores or updates it, writes
 * one association row per channel and emits Success; a repository LeftException becomes an Error
 * instead.
 */
package ch.brironex.tv.domain.interactor.channels

import ch.brironex.tv.data.database.QuicklineDataBase
import ch.brironex.tv.data.database.dao.ChannelListDao
import ch.brironex.tv.data.database.entity.ChannelListAssociativeTableEntity
import ch.brironex.tv.data.database.entity.ChannelListEntity
import ch.brironex.tv.data.traxis.model.Channel
import ch.brironex.tv.domain.interactor.BaseInteractor
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.repository.BaseRepository
import ch.brironex.tv.domain.repository.ChannelsTraxisRepository
import ch.brironex.tv.domain.repository.PermRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UpsertChannelListInteractor @Inject constructor(
    private val quicklineDataBase: QuicklineDataBase,
    val channelsRepository: ChannelsTraxisRepository,
    val permRepository: PermRepository
) : BaseInteractor() {

    /**
     * A getter, so channelListDao() is called on the database at every access rather than once.
     */
    private val channelListDao: ChannelListDao
        get() = quicklineDataBase.channelListDao()

    fun upsert(
        channelListName: String,
        isPublic: Boolean,
        selectedChannels: List<Channel>,
        channelListId: String
    ): Flow<Resource<Unit>> = flow<Resource<Unit>> {
        busy {
            emit(Resource.Loading())
            try {
                // The id returned here, not channelListId, keys every local row, so a new list is
                // stored under the id the repository gives it.
                val id = channelsRepository.upsertChannelList(
                    channelListName,
                    isPublic,
                    selectedChannels,
                    channelListId
                )

                val profileId = permRepository.profileId
                // Channels with a null id are dropped, so the stored list can be shorter than
                // selectedChannels.
                val channels = selectedChannels.mapNotNull { it.id }
                val channelListEntity = ChannelListEntity(
                    id,
                    profileId,
                    channelListName,
                    channels,
                    !isPublic
                )
                // An empty id means the list did not exist before
                if (channelListId.isEmpty()) {
                    channelListDao.store(channelListEntity)
                } else {
                    channelListDao.update(channelListEntity)
                }
                // The lists that the chooser loads are found through their channels.
                channelListDao.storeChannels(channels.map { ChannelListAssociativeTableEntity(id, it) })

                emit(Resource.Success(Unit))
            } catch (excp: BaseRepository.LeftException) {
                emit(Resource.Error(excp.failure))
            }
        }
    }.flowOn(Dispatchers.IO)

}
