/*
 * Builds OnboardingInteractor instances. get() constructs the interactor with the onboarding
 * repository, then fills two base-interactor members through the base interactor injector: first
 * the combined idling resources, then the logger. Each call fetches all three providers again. The
 * separate newInstance method gives only the constructed object, without the two base members.
 */
package ch.brironex.tv.features.onboarding;

import ch.brironex.tv.data.onboarding.OnboardingRepository;
import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingInteractor_Factory implements Factory<OnboardingInteractor> {
  private final Provider<OnboardingRepository> onboardingServiceProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public OnboardingInteractor_Factory(Provider<OnboardingRepository> onboardingServiceProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    this.onboardingServiceProvider = onboardingServiceProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public OnboardingInteractor get() {
    OnboardingInteractor instance = newInstance(onboardingServiceProvider.get());
    // Both members belong to the base interactor and are set only after construction, so the
    // constructor can use neither; the interactor is complete only once both injection lines have
    // run.
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static OnboardingInteractor_Factory create(
      Provider<OnboardingRepository> onboardingServiceProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    return new OnboardingInteractor_Factory(onboardingServiceProvider, resourcesIdlerProvider, loggerProvider);
  }

  /**
   * Calls the constructor only; the result lacks the idling resources and logger that get()
   * injects afterwards.
   */
  public static OnboardingInteractor newInstance(OnboardingRepository onboardingService) {
    return new OnboardingInteractor(onboardingService);
  }
}
