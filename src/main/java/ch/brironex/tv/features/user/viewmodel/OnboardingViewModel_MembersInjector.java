/*
 * Injects the CombinedIdlingResources member that OnboardingViewModel inherits from the base view
 * model into an instance that already exists. The two use cases are constructor arguments and are
 * not touched here. The value is read from the provider each time injectMembers runs.
 */
package ch.brironex.tv.features.user.viewmodel;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingViewModel_MembersInjector implements MembersInjector<OnboardingViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public OnboardingViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<OnboardingViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new OnboardingViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  @Override
  public void injectMembers(OnboardingViewModel instance) {
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
