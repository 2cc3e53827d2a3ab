/*
 * Supplies a QlMediaServiceAPI by fetching a QlRetrofitFactory and a RouterApi from their
 * providers and handing both to the module's providesQlMediaServiceAPI. Dependencies are resolved
 * inside get(), so building this factory touches neither provider. Each get() call runs the module
 * method again.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.RouterApi;
import ch.brironex.tv.data.login.QlRetrofitFactory;
import ch.brironex.tv.data.media.updated.QlMediaServiceAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesQlMediaServiceAPIFactory implements Factory<QlMediaServiceAPI> {
  private final ApplicationModule module;

  private final Provider<QlRetrofitFactory> qlRetrofitFactoryProvider;

  private final Provider<RouterApi> routerApiProvider;

  public ApplicationModule_ProvidesQlMediaServiceAPIFactory(ApplicationModule module,
      Provider<QlRetrofitFactory> qlRetrofitFactoryProvider,
      Provider<RouterApi> routerApiProvider) {
    this.module = module;
    this.qlRetrofitFactoryProvider = qlRetrofitFactoryProvider;
    this.routerApiProvider = routerApiProvider;
  }

  @Override
  public QlMediaServiceAPI get() {
    // The Retrofit factory is read before the router, matching the order of the module method's
    // parameters.
    return providesQlMediaServiceAPI(module, qlRetrofitFactoryProvider.get(), routerApiProvider.get());
  }

  public static ApplicationModule_ProvidesQlMediaServiceAPIFactory create(ApplicationModule module,
      Provider<QlRetrofitFactory> qlRetrofitFactoryProvider,
      Provider<RouterApi> routerApiProvider) {
    return new ApplicationModule_ProvidesQlMediaServiceAPIFactory(module, qlRetrofitFactoryProvider, routerApiProvider);
  }

  public static QlMediaServiceAPI providesQlMediaServiceAPI(ApplicationModule instance,
      QlRetrofitFactory qlRetrofitFactory, RouterApi routerApi) {
    // Fails with a NullPointerException when the module returns null, instead of passing null to
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.providesQlMediaServiceAPI(qlRetrofitFactory, routerApi));
  }
}
