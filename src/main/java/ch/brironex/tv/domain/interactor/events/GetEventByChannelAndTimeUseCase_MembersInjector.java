/*
 * Sets the idling resources member on a GetEventByChannelAndTimeUseCase built elsewhere. It
 * delegates to ResourceIdlingUseCase_MembersInjector, so it performs the same member step the
 * factory runs after construction.
 */
package ch.brironex.tv.domain.interactor.events;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetEventByChannelAndTimeUseCase_MembersInjector implements MembersInjector<GetEventByChannelAndTimeUseCase> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public GetEventByChannelAndTimeUseCase_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  public static MembersInjector<GetEventByChannelAndTimeUseCase> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new GetEventByChannelAndTimeUseCase_MembersInjector(resourcesIdlerProvider);
  }

  @Override
  public void injectMembers(GetEventByChannelAndTimeUseCase instance) {
    // The provider is read on every call, so two instances injected here receive whatever the
    // provider returns each time. That is one shared idler only if the provider is scoped.
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
  }
}
