/*
 * Callbacks telling an implementer when a parent ViewGroup becomes available or stops being
 * available.
 */
package ch.brironex.tv.player.addon

import android.view.ViewGroup

interface AddonUsingParentView {
    fun onParentViewAvailable(parent: ViewGroup)
    fun onParentViewUnavailable()
}
