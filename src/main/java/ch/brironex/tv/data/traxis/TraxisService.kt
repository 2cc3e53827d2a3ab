package ch.brironex.tv.data.traxis

import ch.brironex.tv.RouterApi
import ch.brironex.tv.controller.AppFeatureController
import ch.brironex.tv.controller.stub.TraxisRequest
import ch.brironex.tv.di.DefaultClientBuilder
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * Responsible service to do any traxis queries
 */
internal class TraxisService @Inject constructor(
    val traxisClient: Lazy<TraxisClient>,
    var routerApi: RouterApi,
    @DefaultClientBuilder private val defaultClientBuilderProvider: Provider<OkHttpClient.Builder>
) {

    /**
     * Traxis api which provides the traxis methods
     */
    private val traxisApi: TraxisApi by lazy {
        // Built on first access only; requireNotNull throws if the router has no URL, and the next
        // access tries again.
        val client = traxisClient.get()
        val baseUrl = requireNotNull(routerApi.getBaseUrl(TraxisApi::class))
        client.build(
            baseUrl,
            defaultClientBuilderProvider.get().build()
        ).create(TraxisApi::class.java)
    }

    /**
     * Execute a traxis call
     *
     * @param authHeader The traxis auth header
     * @param functionName The function name
     * @param xml The xml body
     * @return Retrofit call
     */
    fun execute(authHeader: String?, functionName: String, xml: String, params: Map<String, Any>): Call<ResponseBody?> {
        // A matching stub that returns a call replaces the network request; with no stub or a null
        // response the real call below runs.
        if (AppFeatureController.isAnyStubEnabled()) {
            val request = TraxisRequest(functionName, params)
            val stubFeature = AppFeatureController.stubFeatureForRequest(TraxisRequest::class.java, request)
            stubFeature?.respondTo(request)?.let {
                @Suppress("UNCHECKED_CAST")
                return it as Call<ResponseBody?>
            }
        }

        // The body is sent as XML even though the query asks for JSON output.
        val body = xml.toRequestBody("application/xml; charset=utf-8".toMediaTypeOrNull())
        return traxisApi.execute(authHeader, functionName, body)
    }
}
