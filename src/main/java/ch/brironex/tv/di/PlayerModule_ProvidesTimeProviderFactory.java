package ch.brironex.tv.di;

import ch.brironex.tv.player.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds ch.brironex.tv.player.TimeProvider, which is separate from the data.utils TimeProvider bound
 * by CoreModule. The import decides which one is injected.
 */
public final class PlayerModule_ProvidesTimeProviderFactory implements Factory<TimeProvider> {
  private final PlayerModule module;

  public PlayerModule_ProvidesTimeProviderFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public TimeProvider get() {
    return providesTimeProvider(module);
  }

  public static PlayerModule_ProvidesTimeProviderFactory create(PlayerModule module) {
    return new PlayerModule_ProvidesTimeProviderFactory(module);
  }

  public static TimeProvider providesTimeProvider(PlayerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesTimeProvider());
  }
}
