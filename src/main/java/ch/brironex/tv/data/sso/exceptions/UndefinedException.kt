package ch.brironex.tv.data.sso.exceptions

/**
 * Thrown if a undefined error is coming from traxis
 */
internal class UndefinedException : Exception()
