/*
 * Sets the idling-resources dependency on a StoreChannelListUseCase that already exists. Each
 * injectMembers call fetches a CombinedIdlingResources from the held provider and hands it to the
 * ResourceIdlingUseCase_MembersInjector helper.
 */
package ch.brironex.tv.domain.interactor.channels;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreChannelListUseCase_MembersInjector implements MembersInjector<StoreChannelListUseCase> {
  /**
   * This provider is queried once per injectMembers call, not when the injector is built.
   */
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public StoreChannelListUseCase_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  public static MembersInjector<StoreChannelListUseCase> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new StoreChannelListUseCase_MembersInjector(resourcesIdlerProvider);
  }

  @Override
  public void injectMembers(StoreChannelListUseCase instance) {
    // The helper for ResourceIdlingUseCase is reused here, and no other member is set.
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
  }
}
