/*
 * Registers the app's feature sets with a shared feature controller and supplies an OkHttp
 * interceptor that can answer requests from stubs instead of the network. Each intercepted request
 * asks that same controller whether any stub is enabled and which one matches. Only a stub that
 * yields a response short-circuits the chain; every other path forwards the request.
 */
package ch.brironex.tv.features.controller

import ch.brironex.tv.controller.AppFeatureController
import ch.brironex.tv.controller.ModuleFeatureController

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

@Singleton
class AppModuleFeatureController @Inject constructor(appFeatureController: AppFeatureController)
        : ModuleFeatureController(appFeatureController) {

    init {
        // Register all feature sets with the controller.
        appFeatureController.run {
            // The three sets are registered in this order, each built against the same controller
            // that receives it.
            initWithFeatures(AppFeatureSet.initWithFeatureController(this))
            initWithFeatures(RemoteFeatureSet.initWithFeatureController(this))
            initWithFeatures(StubsFeatureSet.initWithFeatureController(this))
        }
    }

    /**
     * The Mocked Okhttp Interceptor:
     * When a mocked feature is enabled and it can respond, it does.
     */
    val stubOkHttpInterceptor: Interceptor by lazy {
        object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                // When no stub is enabled, stub matching is skipped entirely and the request goes
                // straight down the chain.
                if (appFeatureController.isAnyStubEnabled()) {
                    val request = chain.request()
                    // Find a matching stub
                    val stubToRespondWith = appFeatureController.stubFeatureForRequest(Request::class.java, request)
                    if (stubToRespondWith != null) {
                        // A null Call from respondTo makes this null, so the request falls through
                        // to the real chain.
                        val stubHttpResponse = stubToRespondWith.respondTo(request)?.execute()
                        if (stubHttpResponse != null) {
                            // OkHttp's builder refuses to build without request, protocol, code
                            // and message, so a fixed protocol and message are set here. The body
                            // falls back to errorBody because retrofit keeps a non-2xx payload
                            // there.
                            val stubbedResponse = Response.Builder()
                                    .request(chain.request())
                                    .protocol(Protocol.HTTP_1_1)
                                    .code(stubHttpResponse.code())
                                    .message("StubMockedResponse!")
                                    .body(stubHttpResponse.body() ?: stubHttpResponse.errorBody())
                                    .build()
                            return stubbedResponse
                        }
                    }
                }
                // Proceed with unchanged request.
                return chain.proceed(chain.request().newBuilder().build())
            }
        }
    }
}
