/*
 * Gives Dagger the CoroutineScope returned by ApplicationModule.providesApplicationScope. With no
 * dependencies, get() simply delegates to the static method, which calls the module each time.
 */
package ch.brironex.tv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class ApplicationModule_ProvidesApplicationScopeFactory implements Factory<CoroutineScope> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesApplicationScopeFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return providesApplicationScope(module);
  }

  public static ApplicationModule_ProvidesApplicationScopeFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesApplicationScopeFactory(module);
  }

  public static CoroutineScope providesApplicationScope(ApplicationModule instance) {
    // A null scope from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesApplicationScope());
  }
}
