package ch.brironex.tv.controller

/**
 * Convenience base class to provide access to the [featureController]. It is assured that featureController is
 * set on [initWithFeatureController].
 */
abstract class BaseFeatureSet : FeatureSet() {
    /**
     * Stores the given [FeatureController] and delegates its initialization to [FeatureSet].
     */
    override fun initWithFeatureController(featureController: FeatureController): FeatureSet {
        // Set before the super call so featureController is available while that call runs.
        // Reading it earlier throws UninitializedPropertyAccessException.
        this.featureController = featureController
        return super.initWithFeatureController(featureController)
    }

    /**
     * Stores the given [FeatureController].
     */
    lateinit var featureController: FeatureController
}
