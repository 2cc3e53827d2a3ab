/*
 * Wraps a microservice failure as a player exception that carries its error text, and supplies a
 * non-closable dialog whose title and body come from the request failure.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.domain.exception.Failure

sealed class QlPlayerException(override val message: String) : Exception(message) {

    data class MicroserviceException(
        val failure: Failure.MicroserviceFailure,
    ) : QlPlayerException(failure.errorMsg), QlPlayerExceptionInDialog {
        override val allowClosing: Boolean = false
        override val genre = null
        override val title: String
            get() = failure.requestFailure.title
        override val body: String
            get() = failure.requestFailure.detail
        override val onClosed: () -> Unit = { }
    }

}
