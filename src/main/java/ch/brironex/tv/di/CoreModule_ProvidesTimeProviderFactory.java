/*
 * Supplies the data.utils TimeProvider by sending each get() to the static providesTimeProvider,
 * which calls CoreModule.providesTimeProvider and needs no other dependency.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.data.utils.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds ch.brironex.tv.data.utils.TimeProvider. The player package's TimeProvider is a different
 * type, so the two bindings never collide.
 */
public final class CoreModule_ProvidesTimeProviderFactory implements Factory<TimeProvider> {
  private final CoreModule module;

  public CoreModule_ProvidesTimeProviderFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public TimeProvider get() {
    return providesTimeProvider(module);
  }

  public static CoreModule_ProvidesTimeProviderFactory create(CoreModule module) {
    return new CoreModule_ProvidesTimeProviderFactory(module);
  }

  public static TimeProvider providesTimeProvider(CoreModule instance) {
    // A null return from the module method becomes a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providesTimeProvider());
  }
}
