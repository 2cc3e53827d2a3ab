/*
 * Supplies a BatteryManager to Dagger by giving the Application from its Provider to
 * ApplicationModule.providesBatteryManager. It has the same shape as the AudioManager factory: one
 * Application dependency resolved inside get(), and a static method that does the module call.
 */
package ch.brironex.tv.di;

import android.app.Application;
import android.os.BatteryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesBatteryManagerFactory implements Factory<BatteryManager> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvidesBatteryManagerFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BatteryManager get() {
    return providesBatteryManager(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvidesBatteryManagerFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvidesBatteryManagerFactory(module, applicationProvider);
  }

  public static BatteryManager providesBatteryManager(ApplicationModule instance,
      Application application) {
    // A null BatteryManager from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesBatteryManager(application));
  }
}
