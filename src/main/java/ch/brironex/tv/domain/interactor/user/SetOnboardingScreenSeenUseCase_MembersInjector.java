/*
 * Sets the resources idler on an already constructed SetOnboardingScreenSeenUseCase without
 * creating one, matching the injection step in the factory's get. create only wraps the provider.
 * The provider is asked each time injectMembers runs, so the value assigned depends on whether it
 * returns a shared instance.
 */
package ch.brironex.tv.domain.interactor.user;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetOnboardingScreenSeenUseCase_MembersInjector implements MembersInjector<SetOnboardingScreenSeenUseCase> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public SetOnboardingScreenSeenUseCase_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  public static MembersInjector<SetOnboardingScreenSeenUseCase> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new SetOnboardingScreenSeenUseCase_MembersInjector(resourcesIdlerProvider);
  }

  @Override
  public void injectMembers(SetOnboardingScreenSeenUseCase instance) {
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
  }
}
