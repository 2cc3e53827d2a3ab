/*
 * Log severity levels, declared from most verbose to most severe.
 */
package ch.brironex.tv.data.log.model

enum class LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR,
}
