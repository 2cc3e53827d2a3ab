/*
 * Builds Retrofit instances for login calls from an injected OkHttp client builder and the
 * converter factory named moshi-factory.
 */
package ch.brironex.tv.data.login

import ch.brironex.tv.di.AuthClientBuilder
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

@Singleton
class AuthenticateApiRetrofitFactory @Inject constructor(
    @AuthClientBuilder private val client: OkHttpClient.Builder,
    @Named("moshi-factory") private val convertFactory: Converter.Factory,
) {

    /**
     * Each call builds a new client and a new Retrofit. baseUrl must be a bare host: it becomes
     * https, the host, then login and the version, ending in the slash Retrofit needs to resolve
     * relative paths.
     */
    fun build(baseUrl: String): Retrofit =
        Retrofit.Builder()
            .baseUrl("https://$baseUrl/login/$version/")
            .client(client.build())
            .addConverterFactory(convertFactory)
            .build()

    companion object {
        const val version = "v001"
    }

}
