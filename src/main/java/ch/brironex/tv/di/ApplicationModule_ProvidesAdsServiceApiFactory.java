/*
 * Builds the AdsServiceApi for Dagger from a QlRetrofitFactory, a RouterApi and a
 * RemoteConfigController, all passed to ApplicationModule.providesAdsServiceApi. These arrive as
 * Providers and are resolved in the order listed at each get(). The static providesAdsServiceApi
 * then makes the module call and rejects a null result.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.RouterApi;
import ch.brironex.tv.controller.RemoteConfigController;
import ch.brironex.tv.data.ads.AdsServiceApi;
import ch.brironex.tv.data.login.QlRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesAdsServiceApiFactory implements Factory<AdsServiceApi> {
  private final ApplicationModule module;

  private final Provider<QlRetrofitFactory> qlRetrofitFactoryProvider;

  private final Provider<RouterApi> routerApiProvider;

  private final Provider<RemoteConfigController> remoteConfigControllerProvider;

  public ApplicationModule_ProvidesAdsServiceApiFactory(ApplicationModule module,
      Provider<QlRetrofitFactory> qlRetrofitFactoryProvider, Provider<RouterApi> routerApiProvider,
      Provider<RemoteConfigController> remoteConfigControllerProvider) {
    this.module = module;
    this.qlRetrofitFactoryProvider = qlRetrofitFactoryProvider;
    this.routerApiProvider = routerApiProvider;
    this.remoteConfigControllerProvider = remoteConfigControllerProvider;
  }

  @Override
  public AdsServiceApi get() {
    // Arguments are evaluated left to right, so the Retrofit factory provider is asked first and
    // the remote config controller provider last. A failure in an earlier provider stops the later
    // ones from being asked.
    return providesAdsServiceApi(module, qlRetrofitFactoryProvider.get(), routerApiProvider.get(), remoteConfigControllerProvider.get());
  }

  public static ApplicationModule_ProvidesAdsServiceApiFactory create(
      ApplicationModule module, Provider<QlRetrofitFactory> qlRetrofitFactoryProvider,
      Provider<RouterApi> routerApiProvider,
      Provider<RemoteConfigController> remoteConfigControllerProvider) {
    return new ApplicationModule_ProvidesAdsServiceApiFactory(module, qlRetrofitFactoryProvider, routerApiProvider, remoteConfigControllerProvider);
  }

  public static AdsServiceApi providesAdsServiceApi(ApplicationModule instance,
      QlRetrofitFactory qlRetrofitFactory, RouterApi routerApi,
      RemoteConfigController remoteConfigController) {
    // Dagger's checkNotNullFromProvides turns a null return into a NullPointerException instead of
    // passing it on.
    return Preconditions.checkNotNullFromProvides(instance.providesAdsServiceApi(qlRetrofitFactory, routerApi, remoteConfigController));
  }
}
