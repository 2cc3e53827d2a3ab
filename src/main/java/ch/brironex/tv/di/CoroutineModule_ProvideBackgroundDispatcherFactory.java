/*
 * Supplies the background CoroutineDispatcher by forwarding each get() to
 * CoroutineModule.provideBackgroundDispatcher. It has no other dependency, so the module is the
 * only thing it holds.
 */
package ch.brironex.tv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineModule_ProvideBackgroundDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final CoroutineModule module;

  public CoroutineModule_ProvideBackgroundDispatcherFactory(CoroutineModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideBackgroundDispatcher(module);
  }

  public static CoroutineModule_ProvideBackgroundDispatcherFactory create(CoroutineModule module) {
    return new CoroutineModule_ProvideBackgroundDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideBackgroundDispatcher(CoroutineModule instance) {
    // Rejects a null dispatcher with a NullPointerException so it never reaches injected coroutine
    // code.
    return Preconditions.checkNotNullFromProvides(instance.provideBackgroundDispatcher());
  }
}
