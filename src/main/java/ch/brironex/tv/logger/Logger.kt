package ch.brironex.tv.logger

/**
 * Logging contract; logError takes an optional throwable, which defaults to null.
 */
interface Logger {
    /**
     * Logs a message with debug level
     *
     * @param tag The tag of the message
     * @param message The message to be logged
     */
    fun logDebug(tag: String, message: String)

    /**
     * Logs a message with error level and a [Throwable]
     *
     * @param tag The tag of the message
     * @param message The message to be logged
     * @param throwable The throwable to be logged
     */
    fun logError(tag: String, message: String, throwable: Throwable? = null)
}
