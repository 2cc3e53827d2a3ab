/*
 * Builds a VisualOnPlayerBridge from five dependencies: DrmStrategy, QlAnalytics, Context,
 * FeatureController and LanguageFactory. They are passed to
 * PlayerModule.providesVisualOnPlayerBridge. The providers are stored at construction and resolved
 * only when get() runs, so each call draws its values from all five again.
 */
package ch.brironex.tv.di;

import android.content.Context;

import ch.brironex.tv.analytics.QlAnalytics;
import ch.brironex.tv.controller.FeatureController;
import ch.brironex.tv.features.player.drm.DrmStrategy;
import ch.brironex.tv.player.LanguageFactory;
import ch.brironex.tv.player.visualon.VisualOnPlayerBridge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvidesVisualOnPlayerBridgeFactory implements Factory<VisualOnPlayerBridge> {
  private final PlayerModule module;

  /**
   * Like the other four dependency fields, this holds a provider rather than a value, so nothing
   * is resolved until get() runs.
   */
  private final Provider<DrmStrategy> drmStrategyProvider;

  private final Provider<QlAnalytics> analyticsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FeatureController> featureControllerProvider;

  private final Provider<LanguageFactory> languageFactoryProvider;

  public PlayerModule_ProvidesVisualOnPlayerBridgeFactory(PlayerModule module,
      Provider<DrmStrategy> drmStrategyProvider, Provider<QlAnalytics> analyticsProvider,
      Provider<Context> contextProvider, Provider<FeatureController> featureControllerProvider,
      Provider<LanguageFactory> languageFactoryProvider) {
    this.module = module;
    this.drmStrategyProvider = drmStrategyProvider;
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
    this.featureControllerProvider = featureControllerProvider;
    this.languageFactoryProvider = languageFactoryProvider;
  }

  @Override
  public VisualOnPlayerBridge get() {
    // All five providers are called left to right before the module runs, so a failure in any of
    // them leaves the module method uncalled. The argument order here matches the static method's
    // parameter order.
    return providesVisualOnPlayerBridge(module, drmStrategyProvider.get(), analyticsProvider.get(), contextProvider.get(), featureControllerProvider.get(), languageFactoryProvider.get());
  }

  public static PlayerModule_ProvidesVisualOnPlayerBridgeFactory create(PlayerModule module,
      Provider<DrmStrategy> drmStrategyProvider, Provider<QlAnalytics> analyticsProvider,
      Provider<Context> contextProvider, Provider<FeatureController> featureControllerProvider,
      Provider<LanguageFactory> languageFactoryProvider) {
    return new PlayerModule_ProvidesVisualOnPlayerBridgeFactory(module, drmStrategyProvider, analyticsProvider, contextProvider, featureControllerProvider, languageFactoryProvider);
  }

  public static VisualOnPlayerBridge providesVisualOnPlayerBridge(PlayerModule instance,
      DrmStrategy drmStrategy, QlAnalytics analytics, Context context,
      FeatureController featureController, LanguageFactory languageFactory) {
    // The module method's result is checked for null, and a null bridge throws a
    // NullPointerException rather than reaching player code.
    return Preconditions.checkNotNullFromProvides(instance.providesVisualOnPlayerBridge(drmStrategy, analytics, context, featureController, languageFactory));
  }
}
