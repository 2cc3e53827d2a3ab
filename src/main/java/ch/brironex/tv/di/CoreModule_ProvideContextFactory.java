/*
 * Hands out the Context held by the CoreModule. It calls provideContext on every get() and rejects
 * a null result with a NullPointerException.
 */
package ch.brironex.tv.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideContextFactory implements Factory<Context> {
  private final CoreModule module;

  public CoreModule_ProvideContextFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static CoreModule_ProvideContextFactory create(CoreModule module) {
    return new CoreModule_ProvideContextFactory(module);
  }

  public static Context provideContext(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
