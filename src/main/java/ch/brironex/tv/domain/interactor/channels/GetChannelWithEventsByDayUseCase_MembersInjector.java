/*
 * Sets only the resourcesIdler field on an existing GetChannelWithEventsByDayUseCase. It forwards
 * to the ResourceIdlingUseCase_MembersInjector setter, which takes the instance as its base type.
 * The channels repository is not touched; it comes only through the constructor.
 */
package ch.brironex.tv.domain.interactor.channels;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetChannelWithEventsByDayUseCase_MembersInjector implements MembersInjector<GetChannelWithEventsByDayUseCase> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public GetChannelWithEventsByDayUseCase_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  public static MembersInjector<GetChannelWithEventsByDayUseCase> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new GetChannelWithEventsByDayUseCase_MembersInjector(resourcesIdlerProvider);
  }

  @Override
  public void injectMembers(GetChannelWithEventsByDayUseCase instance) {
    // One provider read per call; repeated injection overwrites the previous idler.
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
  }
}
