package ch.brironex.tv.domain.exception

/**
 * Wraps a Failure in an Exception whose message is the failure's error code.
 */
data class QlStreamBrokerException(val failure: Failure) : Exception(failure.errorCode)
