/*
 * Produces an AppModuleFeatureController for Dagger by handing an AppFeatureController to
 * ApplicationModule.providesAppModuleFeatureController. The AppFeatureController is read from its
 * Provider only when get() runs. The static method does the module call, so it can also be used
 * with a controller that is already resolved.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.controller.AppFeatureController;
import ch.brironex.tv.features.controller.AppModuleFeatureController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesAppModuleFeatureControllerFactory implements Factory<AppModuleFeatureController> {
  private final ApplicationModule module;

  private final Provider<AppFeatureController> appFeatureControllerProvider;

  public ApplicationModule_ProvidesAppModuleFeatureControllerFactory(ApplicationModule module,
      Provider<AppFeatureController> appFeatureControllerProvider) {
    this.module = module;
    this.appFeatureControllerProvider = appFeatureControllerProvider;
  }

  @Override
  public AppModuleFeatureController get() {
    // Each call fetches the controller and calls the module again. Any single-instance behaviour
    // must come from scoping outside this class.
    return providesAppModuleFeatureController(module, appFeatureControllerProvider.get());
  }

  public static ApplicationModule_ProvidesAppModuleFeatureControllerFactory create(
      ApplicationModule module, Provider<AppFeatureController> appFeatureControllerProvider) {
    return new ApplicationModule_ProvidesAppModuleFeatureControllerFactory(module, appFeatureControllerProvider);
  }

  public static AppModuleFeatureController providesAppModuleFeatureController(
      ApplicationModule instance, AppFeatureController appFeatureController) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesAppModuleFeatureController(appFeatureController));
  }
}
