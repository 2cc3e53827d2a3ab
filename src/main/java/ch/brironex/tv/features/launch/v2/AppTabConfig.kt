/*
 * Lists the app's tabs, pairing each navigation graph resource with the menu item ID that selects
 * it, and lets a tab be hidden behind a feature check.
 */
package ch.brironex.tv.features.launch.v2

import androidx.annotation.AnyRes
import androidx.annotation.IdRes
import androidx.compose.runtime.Immutable
import ch.brironex.tv.controller.AppFeatureController
import ch.brironex.tv.controller.Feature
import ch.brironex.tv.presentation.R

@Immutable
enum class AppTabConfig(
    @AnyRes val navigationGraphID: Int,
    @IdRes val menuID: Int,
    private val visibilityByFeature: Feature? = null
) {
    LiveTV(R.navigation.live_tv_nav_graph, R.id.live_tv_nav_graph),
    TvGuide(R.navigation.tv_guide_nav_graph, R.id.tv_guide_nav_graph),
    Recordings(R.navigation.recording_nav_graph, R.id.recording_nav_graph),
    Search(R.navigation.advanced_search_nav_graph, R.id.search_nav_graph),
    More(R.navigation.settings_nav_graph, R.id.more_nav_graph);

    /**
     * With no feature the tab is enabled. Otherwise AppFeatureController decides, and it is asked
     * again on every read because nothing is cached.
     */
    val isEnabled: Boolean
        get() = visibilityByFeature
            ?.let { AppFeatureController.isFeatureEnabled(visibilityByFeature) }
            ?: true
}
