/*
 * Supplies the MainCoroutineDispatcher from CoroutineModule.provideUIDispatcher. It exposes the
 * narrower MainCoroutineDispatcher type rather than the plain CoroutineDispatcher returned by the
 * background and IO factories.
 */
package ch.brironex.tv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.MainCoroutineDispatcher;

public final class CoroutineModule_ProvideUIDispatcherFactory implements Factory<MainCoroutineDispatcher> {
  private final CoroutineModule module;

  public CoroutineModule_ProvideUIDispatcherFactory(CoroutineModule module) {
    this.module = module;
  }

  @Override
  public MainCoroutineDispatcher get() {
    return provideUIDispatcher(module);
  }

  public static CoroutineModule_ProvideUIDispatcherFactory create(CoroutineModule module) {
    return new CoroutineModule_ProvideUIDispatcherFactory(module);
  }

  public static MainCoroutineDispatcher provideUIDispatcher(CoroutineModule instance) {
    // A null result from the module raises a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideUIDispatcher());
  }
}
