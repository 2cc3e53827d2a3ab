/*
 * Maps a failure to a string resource: network connection errors get their own message, all others
 * the generic one.
 */
package ch.brironex.tv.extension

import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.presentation.R

fun Failure.toErrorResource(): Int {
    return if (this is Failure.NetworkConnectionError) {
        R.string.failure_network_connection
    } else {
        R.string.generic_error_message
    }
}
