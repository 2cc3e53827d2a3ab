/*
 * Supplies a SearchServiceApi by taking a QlRetrofitFactory and a RouterApi from their providers
 * and passing them to the module's providesSearchServiceApi. It follows the same shape as the
 * media API factories. Inputs are fetched on each get() rather than stored, and each call runs the
 * module method again.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.RouterApi;
import ch.brironex.tv.data.epg.SearchServiceApi;
import ch.brironex.tv.data.login.QlRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesSearchServiceApiFactory implements Factory<SearchServiceApi> {
  private final ApplicationModule module;

  private final Provider<QlRetrofitFactory> qlRetrofitFactoryProvider;

  private final Provider<RouterApi> routerApiProvider;

  public ApplicationModule_ProvidesSearchServiceApiFactory(ApplicationModule module,
      Provider<QlRetrofitFactory> qlRetrofitFactoryProvider,
      Provider<RouterApi> routerApiProvider) {
    this.module = module;
    this.qlRetrofitFactoryProvider = qlRetrofitFactoryProvider;
    this.routerApiProvider = routerApiProvider;
  }

  @Override
  public SearchServiceApi get() {
    // The factory is fetched first, then the router, in the same order as the module method's
    // parameters.
    return providesSearchServiceApi(module, qlRetrofitFactoryProvider.get(), routerApiProvider.get());
  }

  public static ApplicationModule_ProvidesSearchServiceApiFactory create(
      ApplicationModule module, Provider<QlRetrofitFactory> qlRetrofitFactoryProvider,
      Provider<RouterApi> routerApiProvider) {
    return new ApplicationModule_ProvidesSearchServiceApiFactory(module, qlRetrofitFactoryProvider, routerApiProvider);
  }

  public static SearchServiceApi providesSearchServiceApi(ApplicationModule instance,
      QlRetrofitFactory qlRetrofitFactory, RouterApi routerApi) {
    // A null from the module is turned into a NullPointerException here, so consumers can rely on
    // a non-null service.
    return Preconditions.checkNotNullFromProvides(instance.providesSearchServiceApi(qlRetrofitFactory, routerApi));
  }
}
