/*
 * Groups the remote-controlled features, and the set currently holds only GT12.
 */
package ch.brironex.tv.features.controller

import ch.brironex.tv.controller.BaseFeature
import ch.brironex.tv.controller.BaseFeatureSet
import ch.brironex.tv.controller.RemoteFeature

object RemoteFeatureSet : BaseFeatureSet() {
    override val features
        get() = setOf(
            GT12,
        )

    object GT12 : BaseFeature("GT12 logic enabled", { false }), RemoteFeature<Boolean> {
        // Gives the remote key for this boolean flag, and defaultState is false, matching the
        // lambda passed to BaseFeature.
        override val remoteKey: String = "remote_feature_GT12"
        override val defaultState = false
    }
}
