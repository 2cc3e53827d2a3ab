/*
 * Supplies an OptionalInterceptor that CoreModule builds from a FeatureController, taken from its
 * provider on each get. The static providesHttpLoggingInterceptor does the module call and the
 * null check, so it can be used without a factory instance.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.controller.FeatureController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvidesHttpLoggingInterceptorFactory implements Factory<OptionalInterceptor> {
  private final CoreModule module;

  private final Provider<FeatureController> featureControllerProvider;

  public CoreModule_ProvidesHttpLoggingInterceptorFactory(CoreModule module, Provider<FeatureController> featureControllerProvider) {
    this.module = module;
    this.featureControllerProvider = featureControllerProvider;
  }

  @Override
  public OptionalInterceptor get() {
    return providesHttpLoggingInterceptor(module, featureControllerProvider.get());
  }

  public static CoreModule_ProvidesHttpLoggingInterceptorFactory create(CoreModule module, Provider<FeatureController> featureControllerProvider) {
    return new CoreModule_ProvidesHttpLoggingInterceptorFactory(module, featureControllerProvider);
  }

  public static OptionalInterceptor providesHttpLoggingInterceptor(CoreModule instance, FeatureController featureController) {
    // If the module returns null, checkNotNullFromProvides throws instead of handing null to the
    // graph.
    return Preconditions.checkNotNullFromProvides(instance.providesHttpLoggingInterceptor(featureController));
  }
}
