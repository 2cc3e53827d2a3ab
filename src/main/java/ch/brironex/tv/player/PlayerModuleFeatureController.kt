/*
 * Registers the player feature set with the app-wide feature controller when this injected
 * singleton is constructed.
 */
package ch.brironex.tv.player

import ch.brironex.tv.controller.AppFeatureController
import ch.brironex.tv.controller.ModuleFeatureController
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PlayerModuleFeatureController @Inject constructor(appFeatureController: AppFeatureController) : ModuleFeatureController(appFeatureController) {

    /**
     * The feature set is first bound to the same controller, then handed to initWithFeatures.
     */
    init {
        appFeatureController.initWithFeatures(
            fs = PlayerFeatureSet.initWithFeatureController(appFeatureController)
        )
    }
}
