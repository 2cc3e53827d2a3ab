/*
 * Supplies TimeUtils by calling CoreModule.provideTimeUtils, which takes no other dependencies;
 * get() and the static method both pass the result through Preconditions, so a null result throws.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.data.utils.TimeUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideTimeUtilsFactory implements Factory<TimeUtils> {
  private final CoreModule module;

  public CoreModule_ProvideTimeUtilsFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public TimeUtils get() {
    return provideTimeUtils(module);
  }

  public static CoreModule_ProvideTimeUtilsFactory create(CoreModule module) {
    return new CoreModule_ProvideTimeUtilsFactory(module);
  }

  public static TimeUtils provideTimeUtils(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTimeUtils());
  }
}
