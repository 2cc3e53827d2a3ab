/*
 * Builds OnboardingRepositoryImpl from seven dependencies: the PermRepository, RouterApi, a
 * provider of OnboardingApi, an AppVersionProvider, the LocalOnboardingRepository, the
 * FeatureController and an ApiCaller. Each dependency is kept as a provider field; get() resolves
 * six of them and passes the OnboardingApi provider on as it is. create() wraps the providers, and
 * newInstance() builds the repository from resolved parts in the same order.
 */
package ch.brironex.tv.data.onboarding;

import ch.brironex.tv.RouterApi;
import ch.brironex.tv.controller.FeatureController;
import ch.brironex.tv.data.utils.ApiCaller;
import ch.brironex.tv.domain.repository.LocalOnboardingRepository;
import ch.brironex.tv.domain.repository.PermRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OnboardingRepositoryImpl_Factory implements Factory<OnboardingRepositoryImpl> {
  private final Provider<PermRepository> permRepositoryProvider;

  private final Provider<RouterApi> routerApiProvider;

  /**
   * Kept so it can be passed on whole; the repository, not this factory, decides when to get an
   * OnboardingApi from it, and each get() builds a new one through the unscoped
   * providesOnboardingApi.
   */
  private final Provider<OnboardingApi> apiProviderProvider;

  private final Provider<AppVersionProvider> appVersionProviderProvider;

  private final Provider<LocalOnboardingRepository> localOnboardingRepositoryProvider;

  /**
   * Through ApplicationModule, this yields the singleton AppModuleFeatureController, since that
   * object is what FeatureController is bound to.
   */
  private final Provider<FeatureController> featureControllerProvider;

  private final Provider<ApiCaller> apiCallerProvider;

  public OnboardingRepositoryImpl_Factory(Provider<PermRepository> permRepositoryProvider, Provider<RouterApi> routerApiProvider, Provider<OnboardingApi> apiProviderProvider, Provider<AppVersionProvider> appVersionProviderProvider, Provider<LocalOnboardingRepository> localOnboardingRepositoryProvider, Provider<FeatureController> featureControllerProvider, Provider<ApiCaller> apiCallerProvider) {
    this.permRepositoryProvider = permRepositoryProvider;
    this.routerApiProvider = routerApiProvider;
    this.apiProviderProvider = apiProviderProvider;
    this.appVersionProviderProvider = appVersionProviderProvider;
    this.localOnboardingRepositoryProvider = localOnboardingRepositoryProvider;
    this.featureControllerProvider = featureControllerProvider;
    this.apiCallerProvider = apiCallerProvider;
  }

  @Override
  public OnboardingRepositoryImpl get() {
    // Arguments are resolved left to right in the constructor's order; the OnboardingApi provider,
    // third, is the only one passed unresolved.
    return newInstance(permRepositoryProvider.get(), routerApiProvider.get(), apiProviderProvider, appVersionProviderProvider.get(), localOnboardingRepositoryProvider.get(), featureControllerProvider.get(), apiCallerProvider.get());
  }

  public static OnboardingRepositoryImpl_Factory create(Provider<PermRepository> permRepositoryProvider, Provider<RouterApi> routerApiProvider, Provider<OnboardingApi> apiProviderProvider, Provider<AppVersionProvider> appVersionProviderProvider, Provider<LocalOnboardingRepository> localOnboardingRepositoryProvider, Provider<FeatureController> featureControllerProvider, Provider<ApiCaller> apiCallerProvider) {
    return new OnboardingRepositoryImpl_Factory(permRepositoryProvider, routerApiProvider, apiProviderProvider, appVersionProviderProvider, localOnboardingRepositoryProvider, featureControllerProvider, apiCallerProvider);
  }

  /**
   * Lets a caller that already holds the resolved objects build the repository without a factory;
   * the third parameter must still be a provider.
   */
  public static OnboardingRepositoryImpl newInstance(PermRepository permRepository, RouterApi routerApi, Provider<OnboardingApi> apiProvider, AppVersionProvider appVersionProvider, LocalOnboardingRepository localOnboardingRepository, FeatureController featureController, ApiCaller apiCaller) {
    return new OnboardingRepositoryImpl(permRepository, routerApi, apiProvider, appVersionProvider, localOnboardingRepository, featureController, apiCaller);
  }
}
