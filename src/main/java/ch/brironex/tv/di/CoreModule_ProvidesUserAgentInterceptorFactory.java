/*
 * Builds a UserAgentInterceptor by taking a Context and a UserAgentUtil from their providers and
 * passing both to CoreModule.providesUserAgentInterceptor. get() resolves both dependencies again
 * on every call. The static method is the one place where the module is called and its result is
 * checked for null.
 */
package ch.brironex.tv.di;

import android.content.Context;

import ch.brironex.tv.data.interceptor.UserAgentInterceptor;
import ch.brironex.tv.data.utils.UserAgentUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvidesUserAgentInterceptorFactory implements Factory<UserAgentInterceptor> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserAgentUtil> userAgentUtilProvider;

  public CoreModule_ProvidesUserAgentInterceptorFactory(CoreModule module,
      Provider<Context> contextProvider, Provider<UserAgentUtil> userAgentUtilProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userAgentUtilProvider = userAgentUtilProvider;
  }

  @Override
  public UserAgentInterceptor get() {
    // Java evaluates arguments left to right, so the Context provider runs before the
    // UserAgentUtil provider. If either one throws, the module method is never reached.
    return providesUserAgentInterceptor(module, contextProvider.get(), userAgentUtilProvider.get());
  }

  public static CoreModule_ProvidesUserAgentInterceptorFactory create(CoreModule module,
      Provider<Context> contextProvider, Provider<UserAgentUtil> userAgentUtilProvider) {
    return new CoreModule_ProvidesUserAgentInterceptorFactory(module, contextProvider, userAgentUtilProvider);
  }

  public static UserAgentInterceptor providesUserAgentInterceptor(CoreModule instance,
      Context context, UserAgentUtil userAgentUtil) {
    return Preconditions.checkNotNullFromProvides(instance.providesUserAgentInterceptor(context, userAgentUtil));
  }
}
