/*
 * Describes a snackbar message whose text and action label may each come from a literal or a
 * string resource, with a duration and colour style.
 */
package ch.brironex.tv.features.player

import androidx.annotation.StringRes
import ch.brironex.tv.presentation.R
import com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE

data class SnackBarEvent(
    val key: String,
    val body: String? = null,
    @StringRes val bodyRes: Int? = null,
    val actionLabel: String? = null,
    @StringRes val actionLabelRes: Int? = null,
    val action: ((android.content.Context) -> Unit)? = null,
    val duration: Int,
    val style: SnackBarStyle = SnackBarStyle.Plain
) {

    /**
     * A literal body wins over bodyRes; with both null the result is null.
     */
    fun bodyAsString(context: android.content.Context) =
        body ?: bodyRes?.let { context.getString(it) }

    companion object {
        /**
         * Indefinite duration keeps this warning visible until dismissed or replaced.
         */
        val FailedInternet = SnackBarEvent(
            key = "FailedInternet",
            bodyRes = R.string.failure_network_connection,
            duration = LENGTH_INDEFINITE,
            style = SnackBarStyle.Warning
        )
    }
}
