package ch.brironex.tv.data.traxis

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Every call POSTs to the base URL with output=json and language=de; only the function header
 * selects the operation.
 */
internal interface TraxisApi {

    /**
     * Execute traxis
     *
     * @param seacToken The Authorization header
     * @param functionName Name of the traxis function
     * @param body Traxis request body
     * @return Retrofit call
     */
    @POST("?output=json&language=de")
    fun execute(
        @Header("Authorization") seacToken: String?,
        @Header("X-Quickline-Function") functionName: String?, @Body body: RequestBody?
    ): Call<ResponseBody?>
}
