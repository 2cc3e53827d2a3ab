/*
 * Sets the resources idler on an existing GetNicknameUseCase by reading the provider and passing
 * the value to ResourceIdlingUseCase_MembersInjector, the same step the factory's get() runs after
 * construction. The repository is not touched here, since it comes only through the constructor.
 */
package ch.brironex.tv.domain.interactor.profile;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetNicknameUseCase_MembersInjector implements MembersInjector<GetNicknameUseCase> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public GetNicknameUseCase_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  public static MembersInjector<GetNicknameUseCase> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new GetNicknameUseCase_MembersInjector(resourcesIdlerProvider);
  }

  @Override
  public void injectMembers(GetNicknameUseCase instance) {
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
  }
}
