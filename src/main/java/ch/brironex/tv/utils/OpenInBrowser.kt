/*
 * Opens a URL with an ACTION_VIEW intent. The string-resource overload formats the resource with
 * params first, then delegates.
 */
package ch.brironex.tv.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes

fun Context.openInBrowser(url: String) =
  startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

fun Context.openInBrowser(@StringRes url: Int, vararg params: Any?) =
  openInBrowser(getString(url, *params))
