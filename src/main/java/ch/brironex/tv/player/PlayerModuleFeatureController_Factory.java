/*
 * Supplies PlayerModuleFeatureController objects, each built around an AppFeatureController that
 * is taken from the provider when get() runs. create() wraps a provider in a factory, and
 * newInstance() builds the controller straight from a given AppFeatureController without any
 * provider.
 */
package ch.brironex.tv.player;

import ch.brironex.tv.controller.AppFeatureController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerModuleFeatureController_Factory implements Factory<PlayerModuleFeatureController> {
  private final Provider<AppFeatureController> appFeatureControllerProvider;

  public PlayerModuleFeatureController_Factory(
      Provider<AppFeatureController> appFeatureControllerProvider) {
    this.appFeatureControllerProvider = appFeatureControllerProvider;
  }

  @Override
  public PlayerModuleFeatureController get() {
    // There is no caching here: two get() calls yield two controllers, which share an
    // AppFeatureController only if its provider returns the same one.
    return newInstance(appFeatureControllerProvider.get());
  }

  public static PlayerModuleFeatureController_Factory create(
      Provider<AppFeatureController> appFeatureControllerProvider) {
    return new PlayerModuleFeatureController_Factory(appFeatureControllerProvider);
  }

  public static PlayerModuleFeatureController newInstance(
      AppFeatureController appFeatureController) {
    return new PlayerModuleFeatureController(appFeatureController);
  }
}
