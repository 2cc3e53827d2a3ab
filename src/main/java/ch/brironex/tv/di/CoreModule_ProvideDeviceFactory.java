/*
 * Returns the module's Device from provideDevice on each get(). A null result raises a
 * NullPointerException, so injected Device values are never null.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.data.authentication.model.Device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideDeviceFactory implements Factory<Device> {
  private final CoreModule module;

  public CoreModule_ProvideDeviceFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Device get() {
    return provideDevice(module);
  }

  public static CoreModule_ProvideDeviceFactory create(CoreModule module) {
    return new CoreModule_ProvideDeviceFactory(module);
  }

  public static Device provideDevice(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDevice());
  }
}
