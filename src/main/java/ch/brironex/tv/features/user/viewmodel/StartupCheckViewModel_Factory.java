/*
 * Creates StartupCheckViewModel instances for Dagger from a LoginInteractor and an
 * AppFeatureController, both passed to the constructor. It then sets the CombinedIdlingResources
 * member declared on the base view model. The three providers are kept in final fields and each is
 * asked for a value on every get call, so each call makes a new view model.
 */
package ch.brironex.tv.features.user.viewmodel;

import ch.brironex.tv.controller.AppFeatureController;
import ch.brironex.tv.domain.interactor.login.LoginInteractor;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartupCheckViewModel_Factory implements Factory<StartupCheckViewModel> {
  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<AppFeatureController> featureControllerProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public StartupCheckViewModel_Factory(Provider<LoginInteractor> loginInteractorProvider,
      Provider<AppFeatureController> featureControllerProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.loginInteractorProvider = loginInteractorProvider;
    this.featureControllerProvider = featureControllerProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public StartupCheckViewModel get() {
    // The login interactor comes first and the feature controller second, matching the
    // two-argument newInstance. The idling resources are not part of construction.
    StartupCheckViewModel instance = newInstance(loginInteractorProvider.get(), featureControllerProvider.get());
    // Without this step the returned view model would not receive its idling resources value from
    // this factory.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  public static StartupCheckViewModel_Factory create(
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<AppFeatureController> featureControllerProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new StartupCheckViewModel_Factory(loginInteractorProvider, featureControllerProvider, combinedIdlingResourcesProvider);
  }

  public static StartupCheckViewModel newInstance(LoginInteractor loginInteractor,
      AppFeatureController featureController) {
    return new StartupCheckViewModel(loginInteractor, featureController);
  }
}
