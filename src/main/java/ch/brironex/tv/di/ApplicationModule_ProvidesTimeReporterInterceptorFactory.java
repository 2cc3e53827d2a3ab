/*
 * Supplies the OptionalInterceptor that the module's providesTimeReporterInterceptor builds from a
 * QlAnalytics instance. OptionalInterceptor resolves from this same package, so it needs no
 * import. The analytics dependency is fetched on each get(), not at construction.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.analytics.QlAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesTimeReporterInterceptorFactory implements Factory<OptionalInterceptor> {
  private final ApplicationModule module;

  private final Provider<QlAnalytics> analyticsProvider;

  public ApplicationModule_ProvidesTimeReporterInterceptorFactory(ApplicationModule module,
      Provider<QlAnalytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public OptionalInterceptor get() {
    return providesTimeReporterInterceptor(module, analyticsProvider.get());
  }

  public static ApplicationModule_ProvidesTimeReporterInterceptorFactory create(
      ApplicationModule module, Provider<QlAnalytics> analyticsProvider) {
    return new ApplicationModule_ProvidesTimeReporterInterceptorFactory(module, analyticsProvider);
  }

  public static OptionalInterceptor providesTimeReporterInterceptor(ApplicationModule instance,
      QlAnalytics analytics) {
    // A null interceptor from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesTimeReporterInterceptor(analytics));
  }
}
