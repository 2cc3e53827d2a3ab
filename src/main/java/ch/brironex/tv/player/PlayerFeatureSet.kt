/*
 * Declares player UI and debug toggles as BaseFeature objects, each with a label and a lambda
 * giving its default value; the features getter exposes four of them to the base feature set.
 */
package ch.brironex.tv.player

import ch.brironex.tv.controller.BaseFeature
import ch.brironex.tv.controller.BaseFeatureSet
import ch.brironex.tv.controller.Feature

object PlayerFeatureSet : BaseFeatureSet() {

    /**
     * The getter builds a new set on every read instead of storing one.
     */
    override val features: Set<Feature>
        get() = setOf(
            ShowDiffOnState,
            DoNotAutoHidePlayerControls,
            EnableButtonShowAd,
            DebugAdMarkersVisibility,
        )

    object DoNotAutoHidePlayerControls : BaseFeature("Don't hide player UI", { false })
    object ShowDiffOnState : BaseFeature("Show diff on PlayerState", { false })
    object EnableButtonShowAd : BaseFeature("Enable button to show an Ad", { false })
    object DebugAdMarkersVisibility : BaseFeature("Display debug ad markers", { false })

    // Not part of the features set above
    object HideRecordButtonInPlayer : BaseFeature("Hide Record Button In Player", { true })
}
