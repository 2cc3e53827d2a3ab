/*
 * Builds SetOnboardingScreenSeenUseCase objects. newInstance runs the constructor with the
 * PermRepository taken from its provider, and get then sets the resources idler through
 * ResourceIdlingUseCase_MembersInjector. Construction happens first, so the idler is not available
 * while the constructor runs. Both providers are asked on every get, and each call returns a new
 * use case.
 */
package ch.brironex.tv.domain.interactor.user;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.domain.repository.PermRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetOnboardingScreenSeenUseCase_Factory implements Factory<SetOnboardingScreenSeenUseCase> {
  private final Provider<PermRepository> permRepositoryProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public SetOnboardingScreenSeenUseCase_Factory(Provider<PermRepository> permRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.permRepositoryProvider = permRepositoryProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  @Override
  public SetOnboardingScreenSeenUseCase get() {
    SetOnboardingScreenSeenUseCase instance = newInstance(permRepositoryProvider.get());
    // The same call appears in SetOnboardingScreenSeenUseCase_MembersInjector for objects not
    // built here, so the two must stay in step whenever the injected members change.
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    return instance;
  }

  public static SetOnboardingScreenSeenUseCase_Factory create(
      Provider<PermRepository> permRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new SetOnboardingScreenSeenUseCase_Factory(permRepositoryProvider, resourcesIdlerProvider);
  }

  public static SetOnboardingScreenSeenUseCase newInstance(PermRepository permRepository) {
    return new SetOnboardingScreenSeenUseCase(permRepository);
  }
}
