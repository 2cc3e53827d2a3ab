/*
 * Lets an activity take a domain Failure and handle it.
 */
package ch.brironex.tv.features.launch

import ch.brironex.tv.domain.exception.Failure

interface ErrorHandlingActivity {
    fun handleFailure(failure: Failure)
}
