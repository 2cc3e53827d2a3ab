/*
 * Exposes a user agent string for callers to read.
 */
package ch.brironex.tv.data.utils

interface UserAgentUtil {
    val userAgent: String
}
