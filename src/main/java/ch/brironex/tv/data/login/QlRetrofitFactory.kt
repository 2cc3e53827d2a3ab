/*
 * Builds Retrofit service instances that share one injected converter factory and an OkHttp client
 * made from the injected default builder. builder() prepares the Retrofit.Builder, and
 * createInstance() adds the base URL that RouterApi gives for the service type and creates the
 * typed proxy.
 */
package ch.brironex.tv.data.login

import ch.brironex.tv.RouterApi
import ch.brironex.tv.di.DefaultClientBuilder
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

@Singleton
class QlRetrofitFactory
@Inject
constructor(
    @DefaultClientBuilder private val defaultClientBuilderProvider: Provider<OkHttpClient.Builder>,
    @Named("moshi-factory") private val convertFactory: Converter.Factory,
) {

    // The customization gets the builder the provider returns and must return the builder to build
    // the client from; the default leaves it as is.
    fun builder(
        okHttpClientCustomization: (OkHttpClient.Builder) -> OkHttpClient.Builder = {
            builder ->
            builder
        }
    ): Retrofit.Builder {
        return Retrofit.Builder()
            .client(okHttpClientCustomization(defaultClientBuilderProvider.get()).build())
            .addConverterFactory(convertFactory)
    }

    inline fun <reified T : Any> createInstance(
        routerApi: RouterApi,
        noinline okHttpClientCustomization: (OkHttpClient.Builder) -> OkHttpClient.Builder = {
            builder ->
            builder
        },
    ): T {
        return builder(okHttpClientCustomization = okHttpClientCustomization)
            .baseUrl(requireNotNull(routerApi.getBaseUrl(T::class)))
            .build()
            .create(T::class.java)
    }
}
