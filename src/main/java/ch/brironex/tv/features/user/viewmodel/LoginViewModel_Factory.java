/*
 * Creates LoginViewModel instances for Dagger. It passes a LoginInteractor from its provider to
 * the constructor and then injects CombinedIdlingResources into the base view model part of the
 * new object. Both providers are held for the factory's lifetime and queried once per get call.
 */
package ch.brironex.tv.features.user.viewmodel;

import ch.brironex.tv.domain.interactor.login.LoginInteractor;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public LoginViewModel_Factory(Provider<LoginInteractor> loginInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.loginInteractorProvider = loginInteractorProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public LoginViewModel get() {
    LoginViewModel instance = newInstance(loginInteractorProvider.get());
    // The object must exist before its inherited field can be set. A caller that uses newInstance
    // directly has to inject this member itself, for example with LoginViewModel_MembersInjector.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  public static LoginViewModel_Factory create(
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new LoginViewModel_Factory(loginInteractorProvider, combinedIdlingResourcesProvider);
  }

  public static LoginViewModel newInstance(LoginInteractor loginInteractor) {
    return new LoginViewModel(loginInteractor);
  }
}
