/*
 * Group of features whose controller setup returns itself unless overridden.
 */
package ch.brironex.tv.controller

abstract class FeatureSet {
    abstract val features: Set<Feature>
    open fun initWithFeatureController(featureController: FeatureController): FeatureSet = this
}
