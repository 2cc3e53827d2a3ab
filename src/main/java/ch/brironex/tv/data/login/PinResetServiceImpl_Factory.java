/*
 * Builds PinResetServiceImpl from a LoginApi, an ApiCaller and a provider of PinResetApi. The
 * three providers are kept in constructor order; create() wraps them, and newInstance() takes the
 * first two already resolved.
 */
package ch.brironex.tv.data.login;

import ch.brironex.tv.data.utils.ApiCaller;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PinResetServiceImpl_Factory implements Factory<PinResetServiceImpl> {
  private final Provider<LoginApi> loginApiProvider;

  private final Provider<ApiCaller> apiCallerProvider;

  private final Provider<PinResetApi> pinResetApiProviderProvider;

  public PinResetServiceImpl_Factory(Provider<LoginApi> loginApiProvider, Provider<ApiCaller> apiCallerProvider, Provider<PinResetApi> pinResetApiProviderProvider) {
    this.loginApiProvider = loginApiProvider;
    this.apiCallerProvider = apiCallerProvider;
    this.pinResetApiProviderProvider = pinResetApiProviderProvider;
  }

  @Override
  public PinResetServiceImpl get() {
    // LoginApi is resolved once for each service, while PinResetApi stays a provider; since
    // providesPinResetApi is unscoped, each get() on it builds a new API object from the RouterApi
    // resolved for that call.
    return newInstance(loginApiProvider.get(), apiCallerProvider.get(), pinResetApiProviderProvider);
  }

  public static PinResetServiceImpl_Factory create(Provider<LoginApi> loginApiProvider, Provider<ApiCaller> apiCallerProvider, Provider<PinResetApi> pinResetApiProviderProvider) {
    return new PinResetServiceImpl_Factory(loginApiProvider, apiCallerProvider, pinResetApiProviderProvider);
  }

  public static PinResetServiceImpl newInstance(LoginApi loginApi, ApiCaller apiCaller, Provider<PinResetApi> pinResetApiProvider) {
    return new PinResetServiceImpl(loginApi, apiCaller, pinResetApiProvider);
  }
}
