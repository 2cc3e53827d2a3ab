/*
 * Lets a feature open its own dialog through the given fragment manager.
 */
package ch.brironex.tv.features.controller

import androidx.fragment.app.FragmentManager

interface FeatureWithUI {
    fun openDialog(fragmentManager: FragmentManager)
}
