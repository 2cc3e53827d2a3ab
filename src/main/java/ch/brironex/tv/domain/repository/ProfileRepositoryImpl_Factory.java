/*
 * Builds ProfileRepositoryImpl for Dagger from three providers: the API caller, the login API and
 * the perm repository. get() resolves all three on each call and hands them to newInstance(),
 * which runs the constructor. create() is the static way to obtain the factory. Every get()
 * produces a separate repository instance.
 */
package ch.brironex.tv.domain.repository;

import ch.brironex.tv.data.login.LoginApi;
import ch.brironex.tv.data.utils.ApiCaller;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileRepositoryImpl_Factory implements Factory<ProfileRepositoryImpl> {
  private final Provider<ApiCaller> apiCallerProvider;

  private final Provider<LoginApi> loginApiProvider;

  private final Provider<PermRepository> permRepositoryProvider;

  public ProfileRepositoryImpl_Factory(Provider<ApiCaller> apiCallerProvider, Provider<LoginApi> loginApiProvider, Provider<PermRepository> permRepositoryProvider) {
    this.apiCallerProvider = apiCallerProvider;
    this.loginApiProvider = loginApiProvider;
    this.permRepositoryProvider = permRepositoryProvider;
  }

  @Override
  public ProfileRepositoryImpl get() {
    // Resolution order matches the constructor's parameter order. Since the three types differ, a
    // swap would not compile.
    return newInstance(apiCallerProvider.get(), loginApiProvider.get(), permRepositoryProvider.get());
  }

  public static ProfileRepositoryImpl_Factory create(Provider<ApiCaller> apiCallerProvider, Provider<LoginApi> loginApiProvider, Provider<PermRepository> permRepositoryProvider) {
    return new ProfileRepositoryImpl_Factory(apiCallerProvider, loginApiProvider, permRepositoryProvider);
  }

  public static ProfileRepositoryImpl newInstance(ApiCaller apiCaller, LoginApi loginApi, PermRepository permRepository) {
    return new ProfileRepositoryImpl(apiCaller, loginApi, permRepository);
  }
}
