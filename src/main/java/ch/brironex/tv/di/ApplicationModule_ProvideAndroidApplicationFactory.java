/*
 * Supplies the Application from ApplicationModule to Dagger's object graph. get() and the static
 * provideAndroidApplication both end in the module call, so code holding no factory can still get
 * the value.
 */
package ch.brironex.tv.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAndroidApplicationFactory implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAndroidApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideAndroidApplication(module);
  }

  public static ApplicationModule_ProvideAndroidApplicationFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideAndroidApplicationFactory(module);
  }

  public static Application provideAndroidApplication(ApplicationModule instance) {
    // Dagger's checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAndroidApplication());
  }
}
