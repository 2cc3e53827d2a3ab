/*
 * Builds a MemoryCache from a Clock supplied by its provider, delegating to the module's
 * provideMemoryCache on each get(). The clock is the only input injected here, so changing the
 * Clock binding changes the time source the cache receives.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.data.utils.Clock;
import ch.brironex.tv.data.utils.cache.MemoryCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideMemoryCacheFactory implements Factory<MemoryCache> {
  private final CoreModule module;

  private final Provider<Clock> clockProvider;

  public CoreModule_ProvideMemoryCacheFactory(CoreModule module, Provider<Clock> clockProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
  }

  @Override
  public MemoryCache get() {
    return provideMemoryCache(module, clockProvider.get());
  }

  public static CoreModule_ProvideMemoryCacheFactory create(CoreModule module,
      Provider<Clock> clockProvider) {
    return new CoreModule_ProvideMemoryCacheFactory(module, clockProvider);
  }

  public static MemoryCache provideMemoryCache(CoreModule instance, Clock clock) {
    // A null cache from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMemoryCache(clock));
  }
}
