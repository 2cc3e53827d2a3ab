/*
 * Builds a PubSubEventFactory for Dagger from four providers: a PermRepository, the Android
 * ConnectivityManager and BatteryManager system services, and the Application. Each get() resolves
 * all four in that order and passes them to a new PubSubEventFactory through newInstance. The
 * factory itself holds no state beyond the captured providers.
 */
package ch.brironex.tv.analytics;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.BatteryManager;

import ch.brironex.tv.domain.repository.PermRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PubSubEventFactory_Factory implements Factory<PubSubEventFactory> {
  private final Provider<PermRepository> permRepositoryProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<BatteryManager> batteryManagerProvider;

  private final Provider<Application> applicationProvider;

  /**
   * The constructor only stores the providers; nothing is resolved until get() is first called.
   */
  public PubSubEventFactory_Factory(Provider<PermRepository> permRepositoryProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<BatteryManager> batteryManagerProvider,
      Provider<Application> applicationProvider) {
    this.permRepositoryProvider = permRepositoryProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.batteryManagerProvider = batteryManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PubSubEventFactory get() {
    // One call per provider per get(); a provider that throws stops construction, and no
    // PubSubEventFactory is returned.
    return newInstance(permRepositoryProvider.get(), connectivityManagerProvider.get(), batteryManagerProvider.get(), applicationProvider.get());
  }

  public static PubSubEventFactory_Factory create(
      Provider<PermRepository> permRepositoryProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<BatteryManager> batteryManagerProvider,
      Provider<Application> applicationProvider) {
    return new PubSubEventFactory_Factory(permRepositoryProvider, connectivityManagerProvider, batteryManagerProvider, applicationProvider);
  }

  /**
   * Static path for callers already holding all four objects; the argument order matches the
   * constructor.
   */
  public static PubSubEventFactory newInstance(PermRepository permRepository,
      ConnectivityManager connectivityManager, BatteryManager batteryManager,
      Application application) {
    return new PubSubEventFactory(permRepository, connectivityManager, batteryManager, application);
  }
}
