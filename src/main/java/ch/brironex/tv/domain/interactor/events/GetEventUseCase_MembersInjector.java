/*
 * Fills the idling resources member of an already constructed GetEventUseCase by delegating to
 * ResourceIdlingUseCase_MembersInjector, which is the same member step GetEventUseCase_Factory
 * runs.
 */
package ch.brironex.tv.domain.interactor.events;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetEventUseCase_MembersInjector implements MembersInjector<GetEventUseCase> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public GetEventUseCase_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  public static MembersInjector<GetEventUseCase> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new GetEventUseCase_MembersInjector(resourcesIdlerProvider);
  }

  @Override
  public void injectMembers(GetEventUseCase instance) {
    // Calls the provider once per injected instance, so the idler each instance gets depends on
    // the provider's scoping.
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
  }
}
