/*
 * Supplies OnboardingApi by passing a QlRetrofitFactory and a RouterApi to
 * ApplicationModule.providesOnboardingApi. get() resolves both from their Providers on each call
 * and routes through the static helper, which rejects a null result.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.RouterApi;
import ch.brironex.tv.data.login.QlRetrofitFactory;
import ch.brironex.tv.data.onboarding.OnboardingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesOnboardingApiFactory implements Factory<OnboardingApi> {
  private final ApplicationModule module;

  /**
   * Asked for a Retrofit factory on every get(); the factory never stores the returned value.
   */
  private final Provider<QlRetrofitFactory> qlRetrofitFactoryProvider;

  private final Provider<RouterApi> routerApiProvider;

  public ApplicationModule_ProvidesOnboardingApiFactory(ApplicationModule module,
      Provider<QlRetrofitFactory> qlRetrofitFactoryProvider,
      Provider<RouterApi> routerApiProvider) {
    this.module = module;
    this.qlRetrofitFactoryProvider = qlRetrofitFactoryProvider;
    this.routerApiProvider = routerApiProvider;
  }

  @Override
  public OnboardingApi get() {
    // Arguments resolve left to right, so a failure in the QlRetrofitFactory Provider means the
    // RouterApi Provider is never called.
    return providesOnboardingApi(module, qlRetrofitFactoryProvider.get(), routerApiProvider.get());
  }

  public static ApplicationModule_ProvidesOnboardingApiFactory create(ApplicationModule module,
      Provider<QlRetrofitFactory> qlRetrofitFactoryProvider,
      Provider<RouterApi> routerApiProvider) {
    return new ApplicationModule_ProvidesOnboardingApiFactory(module, qlRetrofitFactoryProvider, routerApiProvider);
  }

  /**
   * Static so code that already holds both dependencies can call the module directly; a null
   * result throws a NullPointerException.
   */
  public static OnboardingApi providesOnboardingApi(ApplicationModule instance,
      QlRetrofitFactory qlRetrofitFactory, RouterApi routerApi) {
    return Preconditions.checkNotNullFromProvides(instance.providesOnboardingApi(qlRetrofitFactory, routerApi));
  }
}
