/*
 * Reads the default authenticate URL from the core module's string resources through the given
 * context.
 */
package ch.brironex.tv.data.utils

import android.content.Context
import ch.brironex.tv.core.R

class EnvUtils {
    companion object {
        fun getDefaultAuthenticateUrl(context: Context) =
            context.getString(R.string.authenticate_url)
    }
}
