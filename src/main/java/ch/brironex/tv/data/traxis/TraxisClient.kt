package ch.brironex.tv.data.traxis

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Class responsible for creating a traxis client
 */
internal class TraxisClient {
    /**
     * Create a retrofit instance to execute traxis calls
     *
     * @return Retrofit instance
     */
    fun build(envUtils: String, client: OkHttpClient): Retrofit {
        // envUtils is used as the base URL, which Retrofit rejects unless its path ends with a
        // slash.
        return Retrofit.Builder()
            .baseUrl(envUtils)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
