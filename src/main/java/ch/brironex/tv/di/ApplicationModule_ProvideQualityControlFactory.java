/*
 * Supplies PlayerQualityControl to Dagger by calling ApplicationModule.provideQualityControl with
 * a QlAnalytics taken from its Provider. get() delegates to the static provideQualityControl,
 * which can also be called directly with a QlAnalytics that is already resolved.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.analytics.QlAnalytics;
import ch.brironex.tv.features.player.PlayerQualityControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideQualityControlFactory implements Factory<PlayerQualityControl> {
  private final ApplicationModule module;

  private final Provider<QlAnalytics> qlAnalyticsProvider;

  public ApplicationModule_ProvideQualityControlFactory(ApplicationModule module,
      Provider<QlAnalytics> qlAnalyticsProvider) {
    this.module = module;
    this.qlAnalyticsProvider = qlAnalyticsProvider;
  }

  @Override
  public PlayerQualityControl get() {
    // The provider is resolved before the module call on every call, so no QlAnalytics is
    // requested until the first get().
    return provideQualityControl(module, qlAnalyticsProvider.get());
  }

  public static ApplicationModule_ProvideQualityControlFactory create(ApplicationModule module,
      Provider<QlAnalytics> qlAnalyticsProvider) {
    return new ApplicationModule_ProvideQualityControlFactory(module, qlAnalyticsProvider);
  }

  public static PlayerQualityControl provideQualityControl(ApplicationModule instance,
      QlAnalytics qlAnalytics) {
    // checkNotNullFromProvides throws NullPointerException when the module result is null.
    return Preconditions.checkNotNullFromProvides(instance.provideQualityControl(qlAnalytics));
  }
}
