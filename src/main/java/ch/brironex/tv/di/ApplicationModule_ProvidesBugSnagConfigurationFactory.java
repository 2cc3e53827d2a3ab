/*
 * Supplies the Bugsnag Configuration that ApplicationModule.providesBugSnagConfiguration builds.
 * It has no dependencies, and its Configuration type is the input the Client factory in this
 * package takes.
 */
package ch.brironex.tv.di;

import com.bugsnag.android.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesBugSnagConfigurationFactory implements Factory<Configuration> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesBugSnagConfigurationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Configuration get() {
    return providesBugSnagConfiguration(module);
  }

  public static ApplicationModule_ProvidesBugSnagConfigurationFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesBugSnagConfigurationFactory(module);
  }

  public static Configuration providesBugSnagConfiguration(ApplicationModule instance) {
    // A null Configuration from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesBugSnagConfiguration());
  }
}
