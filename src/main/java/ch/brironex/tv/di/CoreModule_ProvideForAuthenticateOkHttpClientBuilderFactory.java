/*
 * Supplies an OkHttpClient.Builder set up by the module's
 * provideForAuthenticateOkHttpClientBuilder from a CookieJar and a UserAgentInterceptor. Both are
 * fetched from their providers when get() runs. Because the result is a Builder rather than a
 * client, consumers can add settings before calling build(). This class caches nothing, so whether
 * builders are shared depends on the module method.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.data.interceptor.UserAgentInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

public final class CoreModule_ProvideForAuthenticateOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final CoreModule module;

  private final Provider<CookieJar> cookieJarProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  public CoreModule_ProvideForAuthenticateOkHttpClientBuilderFactory(CoreModule module,
      Provider<CookieJar> cookieJarProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    this.module = module;
    this.cookieJarProvider = cookieJarProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // The cookie jar is read before the user agent interceptor, matching the module method's
    // parameters.
    return provideForAuthenticateOkHttpClientBuilder(module, cookieJarProvider.get(), userAgentInterceptorProvider.get());
  }

  public static CoreModule_ProvideForAuthenticateOkHttpClientBuilderFactory create(
      CoreModule module, Provider<CookieJar> cookieJarProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    return new CoreModule_ProvideForAuthenticateOkHttpClientBuilderFactory(module, cookieJarProvider, userAgentInterceptorProvider);
  }

  public static OkHttpClient.Builder provideForAuthenticateOkHttpClientBuilder(CoreModule instance,
      CookieJar cookieJar, UserAgentInterceptor userAgentInterceptor) {
    // Throws a NullPointerException if the module returns no builder.
    return Preconditions.checkNotNullFromProvides(instance.provideForAuthenticateOkHttpClientBuilder(cookieJar, userAgentInterceptor));
  }
}
