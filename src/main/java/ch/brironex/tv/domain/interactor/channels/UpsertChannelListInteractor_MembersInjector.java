/*
 * Fills in the resources idler and the logger on an UpsertChannelListInteractor that was
 * constructed elsewhere. Each value is fetched from its provider at the moment injectMembers is
 * called, so repeated calls may hand out different objects if the providers do.
 */
package ch.brironex.tv.domain.interactor.channels;

import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpsertChannelListInteractor_MembersInjector implements MembersInjector<UpsertChannelListInteractor> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public UpsertChannelListInteractor_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<UpsertChannelListInteractor> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    return new UpsertChannelListInteractor_MembersInjector(resourcesIdlerProvider, loggerProvider);
  }

  /**
   * These are the same two steps, in the same order, as the factory's get(). An object from
   * newInstance followed by this injector therefore ends up with the same injected members as one
   * from the factory.
   */
  @Override
  public void injectMembers(UpsertChannelListInteractor instance) {
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
