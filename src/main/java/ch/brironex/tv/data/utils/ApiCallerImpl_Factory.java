/*
 * Builds ApiCallerImpl instances for Dagger from five providers kept at construction. Each get()
 * asks the providers for their values at that moment, except the login API, which is handed over
 * as a Lazy so the instance resolves it only on first use. create() and the constructor only store
 * the providers, and newInstance() calls the constructor directly without any provider.
 */
package ch.brironex.tv.data.utils;

import ch.brironex.tv.data.login.AuthenticateApi;
import ch.brironex.tv.data.login.LoginApi;
import ch.brironex.tv.domain.repository.PermRepository;
import ch.brironex.tv.logger.Logger;

import com.squareup.moshi.Moshi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiCallerImpl_Factory implements Factory<ApiCallerImpl> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<LoginApi> loginApiProvider;

  private final Provider<AuthenticateApi> authenticateApiProvider;

  private final Provider<PermRepository> permRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  public ApiCallerImpl_Factory(
      Provider<Moshi> moshiProvider,
      Provider<LoginApi> loginApiProvider,
      Provider<AuthenticateApi> authenticateApiProvider,
      Provider<PermRepository> permRepositoryProvider,
      Provider<Logger> loggerProvider) {
    this.moshiProvider = moshiProvider;
    this.loginApiProvider = loginApiProvider;
    this.authenticateApiProvider = authenticateApiProvider;
    this.permRepositoryProvider = permRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ApiCallerImpl get() {
    // DoubleCheck.lazy wraps the provider so LoginApi is fetched on the first Lazy.get() and the
    // same object is returned afterwards, even across threads; each ApiCallerImpl gets its own
    // wrapper.
    return newInstance(
        moshiProvider.get(),
        DoubleCheck.lazy(loginApiProvider),
        authenticateApiProvider.get(),
        permRepositoryProvider.get(),
        loggerProvider.get());
  }

  public static ApiCallerImpl_Factory create(
      Provider<Moshi> moshiProvider,
      Provider<LoginApi> loginApiProvider,
      Provider<AuthenticateApi> authenticateApiProvider,
      Provider<PermRepository> permRepositoryProvider,
      Provider<Logger> loggerProvider) {
    return new ApiCallerImpl_Factory(
        moshiProvider,
        loginApiProvider,
        authenticateApiProvider,
        permRepositoryProvider,
        loggerProvider);
  }

  public static ApiCallerImpl newInstance(
      Moshi moshi,
      Lazy<LoginApi> loginApi,
      AuthenticateApi authenticateApi,
      PermRepository permRepository,
      Logger logger) {
    return new ApiCallerImpl(moshi, loginApi, authenticateApi, permRepository, logger);
  }
}
