package ch.brironex.tv.data.sso.exceptions

/**
 * Thrown if an invalid eventId was passed to the server
 */
internal class UnknownEventIdException(traxisMessage: String, traxisTimestamp: String) : Exception() {
    /**
     * Formatted as "[timestamp] message"; without this override message would stay null, since no
     * message reaches Exception.
     */
    override val message: String = "[$traxisTimestamp] $traxisMessage"
}
