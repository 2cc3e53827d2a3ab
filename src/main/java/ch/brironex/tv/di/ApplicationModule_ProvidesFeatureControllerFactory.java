/*
 * Binds FeatureController by passing the AppModuleFeatureController from its Provider to
 * ApplicationModule.providesFeatureController, so anything asking for FeatureController receives
 * whatever that module method returns for the given controller.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.controller.FeatureController;
import ch.brironex.tv.features.controller.AppModuleFeatureController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesFeatureControllerFactory implements Factory<FeatureController> {
  private final ApplicationModule module;

  /**
   * Source of the AppModuleFeatureController; it is queried on every get(), never at construction.
   */
  private final Provider<AppModuleFeatureController> appModuleFeatureControllerProvider;

  public ApplicationModule_ProvidesFeatureControllerFactory(ApplicationModule module,
      Provider<AppModuleFeatureController> appModuleFeatureControllerProvider) {
    this.module = module;
    this.appModuleFeatureControllerProvider = appModuleFeatureControllerProvider;
  }

  @Override
  public FeatureController get() {
    return providesFeatureController(module, appModuleFeatureControllerProvider.get());
  }

  public static ApplicationModule_ProvidesFeatureControllerFactory create(
      ApplicationModule module,
      Provider<AppModuleFeatureController> appModuleFeatureControllerProvider) {
    return new ApplicationModule_ProvidesFeatureControllerFactory(module, appModuleFeatureControllerProvider);
  }

  /**
   * Delegates straight to the module and throws a NullPointerException instead of returning null,
   * so FeatureController is never bound to null.
   */
  public static FeatureController providesFeatureController(ApplicationModule instance,
      AppModuleFeatureController appFeatureController) {
    return Preconditions.checkNotNullFromProvides(instance.providesFeatureController(appFeatureController));
  }
}
