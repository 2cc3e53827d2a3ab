/*
 * Returns the module's AbstractApplication and needs no other inputs. The CoreModule given to the
 * constructor is its only state, and each get() asks the module again.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.domain.AbstractApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideAbstractApplicationFactory implements Factory<AbstractApplication> {
  private final CoreModule module;

  public CoreModule_ProvideAbstractApplicationFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public AbstractApplication get() {
    return provideAbstractApplication(module);
  }

  public static CoreModule_ProvideAbstractApplicationFactory create(CoreModule module) {
    return new CoreModule_ProvideAbstractApplicationFactory(module);
  }

  public static AbstractApplication provideAbstractApplication(CoreModule instance) {
    // A null from provideAbstractApplication stops here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAbstractApplication());
  }
}
