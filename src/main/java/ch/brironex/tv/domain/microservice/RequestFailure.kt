/*
 * Failure as the app uses it, with flags choosing player-error or snack-bar display; a null hint
 * counts as a pop-up.
 */
package ch.brironex.tv.domain.microservice

data class RequestFailure(
    val status: Int,
    val title: String,
    val detail: String,
    val hint: Hint?,
    val action: Action?
) {
    val shouldPopulateAsPlayerError get() = hint == Hint.Player
    val shouldPopulateAsSnackBar get() = hint == null || hint == Hint.PopUp
    companion object {
        val Unknown = RequestFailure(-1, "", "", null, null)
    }
}
