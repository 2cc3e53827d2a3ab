/*
 * Declares a single back-press callback returning a Boolean.
 */
package ch.brironex.tv.presentation.platform

interface OnBackPressed {
    fun onBackPressed(): Boolean
}
