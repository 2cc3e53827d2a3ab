/*
 * Suspends the caller until an enqueued Retrofit call completes, resuming with its Response or
 * throwing the exception passed to onFailure.
 */
package ch.brironex.tv.extension

import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun <T> Call<T>.await(): Response<T> = suspendCancellableCoroutine { cont ->
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
             // Any HTTP status arrives here, so callers must check the response for success
             // themselves.
             cont.resume(response)
        }

        override fun onFailure(call: Call<T>, exception: Throwable) {
           cont.resumeWithException(exception)
        }
    })
}
