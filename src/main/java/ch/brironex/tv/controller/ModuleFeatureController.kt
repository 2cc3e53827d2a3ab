/*
 * Base class whose FeatureController members all delegate to the supplied app controller.
 */
package ch.brironex.tv.controller

abstract class ModuleFeatureController(appFeatureController: AppFeatureController) :
    FeatureController by appFeatureController
