/*
 * Supplies EnvUtils to Dagger through CoreModule.provideUserInfo; the method name and the returned
 * type differ, so this binding is found by its EnvUtils type.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.data.utils.EnvUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideUserInfoFactory implements Factory<EnvUtils> {
  private final CoreModule module;

  public CoreModule_ProvideUserInfoFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public EnvUtils get() {
    return provideUserInfo(module);
  }

  public static CoreModule_ProvideUserInfoFactory create(CoreModule module) {
    return new CoreModule_ProvideUserInfoFactory(module);
  }

  public static EnvUtils provideUserInfo(CoreModule instance) {
    // A null from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideUserInfo());
  }
}
