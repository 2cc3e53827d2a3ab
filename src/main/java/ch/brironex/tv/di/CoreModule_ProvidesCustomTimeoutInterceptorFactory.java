/*
 * Supplies an OptionalInterceptor from CoreModule.providesCustomTimeoutInterceptor, with no
 * inputs.
 */
package ch.brironex.tv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * It yields the same OptionalInterceptor type as the header-adjusting, logging, profile and
 * request-id factories; only the module method it calls differs.
 */
public final class CoreModule_ProvidesCustomTimeoutInterceptorFactory implements Factory<OptionalInterceptor> {
  private final CoreModule module;

  public CoreModule_ProvidesCustomTimeoutInterceptorFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public OptionalInterceptor get() {
    return providesCustomTimeoutInterceptor(module);
  }

  public static CoreModule_ProvidesCustomTimeoutInterceptorFactory create(CoreModule module) {
    return new CoreModule_ProvidesCustomTimeoutInterceptorFactory(module);
  }

  public static OptionalInterceptor providesCustomTimeoutInterceptor(CoreModule instance) {
    // A null from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.providesCustomTimeoutInterceptor());
  }
}
