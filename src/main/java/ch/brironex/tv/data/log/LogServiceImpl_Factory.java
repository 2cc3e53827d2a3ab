/*
 * Builds LogServiceImpl from a provider of LogServiceApi, an ApiCaller and a DeviceIDProvider.
 * get() resolves the last two and passes the first on as a provider; create() and newInstance()
 * offer the same construction, from unresolved or from resolved parts.
 */
package ch.brironex.tv.data.log;

import ch.brironex.tv.data.interceptor.DeviceIDProvider;
import ch.brironex.tv.data.utils.ApiCaller;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LogServiceImpl_Factory implements Factory<LogServiceImpl> {
  private final Provider<LogServiceApi> logServiceProviderProvider;

  private final Provider<ApiCaller> apiCallerProvider;

  private final Provider<DeviceIDProvider> deviceIDProviderProvider;

  public LogServiceImpl_Factory(Provider<LogServiceApi> logServiceProviderProvider, Provider<ApiCaller> apiCallerProvider, Provider<DeviceIDProvider> deviceIDProviderProvider) {
    this.logServiceProviderProvider = logServiceProviderProvider;
    this.apiCallerProvider = apiCallerProvider;
    this.deviceIDProviderProvider = deviceIDProviderProvider;
  }

  @Override
  public LogServiceImpl get() {
    // Only logServiceProviderProvider stays unresolved; because providesLogService in
    // ApplicationModule is unscoped, each get() that LogServiceImpl makes on it calls
    // createInstance(routerApi) again with the RouterApi resolved at that moment.
    return newInstance(logServiceProviderProvider, apiCallerProvider.get(), deviceIDProviderProvider.get());
  }

  public static LogServiceImpl_Factory create(Provider<LogServiceApi> logServiceProviderProvider, Provider<ApiCaller> apiCallerProvider, Provider<DeviceIDProvider> deviceIDProviderProvider) {
    return new LogServiceImpl_Factory(logServiceProviderProvider, apiCallerProvider, deviceIDProviderProvider);
  }

  public static LogServiceImpl newInstance(Provider<LogServiceApi> logServiceProvider, ApiCaller apiCaller, DeviceIDProvider deviceIDProvider) {
    return new LogServiceImpl(logServiceProvider, apiCaller, deviceIDProvider);
  }
}
