/*
 * Maps a failure response's action to an Action; geo-location failures override the action type.
 */
@file:JvmName("ActionKt")

package ch.brironex.tv.domain.microservice

fun RequestFailureResponse.inferAction(): Action? =
    this.action?.let {
        // No action object yields null, even for geo errors; unknown types give NoAction.
        if (this.internal?.contains("problem_detail_geo_location_err") == true || this.id == "geo_location") {
            Action.ReconnectWhenVpnDetected
        } else {
            when (it.type) {
                "refresh_token" -> Action.RefreshToken
                "missing_profile" -> Action.LogOut
                "reauthenticate" -> Action.ReAuthenticate
                else -> Action.NoAction
            }
        }
    }
