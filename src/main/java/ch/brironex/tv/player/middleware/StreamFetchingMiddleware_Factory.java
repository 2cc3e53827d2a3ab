/*
 * Builds StreamFetchingMiddleware objects for Dagger from three providers: StreamBroker,
 * CombinedIdlingResources and ConnectionWatchdog. The constructor and create only store the
 * providers, and get resolves all three and passes them to newInstance. The factory keeps no other
 * state, so each get call returns a new middleware. Any sharing of the broker, idling resources or
 * watchdog between middleware instances comes from the providers' own scoping.
 */
package ch.brironex.tv.player.middleware;

import ch.brironex.tv.data.media.updated.ConnectionWatchdog;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.player.StreamBroker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreamFetchingMiddleware_Factory implements Factory<StreamFetchingMiddleware> {
  private final Provider<StreamBroker> streamBrokerProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  private final Provider<ConnectionWatchdog> connectionWatchdogProvider;

  public StreamFetchingMiddleware_Factory(Provider<StreamBroker> streamBrokerProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider) {
    this.streamBrokerProvider = streamBrokerProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
    this.connectionWatchdogProvider = connectionWatchdogProvider;
  }

  @Override
  public StreamFetchingMiddleware get() {
    // Values are resolved in the order the StreamFetchingMiddleware constructor expects them. That
    // order is StreamBroker, CombinedIdlingResources, then ConnectionWatchdog. A failing provider
    // stops construction before any middleware exists.
    return newInstance(streamBrokerProvider.get(), combinedIdlingResourcesProvider.get(), connectionWatchdogProvider.get());
  }

  public static StreamFetchingMiddleware_Factory create(
      Provider<StreamBroker> streamBrokerProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider,
      Provider<ConnectionWatchdog> connectionWatchdogProvider) {
    return new StreamFetchingMiddleware_Factory(streamBrokerProvider, combinedIdlingResourcesProvider, connectionWatchdogProvider);
  }

  /**
   * newInstance skips providers entirely, so code holding ready-made dependencies can build a
   * middleware with the same constructor call that get uses.
   */
  public static StreamFetchingMiddleware newInstance(StreamBroker streamBroker,
      CombinedIdlingResources combinedIdlingResources, ConnectionWatchdog connectionWatchdog) {
    return new StreamFetchingMiddleware(streamBroker, combinedIdlingResources, connectionWatchdog);
  }
}
