/*
 * Supplies an OptionalInterceptor by taking a UserAgentInterceptor from its provider and passing
 * it to CoreModule.providesSetUserAgentInterceptor. get() fetches a fresh dependency on each call,
 * and the static helper makes the module call and rejects a null result.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.data.interceptor.UserAgentInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvidesSetUserAgentInterceptorFactory implements Factory<OptionalInterceptor> {
  private final CoreModule module;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  public CoreModule_ProvidesSetUserAgentInterceptorFactory(CoreModule module,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    this.module = module;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  @Override
  public OptionalInterceptor get() {
    return providesSetUserAgentInterceptor(module, userAgentInterceptorProvider.get());
  }

  public static CoreModule_ProvidesSetUserAgentInterceptorFactory create(CoreModule module,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    return new CoreModule_ProvidesSetUserAgentInterceptorFactory(module, userAgentInterceptorProvider);
  }

  public static OptionalInterceptor providesSetUserAgentInterceptor(CoreModule instance,
      UserAgentInterceptor userAgentInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null OptionalInterceptor.
    return Preconditions.checkNotNullFromProvides(instance.providesSetUserAgentInterceptor(userAgentInterceptor));
  }
}
