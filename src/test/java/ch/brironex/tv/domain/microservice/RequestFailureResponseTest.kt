/*
 * Reads microservice error bodies with a plain Moshi instance and checks what is derived from
 * them: the Hint, the RequestFailure wrapped in Failure.MicroserviceFailure, and the Action that
 * inferAction picks from the action type, the internal text and the id. A body missing a required
 * field is expected to fail parsing.
 */
package ch.brironex.tv.domain.microservice

import ch.brironex.tv.domain.exception.Failure
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** An error body as the microservices send it, read by the generated Moshi adapter. */
class RequestFailureResponseTest {

    private val adapter = Moshi.Builder().build().adapter(RequestFailureResponse::class.java)

    /**
     * fromJson yields null only for a JSON null; every body here is an object, and the !! turns a
     * null into a test failure.
     */
    private fun read(json: String) = adapter.fromJson(json)!!

    @Test
    fun `an error body becomes a failure with its hint and the action the server chose`() {
        val response = read(
            """{"status":401,"title":"Unauthorized","detail":"token expired","hint":"popup",
               "action":{"name":"refresh","type":"refresh_token"},"internal":null,"id":"x1"}"""
        )
        val failure = Failure.MicroserviceFailure(response.toRequestFailure())

        assertEquals(Hint.PopUp, response.hint)
        // The numeric status becomes the error code as a string.
        assertEquals("401", failure.errorCode)
        assertEquals("token expired", failure.errorMsg)
        assertEquals(Action.RefreshToken, failure.action)
        // The popup hint is expected to make the failure show as a snack bar.
        assertEquals(true, failure.requestFailure.shouldPopulateAsSnackBar)
    }

    @Test
    fun `action types map to their actions and a geo block wins over any type`() {
        // internal and id are written as JSON null when not given and as quoted strings otherwise,
        // so the absent and the present cases go through the same body.
        fun actionOf(type: String, internal: String? = null, id: String? = null) = read(
            """{"status":403,"title":"t","detail":"d","action":{"name":"n","type":"$type"},
               "internal":${internal?.let { "\"$it\"" }},"id":${id?.let { "\"$it\"" }}}"""
        ).inferAction()

        assertEquals(Action.LogOut, actionOf("missing_profile"))
        assertEquals(Action.ReAuthenticate, actionOf("reauthenticate"))
        // An unknown type falls back to NoAction rather than failing.
        assertEquals(Action.NoAction, actionOf("something_new"))
        // With type refresh_token, either the geo_location id or an internal text containing
        // problem_detail_geo_location_err overrides the type.
        assertEquals(Action.ReconnectWhenVpnDetected, actionOf("refresh_token", id = "geo_location"))
        assertEquals(
            Action.ReconnectWhenVpnDetected,
            actionOf("refresh_token", internal = "x problem_detail_geo_location_err y")
        )
        // A body with no action object gives null, not NoAction.
        assertNull(read("""{"status":500,"title":"t","detail":"d","hint":"force_app_update"}""").inferAction())
    }

    @Test(expected = JsonDataException::class)
    fun `a body without its detail is refused`() {
        // detail is omitted, so the adapter throws JsonDataException instead of returning a
        // response.
        read("""{"status":500,"title":"t"}""")
    }
}
