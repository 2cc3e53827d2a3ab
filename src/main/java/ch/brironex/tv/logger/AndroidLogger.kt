/*
 * Passes both Logger calls straight to android.util.Log, keeping tag and message as given and the
 * throwable as is.
 */
package ch.brironex.tv.logger

import android.util.Log

/**
 * [Logger] writing to logcat.
 */
object AndroidLogger : Logger {
    override fun logDebug(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun logError(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
