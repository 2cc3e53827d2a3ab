/*
 * Holds a canned response body, status code and content type.
 */
package ch.brironex.tv.features.controller

data class StubResponse(
    val body: String,
    val statusCode: Int,
    val type: String = "application/json"
) {
    fun isSuccessfulResponse() = statusCode in SUCCESSFUL_RESPONSE_CODE_RANGE

    companion object {
        /**
         * Inclusive bounds, so 200 and 299 both count as success and 300 does not.
         */
        private val SUCCESSFUL_RESPONSE_CODE_RANGE = IntRange(200, 299)
    }
}
