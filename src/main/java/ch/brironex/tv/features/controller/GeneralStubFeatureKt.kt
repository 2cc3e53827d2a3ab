/*
 * Wraps a StubResponse in a Retrofit Call that never touches the network. Each execute builds a
 * fresh Response from the stub's status code and body, and isSuccessfulResponse chooses between
 * success and error. enqueue hands that result straight to the callback.
 */
@file:JvmName("GeneralStubFeatureKt")

package ch.brironex.tv.features.controller

import ch.brironex.tv.controller.toMockedResponseBody
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun StubResponse.getToMockedOkHttpCall(): Call<ResponseBody> {
    val stubResponse = this
    return object : Call<ResponseBody> {
        override fun clone(): Call<ResponseBody> {
            // Returns a new wrapper over the same stub, since the call itself holds no state.
            return stubResponse.getToMockedOkHttpCall()
        }

        override fun execute(): Response<ResponseBody> {
            val httpCode = stubResponse.statusCode
            val data = stubResponse.body.toMockedResponseBody(stubResponse.type)
            val response: Response<ResponseBody> = if (stubResponse.isSuccessfulResponse()) {
                Response.success(httpCode, data)
            } else {
                Response.error(httpCode, data)
            }

            return response
        }

        override fun enqueue(callback: Callback<ResponseBody>) {
            // Runs the callback on the caller's thread before enqueue returns, and onFailure is
            // never called.
            callback.onResponse(this, this.execute())
        }

        /**
         * Stays false even after execute, so the same call can be run again.
         */
        override fun isExecuted(): Boolean = false

        override fun cancel() = Unit

        override fun isCanceled(): Boolean = false

        override fun request(): Request = Request.Builder().build()

        override fun timeout(): Timeout = Timeout()
    }
}
