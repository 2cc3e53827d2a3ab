package ch.brironex.tv.data.sso.exceptions

/**
 * Thrown if content is requested, even though the user is not entitled to watch it.
 */
internal class NotEntitledException: Exception()
