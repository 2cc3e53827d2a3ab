package ch.brironex.tv.data.sso.exceptions

/**
 * Thrown if a token is invalid
 */
internal class InvalidTokenException : Exception()
