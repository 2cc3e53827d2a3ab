/*
 * Supplies a CoreModuleFeatureController to Dagger, built by CoreModule from an
 * AppFeatureController. It follows the AppFeatureController binding in the chain: get resolves
 * that provider first, then passes the controller to the module through the static method. Each
 * call repeats both steps.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.controller.AppFeatureController;
import ch.brironex.tv.controller.CoreModuleFeatureController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvidesCoreModuleFeatureControllerFactory implements Factory<CoreModuleFeatureController> {
  private final CoreModule module;

  private final Provider<AppFeatureController> appFeatureControllerProvider;

  public CoreModule_ProvidesCoreModuleFeatureControllerFactory(CoreModule module, Provider<AppFeatureController> appFeatureControllerProvider) {
    this.module = module;
    this.appFeatureControllerProvider = appFeatureControllerProvider;
  }

  @Override
  public CoreModuleFeatureController get() {
    // The AppFeatureController is taken from its provider at this point, not at construction, so
    // building the factory does not create the controller.
    return providesCoreModuleFeatureController(module, appFeatureControllerProvider.get());
  }

  public static CoreModule_ProvidesCoreModuleFeatureControllerFactory create(CoreModule module, Provider<AppFeatureController> appFeatureControllerProvider) {
    return new CoreModule_ProvidesCoreModuleFeatureControllerFactory(module, appFeatureControllerProvider);
  }

  public static CoreModuleFeatureController providesCoreModuleFeatureController(CoreModule instance, AppFeatureController appFeatureController) {
    return Preconditions.checkNotNullFromProvides(instance.providesCoreModuleFeatureController(appFeatureController));
  }
}
