/*
 * Supplies a TraxisClient to Dagger by asking the held CoreModule on each get call; this factory
 * keeps no instance of its own, so any reuse depends on what the module returns.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.data.traxis.TraxisClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideTraxisClientFactory implements Factory<TraxisClient> {
  private final CoreModule module;

  public CoreModule_ProvideTraxisClientFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public TraxisClient get() {
    return provideTraxisClient(module);
  }

  public static CoreModule_ProvideTraxisClientFactory create(CoreModule module) {
    return new CoreModule_ProvideTraxisClientFactory(module);
  }

  public static TraxisClient provideTraxisClient(CoreModule instance) {
    // checkNotNullFromProvides throws if the module returns null, so null never enters the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideTraxisClient());
  }
}
