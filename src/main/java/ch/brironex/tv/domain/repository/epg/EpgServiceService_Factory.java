/*
 * Creates EpgServiceService instances for Dagger. get() asks both providers for a value, first the
 * retrofit factory and then the router API, and hands them to newInstance, which calls the
 * constructor directly. create() and the public constructor only wrap the providers. newInstance
 * needs no provider at all.
 */
package ch.brironex.tv.domain.repository.epg;

import ch.brironex.tv.RouterApi;
import ch.brironex.tv.data.login.QlRetrofitFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgServiceService_Factory implements Factory<EpgServiceService> {
  private final Provider<QlRetrofitFactory> qlRetrofitFactoryProvider;

  private final Provider<RouterApi> routerApiProvider;

  public EpgServiceService_Factory(Provider<QlRetrofitFactory> qlRetrofitFactoryProvider,
      Provider<RouterApi> routerApiProvider) {
    this.qlRetrofitFactoryProvider = qlRetrofitFactoryProvider;
    this.routerApiProvider = routerApiProvider;
  }

  @Override
  public EpgServiceService get() {
    return newInstance(qlRetrofitFactoryProvider.get(), routerApiProvider.get());
  }

  public static EpgServiceService_Factory create(
      Provider<QlRetrofitFactory> qlRetrofitFactoryProvider, Provider<RouterApi> routerApiProvider) {
    return new EpgServiceService_Factory(qlRetrofitFactoryProvider, routerApiProvider);
  }

  public static EpgServiceService newInstance(QlRetrofitFactory qlRetrofitFactory,
      RouterApi routerApi) {
    return new EpgServiceService(qlRetrofitFactory, routerApi);
  }
}
