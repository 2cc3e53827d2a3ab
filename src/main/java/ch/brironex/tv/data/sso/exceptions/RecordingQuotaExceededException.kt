package ch.brironex.tv.data.sso.exceptions

/**
 * Thrown if the recording quota is exhausted
 */
internal class RecordingQuotaExceededException : Exception()
