/*
 * Builds the Bugsnag Client for Dagger from the Application and a Bugsnag Configuration through
 * ApplicationModule.providesBugSnagClient. Both come through Providers. get() asks the Application
 * provider first and the Configuration provider second, then the module call runs.
 */
package ch.brironex.tv.di;

import android.app.Application;

import com.bugsnag.android.Client;
import com.bugsnag.android.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesBugSnagClientFactory implements Factory<Client> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Configuration> configurationProvider;

  public ApplicationModule_ProvidesBugSnagClientFactory(ApplicationModule module,
      Provider<Application> applicationProvider,
      Provider<Configuration> configurationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public Client get() {
    // No Client is kept here; each get() resolves both inputs and calls the module again.
    return providesBugSnagClient(module, applicationProvider.get(), configurationProvider.get());
  }

  public static ApplicationModule_ProvidesBugSnagClientFactory create(ApplicationModule module,
      Provider<Application> applicationProvider, Provider<Configuration> configurationProvider) {
    return new ApplicationModule_ProvidesBugSnagClientFactory(module, applicationProvider, configurationProvider);
  }

  public static Client providesBugSnagClient(ApplicationModule instance, Application application,
      Configuration configuration) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesBugSnagClient(application, configuration));
  }
}
