/*
 * Lets Dagger build AdsServiceImpl. Three of its four dependencies are resolved on each get() and
 * passed as objects. The AdsServiceApi Provider itself is handed over unresolved, so
 * AdsServiceImpl decides when to obtain the API.
 */
package ch.brironex.tv.data.ads;

import ch.brironex.tv.controller.AppFeatureController;
import ch.brironex.tv.data.utils.ApiCaller;
import ch.brironex.tv.domain.repository.PermRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdsServiceImpl_Factory implements Factory<AdsServiceImpl> {
  /**
   * This provider is kept for AdsServiceImpl rather than resolved by the factory.
   */
  private final Provider<AdsServiceApi> apiProviderProvider;

  private final Provider<AppFeatureController> appFeatureControllerProvider;

  private final Provider<PermRepository> permRepositoryProvider;

  private final Provider<ApiCaller> apiCallerProvider;

  public AdsServiceImpl_Factory(Provider<AdsServiceApi> apiProviderProvider, Provider<AppFeatureController> appFeatureControllerProvider, Provider<PermRepository> permRepositoryProvider, Provider<ApiCaller> apiCallerProvider) {
    this.apiProviderProvider = apiProviderProvider;
    this.appFeatureControllerProvider = appFeatureControllerProvider;
    this.permRepositoryProvider = permRepositoryProvider;
    this.apiCallerProvider = apiCallerProvider;
  }

  @Override
  public AdsServiceImpl get() {
    // apiProviderProvider is passed without get() because the constructor's first parameter is a
    // Provider. Passing a resolved value would not match newInstance's signature.
    return newInstance(apiProviderProvider, appFeatureControllerProvider.get(), permRepositoryProvider.get(), apiCallerProvider.get());
  }

  public static AdsServiceImpl_Factory create(Provider<AdsServiceApi> apiProviderProvider, Provider<AppFeatureController> appFeatureControllerProvider, Provider<PermRepository> permRepositoryProvider, Provider<ApiCaller> apiCallerProvider) {
    return new AdsServiceImpl_Factory(apiProviderProvider, appFeatureControllerProvider, permRepositoryProvider, apiCallerProvider);
  }

  /**
   * Direct construction path. The first argument must be a Provider of AdsServiceApi, not an
   * AdsServiceApi instance.
   */
  public static AdsServiceImpl newInstance(Provider<AdsServiceApi> apiProvider, AppFeatureController appFeatureController, PermRepository permRepository, ApiCaller apiCaller) {
    return new AdsServiceImpl(apiProvider, appFeatureController, permRepository, apiCaller);
  }
}
