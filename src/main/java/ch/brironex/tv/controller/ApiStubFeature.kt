/*
 * Contract for a named stub that may answer requests of type T with a Call; by default it answers
 * none.
 */
package ch.brironex.tv.controller

import okhttp3.ResponseBody
import retrofit2.Call

interface ApiStubFeature<T> {
    val name: String
    val requestedRequestType: Class<*>

    fun initialize() {}

    fun canRespondTo(request: T): Boolean = false

    fun respondTo(request: T): Call<ResponseBody>?

    fun tearDown() {}
}
