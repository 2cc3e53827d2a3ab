package ch.brironex.tv.data.sso.exceptions

/**
 * Thrown if content is requested, even though a geoblocking occurs.
 */
internal class GeoblockingException(val reason: String?) : Exception()
