/*
 * Formats a millisecond count as text through the shared MillisFormatter instance.
 */
package ch.brironex.tv.player

val Long.millisFormatted: String
    get() = MillisFormatter.INSTANCE.format(this)
