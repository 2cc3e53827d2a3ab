/*
 * Deletes one channel list through the channels repository and then from the local database.
 * Progress is reported as a flow of Resource values, built on the IO dispatcher. Loading comes
 * first, then Success or Error.
 */
package ch.brironex.tv.domain.interactor.channels

import ch.brironex.tv.data.database.QuicklineDataBase
import ch.brironex.tv.data.database.dao.ChannelListDao
import ch.brironex.tv.domain.interactor.BaseInteractor
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.repository.BaseRepository
import ch.brironex.tv.domain.repository.ChannelsTraxisRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DeleteChannelListsInteractor @Inject constructor(
    private val quicklineDataBase: QuicklineDataBase,
    val channelsRepository: ChannelsTraxisRepository
) : BaseInteractor() {

    /**
     * The DAO is fetched from the database again on each access.
     */
    private val channelListDao: ChannelListDao get() = quicklineDataBase.channelListDao()

    fun delete(channelListId: String): Flow<Resource<Unit>> =
        flow {
            emit(Resource.Loading())
            busy {
                try {
                    // Remote deletion comes first. If it throws LeftException, the local row stays
                    // and Error carries that failure. Other exceptions are not caught here.
                    channelsRepository.deleteChannelList(channelListId)
                    channelListDao.delete(channelListId)
                    emit(Resource.Success(Unit))
                } catch (e: BaseRepository.LeftException) {
                    emit(Resource.Error<Unit>(e.failure))
                }
            }
        }.flowOn(Dispatchers.IO)
}
