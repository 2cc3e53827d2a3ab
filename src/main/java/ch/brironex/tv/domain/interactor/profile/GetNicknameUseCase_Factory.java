/*
 * Supplies GetNicknameUseCase instances. get() builds one from a PermRepository through
 * newInstance, then sets its resources idler through ResourceIdlingUseCase_MembersInjector. Unlike
 * the interactor factories, only one member is injected after construction, and create() takes the
 * two providers the factory draws on.
 */
package ch.brironex.tv.domain.interactor.profile;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.domain.repository.PermRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNicknameUseCase_Factory implements Factory<GetNicknameUseCase> {
  private final Provider<PermRepository> permRepositoryProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public GetNicknameUseCase_Factory(Provider<PermRepository> permRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.permRepositoryProvider = permRepositoryProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  @Override
  public GetNicknameUseCase get() {
    // The repository is the only constructor argument and the idler is set afterwards, so the use
    // case is fully wired only once get() returns.
    GetNicknameUseCase instance = newInstance(permRepositoryProvider.get());
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    return instance;
  }

  public static GetNicknameUseCase_Factory create(Provider<PermRepository> permRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new GetNicknameUseCase_Factory(permRepositoryProvider, resourcesIdlerProvider);
  }

  public static GetNicknameUseCase newInstance(PermRepository permRepository) {
    return new GetNicknameUseCase(permRepository);
  }
}
