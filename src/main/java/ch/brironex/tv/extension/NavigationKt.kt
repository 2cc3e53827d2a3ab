package ch.brironex.tv.extension

import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Safer navigation for [NavController]:
 * navigates only if the current destination knows the action, otherwise logs an error
 */
fun NavController.navigateSafely(direction: NavDirections) {
    // Navigating with an action unknown to the current destination throws, for example after a
    // double click. A null destination is logged the same way.
    if (currentDestination?.getAction(direction.actionId) != null) {
        this.navigate(direction)
    } else {
        Log.e(
            "NavController",
            "Cannot perform navigation=[$direction] from current destination [${this.currentDestination}]. Possibly a double click or two buttons clicked simultaneously?"
        )
    }
}
