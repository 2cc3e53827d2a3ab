/*
 * Builds ConnectionWatchdogAddon objects for the injector. The factory holds a Provider of
 * ConnectionWatchdog, and each get pulls one watchdog from it and passes it to the addon
 * constructor through newInstance.
 */
package ch.brironex.tv.player.addon;

import ch.brironex.tv.data.media.updated.ConnectionWatchdog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionWatchdogAddon_Factory implements Factory<ConnectionWatchdogAddon> {
  private final Provider<ConnectionWatchdog> connectionWatchdogProvider;

  public ConnectionWatchdogAddon_Factory(
      Provider<ConnectionWatchdog> connectionWatchdogProvider) {
    this.connectionWatchdogProvider = connectionWatchdogProvider;
  }

  @Override
  public ConnectionWatchdogAddon get() {
    // A new addon is made on every call, and whether addons share one watchdog depends on how the
    // provider is scoped.
    return newInstance(connectionWatchdogProvider.get());
  }

  public static ConnectionWatchdogAddon_Factory create(
      Provider<ConnectionWatchdog> connectionWatchdogProvider) {
    return new ConnectionWatchdogAddon_Factory(connectionWatchdogProvider);
  }

  public static ConnectionWatchdogAddon newInstance(ConnectionWatchdog connectionWatchdog) {
    return new ConnectionWatchdogAddon(connectionWatchdog);
  }
}
