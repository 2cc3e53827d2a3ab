/*
 * Supplies the ConnectivityManager binding by calling providesConnectivityManager on the
 * ApplicationModule instance with an Application resolved from its provider; create() wraps both,
 * and the static method lets callers go through the module without a factory.
 */
package ch.brironex.tv.di;

import android.app.Application;
import android.net.ConnectivityManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvidesConnectivityManagerFactory(ApplicationModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectivityManager get() {
    return providesConnectivityManager(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvidesConnectivityManagerFactory create(ApplicationModule module, Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvidesConnectivityManagerFactory(module, applicationProvider);
  }

  public static ConnectivityManager providesConnectivityManager(ApplicationModule instance, Application application) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // null never enters the graph as a ConnectivityManager.
    return Preconditions.checkNotNullFromProvides(instance.providesConnectivityManager(application));
  }
}
