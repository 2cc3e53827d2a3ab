/*
 * Builds GetChannelListSelectedUseCase from a PermRepository through its constructor. get() then
 * sets the inherited resourcesIdler field through ResourceIdlingUseCase_MembersInjector. Each
 * get() reads both providers once and returns a new instance; create() only wraps the providers.
 */
package ch.brironex.tv.domain.interactor.channels;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.domain.repository.PermRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChannelListSelectedUseCase_Factory implements Factory<GetChannelListSelectedUseCase> {
  /**
   * Read before the idler provider on every get().
   */
  private final Provider<PermRepository> permRepositoryProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public GetChannelListSelectedUseCase_Factory(Provider<PermRepository> permRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.permRepositoryProvider = permRepositoryProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  @Override
  public GetChannelListSelectedUseCase get() {
    // The repository is fixed at construction, while the idler can only be set on the built
    // object.
    GetChannelListSelectedUseCase instance = newInstance(permRepositoryProvider.get());
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    return instance;
  }

  public static GetChannelListSelectedUseCase_Factory create(
      Provider<PermRepository> permRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new GetChannelListSelectedUseCase_Factory(permRepositoryProvider, resourcesIdlerProvider);
  }

  /**
   * Used alone, the result has no idler set.
   */
  public static GetChannelListSelectedUseCase newInstance(PermRepository permRepository) {
    return new GetChannelListSelectedUseCase(permRepository);
  }
}
