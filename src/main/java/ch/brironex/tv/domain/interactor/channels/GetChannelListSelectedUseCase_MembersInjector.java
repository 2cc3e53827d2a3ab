/*
 * Sets only the resourcesIdler field on an existing GetChannelListSelectedUseCase. It forwards to
 * the ResourceIdlingUseCase_MembersInjector setter, which takes the instance as its base type. The
 * PermRepository is not handled here; it arrives only through the constructor.
 */
package ch.brironex.tv.domain.interactor.channels;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetChannelListSelectedUseCase_MembersInjector implements MembersInjector<GetChannelListSelectedUseCase> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public GetChannelListSelectedUseCase_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  public static MembersInjector<GetChannelListSelectedUseCase> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new GetChannelListSelectedUseCase_MembersInjector(resourcesIdlerProvider);
  }

  @Override
  public void injectMembers(GetChannelListSelectedUseCase instance) {
    // One provider read per call; any earlier idler on the instance is replaced.
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
  }
}
