/*
 * Supplies a QlMediaServiceLegacyAPI. get() resolves a QlRetrofitFactory and a RouterApi, passes
 * them to the module's providesQlMediaServiceLegacyAPI and null-checks the result. It takes the
 * same two input types as the QlMediaServiceAPI factory, but it keeps its own provider references
 * and calls a different module method, so changing one does not affect the other.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.RouterApi;
import ch.brironex.tv.data.login.QlRetrofitFactory;
import ch.brironex.tv.data.media.updated.QlMediaServiceLegacyAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesQlMediaServiceLegacyAPIFactory implements Factory<QlMediaServiceLegacyAPI> {
  private final ApplicationModule module;

  private final Provider<QlRetrofitFactory> qlRetrofitFactoryProvider;

  private final Provider<RouterApi> routerApiProvider;

  public ApplicationModule_ProvidesQlMediaServiceLegacyAPIFactory(ApplicationModule module,
      Provider<QlRetrofitFactory> qlRetrofitFactoryProvider,
      Provider<RouterApi> routerApiProvider) {
    this.module = module;
    this.qlRetrofitFactoryProvider = qlRetrofitFactoryProvider;
    this.routerApiProvider = routerApiProvider;
  }

  @Override
  public QlMediaServiceLegacyAPI get() {
    // Providers are queried only here, never at construction, so creating the factory does not
    // build the Retrofit factory or the router.
    return providesQlMediaServiceLegacyAPI(module, qlRetrofitFactoryProvider.get(), routerApiProvider.get());
  }

  public static ApplicationModule_ProvidesQlMediaServiceLegacyAPIFactory create(
      ApplicationModule module, Provider<QlRetrofitFactory> qlRetrofitFactoryProvider,
      Provider<RouterApi> routerApiProvider) {
    return new ApplicationModule_ProvidesQlMediaServiceLegacyAPIFactory(module, qlRetrofitFactoryProvider, routerApiProvider);
  }

  public static QlMediaServiceLegacyAPI providesQlMediaServiceLegacyAPI(ApplicationModule instance,
      QlRetrofitFactory qlRetrofitFactory, RouterApi routerApi) {
    // A null return from the module method ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesQlMediaServiceLegacyAPI(qlRetrofitFactory, routerApi));
  }
}
