/*
 * Turns a string into a fake Retrofit call whose execute always succeeds with that string as the
 * body, so code expecting a network call can receive canned text; the body is rebuilt on each
 * execute and typed text/xml by default.
 */
package ch.brironex.tv.controller

import java.io.ByteArrayInputStream

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.Timeout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * This is a getter, so each access builds a new call object; clone relies on this to return a
 * fresh copy.
 */
val String.toMockedOkHttpCall: Call<ResponseBody>
    get() = object : Call<ResponseBody> {
        override fun execute(): Response<ResponseBody> {
            return Response.success(
                this@toMockedOkHttpCall.toMockedResponseBody()
            )
        }

        override fun enqueue(callback: Callback<ResponseBody>) {
            // Runs synchronously, so the callback fires before enqueue returns, and onFailure is
            // never invoked.
            callback.onResponse(this, execute())
        }

        override fun isExecuted(): Boolean = false

        override fun cancel() {}

        override fun isCanceled(): Boolean = false

        override fun clone(): Call<ResponseBody> {
            return this@toMockedOkHttpCall.toMockedOkHttpCall
        }

        override fun request(): Request = Request.Builder().build()

        override fun timeout(): Timeout = Timeout()
    }

fun String.toMockedResponseBody(type: String = "text/xml"): ResponseBody {
    return object : ResponseBody() {
        override fun contentLength() = this@toMockedResponseBody.length.toLong()

        override fun contentType(): MediaType? = type.toMediaTypeOrNull()

        /**
         * Each call wraps a new buffer holding the string's UTF-8 bytes.
         */
        override fun source(): BufferedSource =
            Buffer().readFrom(ByteArrayInputStream(this@toMockedResponseBody.toByteArray()))
    }
}
