/*
 * Debug hook for the splash view whose init does nothing with the given view.
 */
package ch.brironex.tv.features.splash

import android.view.View

object SplashFragmentDebugTool {
    fun init(view: View) {
    }
}
