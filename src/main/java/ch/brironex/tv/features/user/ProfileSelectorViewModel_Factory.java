/*
 * Builds ProfileSelectorViewModel instances. get() fetches a ProfileInteractor and an
 * OnboardingInteractor and constructs the view model through newInstance. It then sets the
 * inherited CombinedIdlingResources member through BaseViewModel_MembersInjector. The idling
 * resources are therefore absent while the constructor runs and present once get() returns.
 */
package ch.brironex.tv.features.user;

import ch.brironex.tv.domain.interactor.user.ProfileInteractor;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.features.onboarding.OnboardingInteractor;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileSelectorViewModel_Factory implements Factory<ProfileSelectorViewModel> {
  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<OnboardingInteractor> onBoardingInteractorProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public ProfileSelectorViewModel_Factory(
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<OnboardingInteractor> onBoardingInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
    this.onBoardingInteractorProvider = onBoardingInteractorProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public ProfileSelectorViewModel get() {
    // The two interactors are passed in constructor-parameter order; swapping the providers would
    // not compile because their types differ.
    ProfileSelectorViewModel instance = newInstance(profileInteractorProvider.get(), onBoardingInteractorProvider.get());
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  /**
   * This only stores the providers; none of them is called until get().
   */
  public static ProfileSelectorViewModel_Factory create(
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<OnboardingInteractor> onBoardingInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new ProfileSelectorViewModel_Factory(profileInteractorProvider, onBoardingInteractorProvider, combinedIdlingResourcesProvider);
  }

  /**
   * Unlike get(), this leaves CombinedIdlingResources unset, so callers that use it directly must
   * inject that member themselves.
   */
  public static ProfileSelectorViewModel newInstance(ProfileInteractor profileInteractor,
      OnboardingInteractor onBoardingInteractor) {
    return new ProfileSelectorViewModel(profileInteractor, onBoardingInteractor);
  }
}
