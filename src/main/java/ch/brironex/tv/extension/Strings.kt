/*
 * Builds a tel Uri from the first phone-number match in the string, or returns null.
 */
package ch.brironex.tv.extension

import android.net.Uri
import android.util.Patterns

fun String.findPhoneNumber(): Uri? {
    val matcher = Patterns.PHONE.matcher(this)

    if (matcher.find() && matcher.groupCount() > 0) {
        return Uri.parse("tel: ${matcher.group(0)}")
    }
    return null
}
