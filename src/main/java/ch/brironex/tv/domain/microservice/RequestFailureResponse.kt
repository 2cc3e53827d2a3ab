/*
 * Wire shape of a failure body; status, title and detail are required, the rest may be absent, and
 * action holds name and type.
 */
package ch.brironex.tv.domain.microservice

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestFailureResponse(
    val status: Int,
    val title: String,
    val detail: String,
    val hint: Hint?,
    val action: ActionResponse?,
    val internal: String?,
    val id: String?
) {
    @JsonClass(generateAdapter = true)
    data class ActionResponse(
        val name: String,
        val type: String
    )
}
