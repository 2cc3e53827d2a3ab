/*
 * Sets the resourcesIdler and logger fields on a BaseInteractor that already exists. injectMembers
 * takes one value from each provider and passes it to the static setters. Factories in the
 * channels package also call those setters directly on subclasses after construction.
 */
package ch.brironex.tv.domain.interactor;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseInteractor_MembersInjector implements MembersInjector<BaseInteractor> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public BaseInteractor_MembersInjector(Provider<CombinedIdlingResources> resourcesIdlerProvider,
      Provider<Logger> loggerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<BaseInteractor> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider,
      Provider<Logger> loggerProvider) {
    return new BaseInteractor_MembersInjector(resourcesIdlerProvider, loggerProvider);
  }

  @Override
  public void injectMembers(BaseInteractor instance) {
    // The idler is set before the logger, and each call to injectMembers fetches fresh values from
    // both providers.
    injectResourcesIdler(instance, resourcesIdlerProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectResourcesIdler(BaseInteractor instance,
      CombinedIdlingResources resourcesIdler) {
    // Direct field write, so the field must be accessible from this package; any earlier value is
    // overwritten.
    instance.resourcesIdler = resourcesIdler;
  }

  public static void injectLogger(BaseInteractor instance, Logger logger) {
    instance.logger = logger;
  }
}
