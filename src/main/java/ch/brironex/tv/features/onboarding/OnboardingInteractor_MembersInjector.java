/*
 * Fills the base-interactor members of an existing OnboardingInteractor, first the combined idling
 * resources and then the logger. These are the same two calls, in the same order, that the
 * factory's get() makes after construction.
 */
package ch.brironex.tv.features.onboarding;

import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.logger.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingInteractor_MembersInjector implements MembersInjector<OnboardingInteractor> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  private final Provider<Logger> loggerProvider;

  public OnboardingInteractor_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<OnboardingInteractor> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider, Provider<Logger> loggerProvider) {
    return new OnboardingInteractor_MembersInjector(resourcesIdlerProvider, loggerProvider);
  }

  @Override
  public void injectMembers(OnboardingInteractor instance) {
    // Each injectMembers call reads both providers anew, so running it on an instance the factory
    // already produced sets both members a second time.
    BaseInteractor_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    BaseInteractor_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
