/*
 * Declares the core module's feature toggles as singleton objects and collects them into the
 * features set, which CoreModuleFeatureController hands to the app controller. Each toggle passes
 * BaseFeature a label and a lambda for its default on/off state, and PlayerEngine also exposes
 * selectable engine options.
 */
package ch.brironex.tv.controller

object CoreFeatureSet : BaseFeatureSet() {
    /**
     * Only the objects listed here are part of features, so a toggle declared below but left out
     * of this list is not in the set.
     */
    override val features: Set<Feature> = setOf(
        AdsServiceAvailability,
        MockAdsMsCalls,
        SmarterHttpLogging,
        ShowChannelIdLabel,
        EmulateOnboardingHTML,
        PinResetPhoneOption,
        PlayerEngine,
        ShowLocalOnboardings,
        DelayIndicatorFetching,
    )


    // -------------------- Start Features --------------------

    object AdsServiceAvailability : BaseFeature("Enable GT12 Locally", { false })
    object MockAdsMsCalls : BaseFeature("Enable mocking on Ads ms calls", { false })
    object SmarterHttpLogging : BaseFeature("Smarter Http calls logging", { true })
    object ShowChannelIdLabel : BaseFeature("Show Channel Id Label", { false })

    object PlayerEngine : BaseFeature("Select a Player Engine", { false }) {
        // The map is rebuilt from the Engine objects on every read, giving keys 0 for ExoPlayer
        // and 1 for VisualOn.
        override val featureOptions: Map<Int, String>
            get() = mapOf(
                Engine.ExoPlayer.toPair(),
                Engine.VisualOnPlayer.toPair(),
            )

        sealed class Engine(val id: Int, val description: String) {
            object ExoPlayer : Engine(0, "ExoPlayer")
            object VisualOnPlayer : Engine(1, "VisualOn")

            fun toPair(): Pair<Int, String> {
                return id to description
            }
        }
    }

    object PinResetPhoneOption : BaseFeature("Allow PiN-RESET over Phone", { true })

    object EmulateOnboardingHTML : BaseFeature("Emulate Onboarding HTML", { false })
    object ShowLocalOnboardings : BaseFeature("Show local onboardings", { false })
    object DelayIndicatorFetching : BaseFeature("Delay recording indicator fetch by 10s", { false })

    // -------------------- End Features ----------------------

}
