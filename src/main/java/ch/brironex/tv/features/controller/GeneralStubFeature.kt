/*
 * Keeps an ordered list of functions that map a request to a stub. A request can be stubbed when
 * any function returns a non-null StubResponse, and the first such response in registration order
 * becomes a mocked Retrofit call.
 */
package ch.brironex.tv.features.controller

import ch.brironex.tv.controller.ApiStubFeature
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call

abstract class GeneralStubFeature: ApiStubFeature<Request> {

    private val responses = mutableListOf<(Request) -> StubResponse?>()
    override val requestedRequestType: Class<*>
        get() = Request::class.java

    override fun initialize() {
        super.initialize()
    }

    override fun tearDown() {
        super.tearDown()
    }

    override fun canRespondTo(request: Request): Boolean {
        // Functions can run twice per request, here and again in respondTo, so any side effects in
        // them repeat.
        return responses.any { replyTranslation -> replyTranslation.invoke(request) != null}
    }

    override fun respondTo(request: Request): Call<ResponseBody>? {
        // Returns null when no function answers, which is the case where canRespondTo is false.
        val mockedBody = responses.firstNotNullOfOrNull { replyTranslation -> replyTranslation.invoke(request) }
        return mockedBody?.let { it.getToMockedOkHttpCall() }
    }

    fun teachResponding(translation: (Request) -> StubResponse?) {
        responses += translation
    }

    fun forgetResponding() {
        responses.clear()
    }

    private fun <R : Any?,P> List<(P)-> R?>.firstNotNull(param: P): R? {
        this.forEach { fn -> fn.invoke(param)?.let { return it } }
        return null
    }
}
