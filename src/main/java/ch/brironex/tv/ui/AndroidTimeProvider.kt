/*
 * Gives the current system clock time in milliseconds through the TimeProvider interface.
 */
package ch.brironex.tv.ui

object AndroidTimeProvider : TimeProvider {
    override val currentTimeMillis get() = System.currentTimeMillis()
}
