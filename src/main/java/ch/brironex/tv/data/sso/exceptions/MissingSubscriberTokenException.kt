package ch.brironex.tv.data.sso.exceptions

/**
 * Thrown if the subscriber access token is missing
 */
internal class MissingSubscriberTokenException : Exception()
