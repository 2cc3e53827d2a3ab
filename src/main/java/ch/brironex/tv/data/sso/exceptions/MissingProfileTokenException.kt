package ch.brironex.tv.data.sso.exceptions

/**
 * Thrown if a profile access token is missing
 */
internal class MissingProfileTokenException : Exception()
