/*
 * Constructs StateChangeLoggerAddon objects from two providers, a FeatureController and a Logger.
 * get resolves both and passes them, in that order, to newInstance, which calls the two-argument
 * addon constructor.
 */
package ch.brironex.tv.player.addon;

import ch.brironex.tv.controller.FeatureController;
import ch.brironex.tv.logger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StateChangeLoggerAddon_Factory implements Factory<StateChangeLoggerAddon> {
  private final Provider<FeatureController> featureControllerProvider;

  private final Provider<Logger> loggerProvider;

  public StateChangeLoggerAddon_Factory(Provider<FeatureController> featureControllerProvider,
      Provider<Logger> loggerProvider) {
    this.featureControllerProvider = featureControllerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public StateChangeLoggerAddon get() {
    // Nothing is cached here, so each get resolves both providers again and returns a new addon.
    return newInstance(featureControllerProvider.get(), loggerProvider.get());
  }

  public static StateChangeLoggerAddon_Factory create(
      Provider<FeatureController> featureControllerProvider, Provider<Logger> loggerProvider) {
    return new StateChangeLoggerAddon_Factory(featureControllerProvider, loggerProvider);
  }

  /**
   * Static, so callers that already hold both dependencies can build the addon without creating a
   * factory.
   */
  public static StateChangeLoggerAddon newInstance(FeatureController featureController,
      Logger logger) {
    return new StateChangeLoggerAddon(featureController, logger);
  }
}
