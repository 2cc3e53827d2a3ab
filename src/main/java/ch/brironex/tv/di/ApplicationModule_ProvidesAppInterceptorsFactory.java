/*
 * Supplies the OptionalInterceptor for Dagger by passing an AppModuleFeatureController to
 * ApplicationModule.providesAppInterceptors. The controller comes from a Provider that is read
 * inside get().
 */
package ch.brironex.tv.di;

import ch.brironex.tv.features.controller.AppModuleFeatureController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesAppInterceptorsFactory implements Factory<OptionalInterceptor> {
  private final ApplicationModule module;

  private final Provider<AppModuleFeatureController> featureControllerProvider;

  public ApplicationModule_ProvidesAppInterceptorsFactory(ApplicationModule module,
      Provider<AppModuleFeatureController> featureControllerProvider) {
    this.module = module;
    this.featureControllerProvider = featureControllerProvider;
  }

  @Override
  public OptionalInterceptor get() {
    return providesAppInterceptors(module, featureControllerProvider.get());
  }

  public static ApplicationModule_ProvidesAppInterceptorsFactory create(ApplicationModule module,
      Provider<AppModuleFeatureController> featureControllerProvider) {
    return new ApplicationModule_ProvidesAppInterceptorsFactory(module, featureControllerProvider);
  }

  public static OptionalInterceptor providesAppInterceptors(ApplicationModule instance,
      AppModuleFeatureController featureController) {
    // The module must still return an object here, because checkNotNullFromProvides throws
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.providesAppInterceptors(featureController));
  }
}
