/*
 * Returns the Logger from the module's provideLogger on every get(). It has no other inputs, and a
 * null result raises a NullPointerException.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.logger.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideLoggerFactory implements Factory<Logger> {
  private final CoreModule module;

  public CoreModule_ProvideLoggerFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Logger get() {
    return provideLogger(module);
  }

  public static CoreModule_ProvideLoggerFactory create(CoreModule module) {
    return new CoreModule_ProvideLoggerFactory(module);
  }

  public static Logger provideLogger(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogger());
  }
}
