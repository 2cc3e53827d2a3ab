/*
 * Supplies an AnalyticsClient from ApplicationModule.providesLogcatAnalyticsClient, which takes no
 * dependencies, so get() needs no Providers and simply forwards to the static helper.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.analytics.AnalyticsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesLogcatAnalyticsClientFactory implements Factory<AnalyticsClient> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesLogcatAnalyticsClientFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsClient get() {
    return providesLogcatAnalyticsClient(module);
  }

  public static ApplicationModule_ProvidesLogcatAnalyticsClientFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesLogcatAnalyticsClientFactory(module);
  }

  public static AnalyticsClient providesLogcatAnalyticsClient(ApplicationModule instance) {
    // A null client throws a NullPointerException here, so consumers of AnalyticsClient never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.providesLogcatAnalyticsClient());
  }
}
