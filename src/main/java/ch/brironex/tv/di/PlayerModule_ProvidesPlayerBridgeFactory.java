/*
 * Supplies the PlayerBridge by passing a resolved FeatureController and two unresolved bridge
 * providers to PlayerModule.providesPlayerBridge. The VisualOn and ExoPlayer bridges travel as
 * Provider objects, so whether either one is built is left to the module method rather than
 * decided here.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.controller.FeatureController;
import ch.brironex.tv.player.bridge.PlayerBridge;
import ch.brironex.tv.player.exoplayer.ExoPlayerBridge;
import ch.brironex.tv.player.visualon.VisualOnPlayerBridge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvidesPlayerBridgeFactory implements Factory<PlayerBridge> {
  private final PlayerModule module;

  private final Provider<FeatureController> featureControllerProvider;

  /**
   * Kept as a Provider and never called in this class. Its get() runs only if the module method
   * calls it.
   */
  private final Provider<VisualOnPlayerBridge> visualOnPlayerBridgeProvider;

  private final Provider<ExoPlayerBridge> exoPlayerBridgeProvider;

  public PlayerModule_ProvidesPlayerBridgeFactory(PlayerModule module,
      Provider<FeatureController> featureControllerProvider,
      Provider<VisualOnPlayerBridge> visualOnPlayerBridgeProvider,
      Provider<ExoPlayerBridge> exoPlayerBridgeProvider) {
    this.module = module;
    this.featureControllerProvider = featureControllerProvider;
    this.visualOnPlayerBridgeProvider = visualOnPlayerBridgeProvider;
    this.exoPlayerBridgeProvider = exoPlayerBridgeProvider;
  }

  @Override
  public PlayerBridge get() {
    // Only featureControllerProvider.get() is called here, so obtaining a PlayerBridge does not
    // force either concrete bridge, or its dependencies, to be created up front.
    return providesPlayerBridge(module, featureControllerProvider.get(), visualOnPlayerBridgeProvider, exoPlayerBridgeProvider);
  }

  public static PlayerModule_ProvidesPlayerBridgeFactory create(PlayerModule module,
      Provider<FeatureController> featureControllerProvider,
      Provider<VisualOnPlayerBridge> visualOnPlayerBridgeProvider,
      Provider<ExoPlayerBridge> exoPlayerBridgeProvider) {
    return new PlayerModule_ProvidesPlayerBridgeFactory(module, featureControllerProvider, visualOnPlayerBridgeProvider, exoPlayerBridgeProvider);
  }

  public static PlayerBridge providesPlayerBridge(PlayerModule instance,
      FeatureController featureController,
      Provider<VisualOnPlayerBridge> visualOnPlayerBridgeProvider,
      Provider<ExoPlayerBridge> exoPlayerBridgeProvider) {
    // The null check covers the bridge the module returns, not the providers passed in.
    return Preconditions.checkNotNullFromProvides(instance.providesPlayerBridge(featureController, visualOnPlayerBridgeProvider, exoPlayerBridgeProvider));
  }
}
