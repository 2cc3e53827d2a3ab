/*
 * Fetches a contract's channels through the channels API inside ApiCaller.callMicroservice and
 * returns only those flagged as non-adult and subscribed.
 */
package ch.brironex.tv.data.channels

import ch.brironex.tv.data.utils.ApiCaller
import javax.inject.Inject
import javax.inject.Provider

class ChannelsMsRepositoryImpl @Inject constructor(
    private val apiProvider: Provider<ChannelsApi>,
    private val apiCaller: ApiCaller
) : ChannelsMsRepository {

    /**
     * The API comes from the provider on first use, not when the repository is constructed.
     */
    private val api: ChannelsApi by lazy { apiProvider.get() }

    override suspend fun getAllPermittedChannels(contractId: String) =
        apiCaller.callMicroservice {
            api.getChannels(contractId).run {
                filterOutAdultAndUnsubscribedChannels()
            }
        }

    private fun List<Channel>.filterOutAdultAndUnsubscribedChannels() = filter {
        // A channel stays only when isAdult equals false and isSubscribed equals true, so any
        // other value drops it.
        it.isAdult == false && it.isSubscribed == true
    }

}
