/*
 * Creates LogoutViewModel instances for Dagger. The constructor receives a LoginInteractor, and
 * afterwards the factory sets the CombinedIdlingResources field that the base view model declares.
 * The providers are stored once and asked again on every get.
 */
package ch.brironex.tv.features.user.viewmodel;

import ch.brironex.tv.domain.interactor.login.LoginInteractor;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutViewModel_Factory implements Factory<LogoutViewModel> {
  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public LogoutViewModel_Factory(Provider<LoginInteractor> loginInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.loginInteractorProvider = loginInteractorProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public LogoutViewModel get() {
    // The constructor receives a LoginInteractor, the same interactor type the login view model
    // uses, not a separate logout type.
    LogoutViewModel instance = newInstance(loginInteractorProvider.get());
    // This must come after construction; without it the returned object gets no idling resources
    // value from this factory.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  public static LogoutViewModel_Factory create(
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new LogoutViewModel_Factory(loginInteractorProvider, combinedIdlingResourcesProvider);
  }

  public static LogoutViewModel newInstance(LoginInteractor loginInteractor) {
    return new LogoutViewModel(loginInteractor);
  }
}
