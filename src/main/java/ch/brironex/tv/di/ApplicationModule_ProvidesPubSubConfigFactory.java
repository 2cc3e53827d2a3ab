/*
 * Supplies a PubSubConfig by calling the module's providesPubSubConfig each time get() runs. It
 * takes no other inputs, so the module instance given to the constructor is its only state.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.analytics.PubSubConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesPubSubConfigFactory implements Factory<PubSubConfig> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesPubSubConfigFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PubSubConfig get() {
    return providesPubSubConfig(module);
  }

  public static ApplicationModule_ProvidesPubSubConfigFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesPubSubConfigFactory(module);
  }

  /**
   * Throws a NullPointerException if the module method returns null, so a null config never
   * reaches consumers.
   */
  public static PubSubConfig providesPubSubConfig(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesPubSubConfig());
  }
}
