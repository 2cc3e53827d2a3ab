/*
 * Builds AppModuleFeatureController instances for Dagger. Each get() call pulls an
 * AppFeatureController from the held provider and passes it to the controller's constructor. The
 * static create and newInstance helpers let a caller build the factory, or build a controller
 * directly from a value it already holds without going through any provider.
 */
package ch.brironex.tv.features.controller;

import ch.brironex.tv.controller.AppFeatureController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModuleFeatureController_Factory implements Factory<AppModuleFeatureController> {
  private final Provider<AppFeatureController> appFeatureControllerProvider;

  public AppModuleFeatureController_Factory(
      Provider<AppFeatureController> appFeatureControllerProvider) {
    this.appFeatureControllerProvider = appFeatureControllerProvider;
  }

  @Override
  public AppModuleFeatureController get() {
    // The dependency is resolved again on every call, so whether controllers share one
    // AppFeatureController depends on how the provider is scoped.
    return newInstance(appFeatureControllerProvider.get());
  }

  public static AppModuleFeatureController_Factory create(
      Provider<AppFeatureController> appFeatureControllerProvider) {
    return new AppModuleFeatureController_Factory(appFeatureControllerProvider);
  }

  public static AppModuleFeatureController newInstance(
      AppFeatureController appFeatureController) {
    return new AppModuleFeatureController(appFeatureController);
  }
}
