/*
 * Builds the user agent on each read from the app version, the device's OS release, manufacturer
 * and model, and the player engine chosen by the feature option. getCurrentPlayerEngine maps the
 * option's id to an engine name and version, joined with a space, and the getter places that
 * between the OS part and the brand.
 */
package ch.brironex.tv.data.utils

import android.os.Build

import ch.brironex.tv.controller.CoreFeatureSet
import ch.brironex.tv.controller.FeatureController
import ch.brironex.tv.data.onboarding.AppVersionProvider

import javax.inject.Inject

class UserAgentUtilImpl @Inject constructor(
    private val featureController: FeatureController,
    private val appVersionProvider: AppVersionProvider
) : UserAgentUtil {

    companion object {
        private const val OS_NAME = "Android"
    }

    private fun getCurrentPlayerEngine(): String {
        // An option matching neither known engine id yields only a dash, giving "(Android
        // <release>; —; <brand>; <model>)".
        val playerEngineVersions = when (featureController.getFeatureOption(CoreFeatureSet.PlayerEngine)) {
            CoreFeatureSet.PlayerEngine.Engine.ExoPlayer.id -> listOf("ExoPlayer", "2.16.0")
            CoreFeatureSet.PlayerEngine.Engine.VisualOnPlayer.id -> listOf("OSMP+", "V3.37.0-B114676/release")
            else -> listOf("—")
        }
        return playerEngineVersions.joinToString(" ")
    }

    override val userAgent: String
        get() {
            val osVersion = Build.VERSION.RELEASE
            val brand = Build.MANUFACTURER
            val model = Build.MODEL
            val userAgentName = "BrironexStream/${appVersionProvider.getAppVersion()}"
            // Produces "BrironexStream/<version> (Android <release>; ExoPlayer 2.16.0; <brand>;
            // <model>)", rebuilt on each read so a changed engine option shows at once.
            val userAgentExtension = "($OS_NAME $osVersion; ${getCurrentPlayerEngine()}; $brand; $model)"
            return "$userAgentName $userAgentExtension"
        }
}
