/*
 * Supplies the IO CoroutineDispatcher through CoroutineModule.provideIODispatcher. get() and the
 * static helper share one path, so both apply the same null check.
 */
package ch.brironex.tv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineModule_ProvideIODispatcherFactory implements Factory<CoroutineDispatcher> {
  private final CoroutineModule module;

  public CoroutineModule_ProvideIODispatcherFactory(CoroutineModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideIODispatcher(module);
  }

  public static CoroutineModule_ProvideIODispatcherFactory create(CoroutineModule module) {
    return new CoroutineModule_ProvideIODispatcherFactory(module);
  }

  public static CoroutineDispatcher provideIODispatcher(CoroutineModule instance) {
    // Nothing is cached here, so each get() calls the module again and passes its result through
    // unchanged once the null check passes.
    return Preconditions.checkNotNullFromProvides(instance.provideIODispatcher());
  }
}
