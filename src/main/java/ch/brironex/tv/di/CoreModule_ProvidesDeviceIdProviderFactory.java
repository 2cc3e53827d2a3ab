/*
 * Supplies a DeviceIDProvider to Dagger by calling CoreModule.providesDeviceIdProvider; no other
 * bindings are needed, and get asks the module again on every call.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.data.interceptor.DeviceIDProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvidesDeviceIdProviderFactory implements Factory<DeviceIDProvider> {
  private final CoreModule module;

  public CoreModule_ProvidesDeviceIdProviderFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public DeviceIDProvider get() {
    return providesDeviceIdProvider(module);
  }

  public static CoreModule_ProvidesDeviceIdProviderFactory create(CoreModule module) {
    return new CoreModule_ProvidesDeviceIdProviderFactory(module);
  }

  public static DeviceIDProvider providesDeviceIdProvider(CoreModule instance) {
    // checkNotNullFromProvides turns a null from the module into an exception here.
    return Preconditions.checkNotNullFromProvides(instance.providesDeviceIdProvider());
  }
}
