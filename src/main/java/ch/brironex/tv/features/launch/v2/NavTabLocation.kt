/*
 * Bundles a tab's controller, destination and fragment; the destination is top level when it is
 * the graph's start destination.
 */
package ch.brironex.tv.features.launch.v2

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination

data class NavTabLocation(
    val navController: NavController,
    val navDestination: NavDestination,
    val fragment: Fragment
) {

    fun isDestinationOnTopLevel(): Boolean =
        with(navController) { graph.startDestinationId == navDestination.id }

}
