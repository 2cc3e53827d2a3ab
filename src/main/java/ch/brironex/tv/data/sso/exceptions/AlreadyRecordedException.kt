package ch.brironex.tv.data.sso.exceptions

/**
 * Thrown if content is requested to record, but it is already recorded
 */
internal class AlreadyRecordedException : Exception()
