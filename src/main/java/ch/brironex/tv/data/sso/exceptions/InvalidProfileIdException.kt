package ch.brironex.tv.data.sso.exceptions

/**
 * Thrown if the profileid was not found on the server
 */
internal class InvalidProfileIdException(val reason: String?) : Exception()
