/*
 * Injects three collaborators into an existing SeenOnboardingManagerTool.Dialog: the onboarding
 * repository, the permission repository and the feature controller. injectMembers obtains each one
 * from its own provider and assigns it through a matching static setter, always in the same order:
 * onboarding repository, permission repository, then feature controller. The static setters are
 * public and can set one field at a time from a value already in hand.
 */
package ch.brironex.tv.features.controller;

import ch.brironex.tv.controller.FeatureController;
import ch.brironex.tv.data.onboarding.OnboardingRepository;
import ch.brironex.tv.domain.repository.PermRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeenOnboardingManagerTool_Dialog_MembersInjector implements MembersInjector<SeenOnboardingManagerTool.Dialog> {
  private final Provider<OnboardingRepository> onboardingRepositoryProvider;

  private final Provider<PermRepository> permRepositoryProvider;

  private final Provider<FeatureController> featureControllerProvider;

  public SeenOnboardingManagerTool_Dialog_MembersInjector(
      Provider<OnboardingRepository> onboardingRepositoryProvider,
      Provider<PermRepository> permRepositoryProvider,
      Provider<FeatureController> featureControllerProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.permRepositoryProvider = permRepositoryProvider;
    this.featureControllerProvider = featureControllerProvider;
  }

  public static MembersInjector<SeenOnboardingManagerTool.Dialog> create(
      Provider<OnboardingRepository> onboardingRepositoryProvider,
      Provider<PermRepository> permRepositoryProvider,
      Provider<FeatureController> featureControllerProvider) {
    return new SeenOnboardingManagerTool_Dialog_MembersInjector(onboardingRepositoryProvider, permRepositoryProvider, featureControllerProvider);
  }

  @Override
  public void injectMembers(SeenOnboardingManagerTool.Dialog instance) {
    // The three assignments do not depend on each other. Their order matters only if a provider's
    // get() throws: the fields assigned earlier stay set and the later ones are left untouched.
    injectOnboardingRepository(instance, onboardingRepositoryProvider.get());
    injectPermRepository(instance, permRepositoryProvider.get());
    injectFeatureController(instance, featureControllerProvider.get());
  }

  public static void injectOnboardingRepository(SeenOnboardingManagerTool.Dialog instance,
      OnboardingRepository onboardingRepository) {
    instance.onboardingRepository = onboardingRepository;
  }

  public static void injectPermRepository(SeenOnboardingManagerTool.Dialog instance,
      PermRepository permRepository) {
    instance.permRepository = permRepository;
  }

  public static void injectFeatureController(SeenOnboardingManagerTool.Dialog instance,
      FeatureController featureController) {
    // Like the other setters, this is a direct field write with no validation.
    instance.featureController = featureController;
  }
}
