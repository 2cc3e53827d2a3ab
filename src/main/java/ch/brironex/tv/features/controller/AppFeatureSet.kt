/*
 * Declares the app's feature toggles as objects of one BaseFeatureSet singleton. Each feature
 * passes a label and a lambda to BaseFeature. The developer tools also implement FeatureWithUI by
 * delegating to a dialog or tool object.
 */
package ch.brironex.tv.features.controller

import ch.brironex.tv.controller.BaseFeature
import ch.brironex.tv.controller.BaseFeatureSet
import ch.brironex.tv.controller.Feature

/**
 * A feature object only appears in features if it is also listed in the set above, so new objects
 * must be added there.
 */
object AppFeatureSet : BaseFeatureSet() {
    /**
     * A getter, so a new set is built on every read.
     */
    override val features: Set<Feature>
        get() = setOf(
            MinAppVersionCheck,
            ReplayPremiumUser,
            AdvancedSearchRecordingShortcut,
            NewPlayerControls,
            SeenOnboardingManager,
            RandomChannelGenerator,
            SpoofDeviceId,
            TestingInvalidCookies,
        )

    // -------------------- Start Features --------------------

    object MinAppVersionCheck : BaseFeature("Check minimum app version on startup", { true })
    /**
     * MinAppVersionCheck is the only feature in this set given { true }. This one and the other
     * toggles here pass { false }.
     */
    object ReplayPremiumUser : BaseFeature("Replay premium user", { false })
    object AdvancedSearchRecordingShortcut : BaseFeature("Recording shortcut in advanced search", { false })
    object NewPlayerControls : BaseFeature("New player controls", { false })

    // -------------------- Developer tools (open their own dialog) --------------------

    object SeenOnboardingManager : BaseFeature("Seen onboardings manager", { false }),
        FeatureWithUI by SeenOnboardingManagerTool()

    /**
     * The delegate after "by" is created once, when the object is first initialized, so each tool
     * object keeps a single delegate instance.
     */
    object RandomChannelGenerator : BaseFeature("Random channel generator", { false }),
        FeatureWithUI by RandomChannelGeneratorDialog()

    object SpoofDeviceId : BaseFeature("Spoof device ID", { false }),
        FeatureWithUI by SpoofDeviceIdDialog()

    object TestingInvalidCookies : BaseFeature("Testing invalid cookies", { false }),
        FeatureWithUI by TestingInvalidCookiesDialog()

    // -------------------- End Features ----------------------
}
