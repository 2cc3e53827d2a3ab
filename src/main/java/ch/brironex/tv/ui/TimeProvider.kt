/*
 * Exposes the current time in milliseconds as a property that implementations supply.
 */
package ch.brironex.tv.ui

interface TimeProvider {
    val currentTimeMillis: Long
}
