/*
 * Closed set of follow-up steps after a failed request; each variant has a null name.
 */
package ch.brironex.tv.domain.microservice

sealed class Action(val name: String?) {
    object LogOut : Action(null)
    object RefreshToken : Action(null)
    object ReAuthenticate : Action(null)
    object ReconnectWhenVpnDetected : Action(null)
    object NoAction : Action(null)
}
