package ch.brironex.tv.data.sso.exceptions

/**
 * Thrown if the channel list name is not unique
 */
internal class NotUniqueChannelListNameException : Exception()
