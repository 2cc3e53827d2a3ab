/*
 * Dagger factory that pairs a Bugsnag Client with its Configuration. Each get() fetches both from
 * their providers and hands them to the BugSnagAnalyticsClient constructor in that order.
 */
package ch.brironex.tv.analytics;

import com.bugsnag.android.Client;
import com.bugsnag.android.Configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BugSnagAnalyticsClient_Factory implements Factory<BugSnagAnalyticsClient> {
  private final Provider<Client> bugSnagClientProvider;

  private final Provider<Configuration> bugSnagConfigurationProvider;

  public BugSnagAnalyticsClient_Factory(Provider<Client> bugSnagClientProvider,
      Provider<Configuration> bugSnagConfigurationProvider) {
    this.bugSnagClientProvider = bugSnagClientProvider;
    this.bugSnagConfigurationProvider = bugSnagConfigurationProvider;
  }

  @Override
  public BugSnagAnalyticsClient get() {
    // Client is resolved before Configuration; each call creates a new BugSnagAnalyticsClient.
    return newInstance(bugSnagClientProvider.get(), bugSnagConfigurationProvider.get());
  }

  public static BugSnagAnalyticsClient_Factory create(Provider<Client> bugSnagClientProvider,
      Provider<Configuration> bugSnagConfigurationProvider) {
    return new BugSnagAnalyticsClient_Factory(bugSnagClientProvider, bugSnagConfigurationProvider);
  }

  /**
   * Static path for callers that already hold both objects, bypassing the providers.
   */
  public static BugSnagAnalyticsClient newInstance(Client bugSnagClient,
      Configuration bugSnagConfiguration) {
    return new BugSnagAnalyticsClient(bugSnagClient, bugSnagConfiguration);
  }
}
