/*
 * Reached through create, which keeps five providers. Each get() resolves the LoginInteractor,
 * ProfileInteractor, GetMainUserInfoInteractor and PermRepository providers in that order and
 * builds the view model through newInstance. Only after that does it resolve
 * CombinedIdlingResources and write it through BaseViewModel_MembersInjector. Because get() and
 * direct callers both construct through newInstance, the two paths build the object the same way.
 */
package ch.brironex.tv.features.settings;

import ch.brironex.tv.domain.interactor.login.LoginInteractor;
import ch.brironex.tv.domain.interactor.profile.GetMainUserInfoInteractor;
import ch.brironex.tv.domain.interactor.user.ProfileInteractor;
import ch.brironex.tv.domain.repository.PermRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SettingsViewModel from three interactors and the token repository, then sets the
 * base-class idling-resources field.
 */
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * Called on every get(). This factory keeps no resolved value between calls.
   */
  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<GetMainUserInfoInteractor> mainUserInfoInteractorProvider;

  /**
   * Supplies the fourth constructor argument, after the three interactors.
   */
  private final Provider<PermRepository> permRepositoryProvider;

  /**
   * Not a constructor argument. It fills the field that SettingsViewModel inherits from its base
   * view model.
   */
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public SettingsViewModel_Factory(Provider<LoginInteractor> loginInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<GetMainUserInfoInteractor> mainUserInfoInteractorProvider,
      Provider<PermRepository> permRepositoryProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.loginInteractorProvider = loginInteractorProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.mainUserInfoInteractorProvider = mainUserInfoInteractorProvider;
    this.permRepositoryProvider = permRepositoryProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The constructor already launches the profile loads, before the idling-resources field is
    // set below.
    SettingsViewModel instance = newInstance(loginInteractorProvider.get(), profileInteractorProvider.get(), mainUserInfoInteractorProvider.get(), permRepositoryProvider.get());
    // Runs only after construction returns, so code in the view model's constructor has not yet
    // received this value.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  /**
   * Only forwards to the constructor, so each call makes a new factory with no shared state.
   */
  public static SettingsViewModel_Factory create(
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<GetMainUserInfoInteractor> mainUserInfoInteractorProvider,
      Provider<PermRepository> permRepositoryProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new SettingsViewModel_Factory(loginInteractorProvider, profileInteractorProvider, mainUserInfoInteractorProvider, permRepositoryProvider, combinedIdlingResourcesProvider);
  }

  /**
   * Builds the object with no field injection, so a caller must set idling resources itself.
   */
  public static SettingsViewModel newInstance(LoginInteractor loginInteractor,
      ProfileInteractor profileInteractor, GetMainUserInfoInteractor mainUserInfoInteractor,
      PermRepository permRepository) {
    // Arguments reach the constructor unchanged and in the same order as this method's parameters.
    return new SettingsViewModel(loginInteractor, profileInteractor, mainUserInfoInteractor, permRepository);
  }
}
