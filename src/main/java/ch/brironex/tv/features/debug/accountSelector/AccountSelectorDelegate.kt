package ch.brironex.tv.features.debug.accountSelector

import android.content.Context

/**
 * Reports whether a debug account selector is visible and receives visibility changes along with a
 * callback for the chosen account.
 */
interface AccountSelectorDelegate {
    val isAccountSelectorVisible: Boolean

    fun onAccountSelectorVisibilityChanged(
        context: Context,
        onAccountSelected: (username: String, base64JsonSecret: String) -> Unit
    )
}
