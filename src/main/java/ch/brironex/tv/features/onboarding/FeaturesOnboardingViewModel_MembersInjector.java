/*
 * Sets the combined idling resources on an existing FeaturesOnboardingViewModel through the base
 * view-model injector, repeating the step that follows construction in the factory's get().
 */
package ch.brironex.tv.features.onboarding;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeaturesOnboardingViewModel_MembersInjector implements MembersInjector<FeaturesOnboardingViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public FeaturesOnboardingViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<FeaturesOnboardingViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new FeaturesOnboardingViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  @Override
  public void injectMembers(FeaturesOnboardingViewModel instance) {
    // The provider is read on every call, so injecting one instance twice may give it a different
    // idling resources object when the provider is unscoped.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
