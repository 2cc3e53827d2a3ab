/*
 * Provides the player engine bridge chosen by a feature flag, builds the VisualOn bridge by hand
 * and supplies the time provider, pulling in the bindings of PlayerBinder.
 */
package ch.brironex.tv.di

import android.content.Context

import ch.brironex.tv.analytics.QlAnalytics
import ch.brironex.tv.controller.CoreFeatureSet
import ch.brironex.tv.controller.CoreFeatureSet.PlayerEngine.Engine
import ch.brironex.tv.controller.FeatureController
import ch.brironex.tv.features.player.drm.DrmStrategy
import ch.brironex.tv.logger.AndroidLogger
import ch.brironex.tv.player.AndroidTimeProvider
import ch.brironex.tv.player.LanguageFactory
import ch.brironex.tv.player.TimeProvider
import ch.brironex.tv.player.bridge.PlayerBridge
import ch.brironex.tv.player.exoplayer.ExoPlayerBridge
import ch.brironex.tv.player.visualon.ObservableVOCommonPlayer
import ch.brironex.tv.player.visualon.VisualOnPlayerBridge

import com.visualon.OSMPPlayerImpl.VOCommonPlayerImpl

import dagger.Module
import dagger.Provides

import javax.inject.Provider

@Module(includes = [PlayerBinder::class])
class PlayerModule {

    /**
     * Both bridges arrive as Providers, so only the engine picked by the feature option is
     * constructed. An option matching neither id throws IllegalStateException when a PlayerBridge
     * is injected.
     */
    @Provides
    fun providesPlayerBridge(
        featureController: FeatureController,
        visualOnPlayerBridge: Provider<VisualOnPlayerBridge>,
        exoPlayerBridge: Provider<ExoPlayerBridge>,
    ): PlayerBridge {
        return when (featureController.getFeatureOption(CoreFeatureSet.PlayerEngine)) {
            Engine.VisualOnPlayer.id -> visualOnPlayerBridge.get()
            Engine.ExoPlayer.id      -> exoPlayerBridge.get()
            else -> throw IllegalStateException("No other player engine available")
        }
    }

    /**
     * This method is unscoped, so each injection creates a fresh VOCommonPlayerImpl wrapped in an
     * ObservableVOCommonPlayer, with AndroidLogger as the logger.
     */
    @Provides
    fun providesVisualOnPlayerBridge(
        drmStrategy: DrmStrategy,
        analytics: QlAnalytics,
        context: Context,
        featureController: FeatureController,
        languageFactory: LanguageFactory
    ): VisualOnPlayerBridge {
        return VisualOnPlayerBridge(ObservableVOCommonPlayer(VOCommonPlayerImpl()), AndroidLogger, context, drmStrategy, analytics, featureController, languageFactory)
    }

    /**
     * Returns the same AndroidTimeProvider value on every call.
     */
    @Provides
    fun providesTimeProvider(): TimeProvider {
        return AndroidTimeProvider
    }
}
