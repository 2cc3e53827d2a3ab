/*
 * Sets the resources idler on a CheckOnboardingScreenUseCase that already exists, using the same
 * shared injector call as the factory's get but constructing nothing. Each injectMembers call asks
 * the provider again, so injecting one object twice can replace its idler unless the provider
 * returns a shared instance.
 */
package ch.brironex.tv.domain.interactor.user;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckOnboardingScreenUseCase_MembersInjector implements MembersInjector<CheckOnboardingScreenUseCase> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public CheckOnboardingScreenUseCase_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  public static MembersInjector<CheckOnboardingScreenUseCase> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new CheckOnboardingScreenUseCase_MembersInjector(resourcesIdlerProvider);
  }

  @Override
  public void injectMembers(CheckOnboardingScreenUseCase instance) {
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
  }
}
