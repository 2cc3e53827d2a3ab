package ch.brironex.tv.data.sso.exceptions

/**
 * Thrown if a token is expired
 */
internal class ExpiredTokenException : Exception()
