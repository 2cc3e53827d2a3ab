/*
 * Builds SimpleConnectionWatchdog around the ConnectivityManager that ApplicationModule provides
 * as a singleton system service; create() wraps the provider, and newInstance() takes the manager
 * directly.
 */
package ch.brironex.tv.data.media.updated;

import android.net.ConnectivityManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SimpleConnectionWatchdog_Factory implements Factory<SimpleConnectionWatchdog> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public SimpleConnectionWatchdog_Factory(Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public SimpleConnectionWatchdog get() {
    // Resolved on each get(); because that binding is a singleton, every watchdog built here
    // receives the same ConnectivityManager.
    return newInstance(connectivityManagerProvider.get());
  }

  public static SimpleConnectionWatchdog_Factory create(Provider<ConnectivityManager> connectivityManagerProvider) {
    return new SimpleConnectionWatchdog_Factory(connectivityManagerProvider);
  }

  public static SimpleConnectionWatchdog newInstance(ConnectivityManager connectivityManager) {
    return new SimpleConnectionWatchdog(connectivityManager);
  }
}
