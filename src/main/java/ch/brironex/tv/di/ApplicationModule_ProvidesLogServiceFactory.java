/*
 * Supplies LogServiceApi from ApplicationModule.providesLogService, which receives a
 * QlRetrofitFactory and a RouterApi. The EPG, login, onboarding and PIN reset factories take the
 * same two dependencies; this one differs only in the module method it calls.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.RouterApi;
import ch.brironex.tv.data.log.LogServiceApi;
import ch.brironex.tv.data.login.QlRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesLogServiceFactory implements Factory<LogServiceApi> {
  private final ApplicationModule module;

  private final Provider<QlRetrofitFactory> qlRetrofitFactoryProvider;

  private final Provider<RouterApi> routerApiProvider;

  public ApplicationModule_ProvidesLogServiceFactory(ApplicationModule module,
      Provider<QlRetrofitFactory> qlRetrofitFactoryProvider,
      Provider<RouterApi> routerApiProvider) {
    this.module = module;
    this.qlRetrofitFactoryProvider = qlRetrofitFactoryProvider;
    this.routerApiProvider = routerApiProvider;
  }

  @Override
  public LogServiceApi get() {
    // The Retrofit factory is resolved before the RouterApi, following Java's left-to-right
    // argument order, and nothing is stored between calls.
    return providesLogService(module, qlRetrofitFactoryProvider.get(), routerApiProvider.get());
  }

  public static ApplicationModule_ProvidesLogServiceFactory create(ApplicationModule module,
      Provider<QlRetrofitFactory> qlRetrofitFactoryProvider,
      Provider<RouterApi> routerApiProvider) {
    return new ApplicationModule_ProvidesLogServiceFactory(module, qlRetrofitFactoryProvider, routerApiProvider);
  }

  /**
   * A null from providesLogService raises a NullPointerException instead of being returned.
   */
  public static LogServiceApi providesLogService(ApplicationModule instance,
      QlRetrofitFactory qlRetrofitFactory, RouterApi routerApi) {
    return Preconditions.checkNotNullFromProvides(instance.providesLogService(qlRetrofitFactory, routerApi));
  }
}
