/*
 * Declares a suspend Retrofit GET that loads a contract's channel list as Channel objects from the
 * v001 tvChannels path with type=ott.
 */
package ch.brironex.tv.data.channels

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit interface fuer den Channels MS v001.
 */
interface ChannelsApi {

    companion object {
        private const val VERSION = "v001"
    }

    @GET("$VERSION/contracts/{contractId}/tvChannels?type=ott")
    suspend fun getChannels(@Path("contractId") contractId: String): List<Channel>
}
