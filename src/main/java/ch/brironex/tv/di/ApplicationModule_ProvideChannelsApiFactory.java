/*
 * Builds a ChannelsApi for Dagger by handing a QlRetrofitFactory and a RouterApi to
 * ApplicationModule.provideChannelsApi. Both dependencies come in as Providers and are resolved
 * only inside get(). Nothing is built when the factory is created, and each get() asks both
 * providers again before calling the module.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.RouterApi;
import ch.brironex.tv.data.channels.ChannelsApi;
import ch.brironex.tv.data.login.QlRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideChannelsApiFactory implements Factory<ChannelsApi> {
  private final ApplicationModule module;

  private final Provider<QlRetrofitFactory> qlRetrofitFactoryProvider;

  private final Provider<RouterApi> routerApiProvider;

  public ApplicationModule_ProvideChannelsApiFactory(ApplicationModule module,
      Provider<QlRetrofitFactory> qlRetrofitFactoryProvider,
      Provider<RouterApi> routerApiProvider) {
    this.module = module;
    this.qlRetrofitFactoryProvider = qlRetrofitFactoryProvider;
    this.routerApiProvider = routerApiProvider;
  }

  @Override
  public ChannelsApi get() {
    return provideChannelsApi(module, qlRetrofitFactoryProvider.get(), routerApiProvider.get());
  }

  public static ApplicationModule_ProvideChannelsApiFactory create(ApplicationModule module,
      Provider<QlRetrofitFactory> qlRetrofitFactoryProvider,
      Provider<RouterApi> routerApiProvider) {
    return new ApplicationModule_ProvideChannelsApiFactory(module, qlRetrofitFactoryProvider, routerApiProvider);
  }

  public static ChannelsApi provideChannelsApi(ApplicationModule instance,
      QlRetrofitFactory qlRetrofitFactory, RouterApi routerApi) {
    // A null result from the module throws NullPointerException here instead of entering the
    // graph.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelsApi(qlRetrofitFactory, routerApi));
  }
}
