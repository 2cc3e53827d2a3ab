/*
 * Supplies an OkHttpClient.Builder by calling CoreModule.provideOkHttpClientBuilder with a
 * CookieJar and the set of OptionalInterceptor entries. get() resolves both providers each time,
 * so the module method runs on every call this factory receives; the static method does the same
 * with resolved arguments and throws on a null result.
 */
package ch.brironex.tv.di;

import java.util.Set;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final CoreModule module;

  private final Provider<CookieJar> cookieJarProvider;

  private final Provider<Set<OptionalInterceptor>> optionalInterceptorsProvider;

  public CoreModule_ProvideOkHttpClientBuilderFactory(CoreModule module, Provider<CookieJar> cookieJarProvider, Provider<Set<OptionalInterceptor>> optionalInterceptorsProvider) {
    this.module = module;
    this.cookieJarProvider = cookieJarProvider;
    this.optionalInterceptorsProvider = optionalInterceptorsProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideOkHttpClientBuilder(module, cookieJarProvider.get(), optionalInterceptorsProvider.get());
  }

  public static CoreModule_ProvideOkHttpClientBuilderFactory create(CoreModule module, Provider<CookieJar> cookieJarProvider, Provider<Set<OptionalInterceptor>> optionalInterceptorsProvider) {
    return new CoreModule_ProvideOkHttpClientBuilderFactory(module, cookieJarProvider, optionalInterceptorsProvider);
  }

  public static OkHttpClient.Builder provideOkHttpClientBuilder(CoreModule instance, CookieJar cookieJar, Set<OptionalInterceptor> optionalInterceptors) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientBuilder(cookieJar, optionalInterceptors));
  }
}
