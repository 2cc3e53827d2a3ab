/*
 * Builds CheckOnboardingScreenUseCase objects in two steps. newInstance first calls the
 * constructor with the PermRepository taken from its provider. get then sets the resources idler
 * through the shared ResourceIdlingUseCase injector. Because the idler is set only after the
 * constructor returns, the constructor cannot rely on it. Each get asks both providers again and
 * returns a new use case.
 */
package ch.brironex.tv.domain.interactor.user;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.domain.repository.PermRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckOnboardingScreenUseCase_Factory implements Factory<CheckOnboardingScreenUseCase> {
  private final Provider<PermRepository> permRepositoryProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public CheckOnboardingScreenUseCase_Factory(Provider<PermRepository> permRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.permRepositoryProvider = permRepositoryProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  @Override
  public CheckOnboardingScreenUseCase get() {
    CheckOnboardingScreenUseCase instance = newInstance(permRepositoryProvider.get());
    // The same call runs in CheckOnboardingScreenUseCase_MembersInjector for objects built
    // elsewhere, so both paths end with the idler taken from a provider and must change together.
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    return instance;
  }

  public static CheckOnboardingScreenUseCase_Factory create(
      Provider<PermRepository> permRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new CheckOnboardingScreenUseCase_Factory(permRepositoryProvider, resourcesIdlerProvider);
  }

  public static CheckOnboardingScreenUseCase newInstance(PermRepository permRepository) {
    return new CheckOnboardingScreenUseCase(permRepository);
  }
}
