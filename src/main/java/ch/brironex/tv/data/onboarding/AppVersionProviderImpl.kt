/*
 * Reads the installed package's version name and reduces it to the dotted form AppVersionProvider
 * promises, logging and returning a fixed fallback when it cannot.
 */
package ch.brironex.tv.data.onboarding

import android.content.Context
import android.util.Log
import javax.inject.Inject

class AppVersionProviderImpl @Inject constructor(
    private val context: Context,
) : AppVersionProvider {
    override fun getAppVersion(): String {
        val versionNamePs = context.packageManager.getPackageInfo(context.packageName, 0)
        val appVersion =
            versionNamePs.versionName.orEmpty().let { appVersion ->
                when {
                    // A full match is returned unchanged; a null version name becomes empty,
                    // matches nothing below and yields the fallback.
                    Regex("\\d.\\d{4}.\\d{2}").matches(appVersion) -> appVersion
                    // For example 1.2193.63-debug fails the full match and becomes 1.2193.63; the
                    // prefix before the hyphen is not rechecked against the pattern.
                    appVersion.contains("-") -> appVersion.substringBefore("-")
                    else -> {
                        Log.e(TAG, "Cannot obtain App version, returning fall back value.")
                        APP_VERSION_FALLBACK
                    }
                }
            }
        return appVersion
    }

    companion object {
        const val TAG = "AppVersionProvider"

        /**
         * Must match the pattern 1.2193.63
         */
        const val APP_VERSION_FALLBACK = "3.2200.00"
    }
}
