/*
 * Injected singleton whose construction passes CoreFeatureSet, after its initWithFeatureController
 * step, to the app controller's initWithFeatures.
 */
package ch.brironex.tv.controller

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CoreModuleFeatureController @Inject constructor(
    appFeatureController: AppFeatureController
) : ModuleFeatureController(appFeatureController) {

    init {
        appFeatureController.initWithFeatures(
            CoreFeatureSet.initWithFeatureController(appFeatureController)
        )
    }
}
