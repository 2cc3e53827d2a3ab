package ch.brironex.tv.data.channels

/**
 * Abstraktion fuer eine Channels-MS-Implementation.
 */
interface ChannelsMsRepository {
    /**
     * Suspending call, so it must run inside a coroutine.
     */
    suspend fun getAllPermittedChannels(contractId: String): List<Channel>
}
