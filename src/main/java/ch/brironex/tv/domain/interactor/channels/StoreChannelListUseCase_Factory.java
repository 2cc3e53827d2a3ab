/*
 * Builds StoreChannelListUseCase from a PermRepository through its constructor. get() then sets
 * the inherited resourcesIdler field through ResourceIdlingUseCase_MembersInjector. Each get()
 * reads both providers once, repository first, and returns a new instance.
 */
package ch.brironex.tv.domain.interactor.channels;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.domain.repository.PermRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreChannelListUseCase_Factory implements Factory<StoreChannelListUseCase> {
  private final Provider<PermRepository> permRepositoryProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public StoreChannelListUseCase_Factory(Provider<PermRepository> permRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.permRepositoryProvider = permRepositoryProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  @Override
  public StoreChannelListUseCase get() {
    // The repository is fixed at construction, while the idler can only be written onto the built
    // object.
    StoreChannelListUseCase instance = newInstance(permRepositoryProvider.get());
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    return instance;
  }

  public static StoreChannelListUseCase_Factory create(
      Provider<PermRepository> permRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new StoreChannelListUseCase_Factory(permRepositoryProvider, resourcesIdlerProvider);
  }

  /**
   * Used alone, the result has no idler set.
   */
  public static StoreChannelListUseCase newInstance(PermRepository permRepository) {
    return new StoreChannelListUseCase(permRepository);
  }
}
