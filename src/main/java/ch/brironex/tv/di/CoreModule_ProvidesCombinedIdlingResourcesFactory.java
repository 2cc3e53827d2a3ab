/*
 * Supplies CombinedIdlingResources to Dagger by calling CoreModule.providesCombinedIdlingResources
 * with no dependencies. Nothing is cached here, so each get asks the module again, and the module
 * decides whether it returns the same object.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.extension.CombinedIdlingResources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvidesCombinedIdlingResourcesFactory implements Factory<CombinedIdlingResources> {
  private final CoreModule module;

  public CoreModule_ProvidesCombinedIdlingResourcesFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public CombinedIdlingResources get() {
    return providesCombinedIdlingResources(module);
  }

  public static CoreModule_ProvidesCombinedIdlingResourcesFactory create(CoreModule module) {
    return new CoreModule_ProvidesCombinedIdlingResourcesFactory(module);
  }

  public static CombinedIdlingResources providesCombinedIdlingResources(CoreModule instance) {
    // A null result throws at injection time.
    return Preconditions.checkNotNullFromProvides(instance.providesCombinedIdlingResources());
  }
}
