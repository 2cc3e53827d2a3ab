package ch.brironex.tv.features.debug.accountSelector

import android.content.Context

/**
 * Keeps the selector hidden and ignores visibility changes, so onAccountSelected is never called.
 */
class AccountSelectorDelegateImpl : AccountSelectorDelegate {
    override val isAccountSelectorVisible = false

    override fun onAccountSelectorVisibilityChanged(
        context: Context,
        onAccountSelected: (username: String, base64JsonSecret: String) -> Unit
    ) {
    }
}
