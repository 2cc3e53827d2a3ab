/*
 * Produces the player's DrmStrategy for Dagger by passing a QlAnalytics instance to
 * ApplicationModule.provideDrmStrategy. The analytics dependency is held as a Provider and fetched
 * again on each get().
 */
package ch.brironex.tv.di;

import ch.brironex.tv.analytics.QlAnalytics;
import ch.brironex.tv.features.player.drm.DrmStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDrmStrategyFactory implements Factory<DrmStrategy> {
  private final ApplicationModule module;

  private final Provider<QlAnalytics> qlAnalyticsProvider;

  public ApplicationModule_ProvideDrmStrategyFactory(ApplicationModule module,
      Provider<QlAnalytics> qlAnalyticsProvider) {
    this.module = module;
    this.qlAnalyticsProvider = qlAnalyticsProvider;
  }

  @Override
  public DrmStrategy get() {
    // Whether repeated calls share one QlAnalytics depends on how that provider is scoped, not on
    // this factory.
    return provideDrmStrategy(module, qlAnalyticsProvider.get());
  }

  public static ApplicationModule_ProvideDrmStrategyFactory create(ApplicationModule module,
      Provider<QlAnalytics> qlAnalyticsProvider) {
    return new ApplicationModule_ProvideDrmStrategyFactory(module, qlAnalyticsProvider);
  }

  public static DrmStrategy provideDrmStrategy(ApplicationModule instance,
      QlAnalytics qlAnalytics) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDrmStrategy(qlAnalytics));
  }
}
