/*
 * Builds FeaturesOnboardingViewModel instances. get() constructs the view model with an onboarding
 * interactor from its provider, then sets the combined idling resources through the base
 * view-model injector and returns it. OnboardingInteractor sits in this same package, so it needs
 * no import. Every get() call queries both providers afresh.
 */
package ch.brironex.tv.features.onboarding;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturesOnboardingViewModel_Factory implements Factory<FeaturesOnboardingViewModel> {
  private final Provider<OnboardingInteractor> onboardingInteractorProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public FeaturesOnboardingViewModel_Factory(
      Provider<OnboardingInteractor> onboardingInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.onboardingInteractorProvider = onboardingInteractorProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public FeaturesOnboardingViewModel get() {
    // The interactor provider is resolved first; if it throws, no view model is created and the
    // idling resources provider is never asked.
    FeaturesOnboardingViewModel instance = newInstance(onboardingInteractorProvider.get());
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  public static FeaturesOnboardingViewModel_Factory create(
      Provider<OnboardingInteractor> onboardingInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new FeaturesOnboardingViewModel_Factory(onboardingInteractorProvider, combinedIdlingResourcesProvider);
  }

  /**
   * Calls the constructor only; unlike get(), it does not set the idling resources, so those must
   * be added through the members injector.
   */
  public static FeaturesOnboardingViewModel newInstance(OnboardingInteractor onboardingInteractor) {
    return new FeaturesOnboardingViewModel(onboardingInteractor);
  }
}
