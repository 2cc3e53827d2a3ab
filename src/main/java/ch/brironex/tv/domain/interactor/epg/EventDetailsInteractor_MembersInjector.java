/*
 * Sets the resources idler and the logger on an EventDetailsInteractor built somewhere else,
 * through BaseInteractor_MembersInjector. Both values come from their providers at call time, and
 * the order matches the factory's get(): idler first, then logger.
 */
package ch.brironex.tv.domain.interactor.epg;

import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventDetailsInteractor_MembersInjector implements MembersInjector<EventDetailsInteractor> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public EventDetailsInteractor_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<EventDetailsInteractor> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    return new EventDetailsInteractor_MembersInjector(resourcesIdlerProvider, loggerProvider);
  }

  /**
   * No constructor dependency is touched here; only the two inherited-style members handled by
   * BaseInteractor_MembersInjector are set.
   */
  @Override
  public void injectMembers(EventDetailsInteractor instance) {
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
