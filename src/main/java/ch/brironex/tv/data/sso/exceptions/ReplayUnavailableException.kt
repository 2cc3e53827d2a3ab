package ch.brironex.tv.data.sso.exceptions

/**
 * Thrown if replay is requested, even though it is not available.
 */
internal class ReplayUnavailableException(val reason: String?) : Exception()
