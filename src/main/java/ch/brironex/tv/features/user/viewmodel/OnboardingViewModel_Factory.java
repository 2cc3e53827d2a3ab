/*
 * Creates OnboardingViewModel instances for Dagger from three providers. Two supply use cases, one
 * that checks the onboarding screen and one that marks it as seen, and both go to the constructor.
 * The third supplies CombinedIdlingResources, which is injected into the base view model field
 * after construction. Every get call requests values from all three providers.
 */
package ch.brironex.tv.features.user.viewmodel;

import ch.brironex.tv.domain.interactor.user.CheckOnboardingScreenUseCase;
import ch.brironex.tv.domain.interactor.user.SetOnboardingScreenSeenUseCase;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<CheckOnboardingScreenUseCase> checkOnboardingScreenUseCaseProvider;

  private final Provider<SetOnboardingScreenSeenUseCase> setOnboardingScreenSeenUseCaseProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public OnboardingViewModel_Factory(
      Provider<CheckOnboardingScreenUseCase> checkOnboardingScreenUseCaseProvider,
      Provider<SetOnboardingScreenSeenUseCase> setOnboardingScreenSeenUseCaseProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.checkOnboardingScreenUseCaseProvider = checkOnboardingScreenUseCaseProvider;
    this.setOnboardingScreenSeenUseCaseProvider = setOnboardingScreenSeenUseCaseProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // The arguments are positional, with the check use case first and the set-seen use case
    // second. Because the two types differ, swapping the providers here would not compile.
    OnboardingViewModel instance = newInstance(checkOnboardingScreenUseCaseProvider.get(), setOnboardingScreenSeenUseCaseProvider.get());
    // Construction has to finish before this call, since the member being set belongs to the
    // already created instance.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  /**
   * The parameters follow the same order as the constructor, and callers building the factory must
   * supply them in that order.
   */
  public static OnboardingViewModel_Factory create(
      Provider<CheckOnboardingScreenUseCase> checkOnboardingScreenUseCaseProvider,
      Provider<SetOnboardingScreenSeenUseCase> setOnboardingScreenSeenUseCaseProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new OnboardingViewModel_Factory(checkOnboardingScreenUseCaseProvider, setOnboardingScreenSeenUseCaseProvider, combinedIdlingResourcesProvider);
  }

  public static OnboardingViewModel newInstance(
      CheckOnboardingScreenUseCase checkOnboardingScreenUseCase,
      SetOnboardingScreenSeenUseCase setOnboardingScreenSeenUseCase) {
    return new OnboardingViewModel(checkOnboardingScreenUseCase, setOnboardingScreenSeenUseCase);
  }
}
