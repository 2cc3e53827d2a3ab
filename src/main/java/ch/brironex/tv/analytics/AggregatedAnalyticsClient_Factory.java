/*
 * Builds an AggregatedAnalyticsClient for Dagger from five AnalyticsClient providers. All five are
 * resolved on each get() and passed by position to the constructor via newInstance. Every slot has
 * the same type, so the compiler cannot catch a swapped argument. The order firebase, pubSub,
 * logcat, bugSnug, logMs must therefore stay aligned across the constructor, create and
 * newInstance.
 */
package ch.brironex.tv.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AggregatedAnalyticsClient_Factory implements Factory<AggregatedAnalyticsClient> {
  /**
   * All five fields share the type Provider<AnalyticsClient>; only their position tells them
   * apart.
   */
  private final Provider<AnalyticsClient> firebaseAnalyticsClientProvider;

  private final Provider<AnalyticsClient> pubSubAnalyticsClientProvider;

  private final Provider<AnalyticsClient> logcatAnalyticsClientProvider;

  private final Provider<AnalyticsClient> bugSnugAnalyticsClientProvider;

  private final Provider<AnalyticsClient> logMsAnalyticsClientProvider;

  public AggregatedAnalyticsClient_Factory(
      Provider<AnalyticsClient> firebaseAnalyticsClientProvider,
      Provider<AnalyticsClient> pubSubAnalyticsClientProvider,
      Provider<AnalyticsClient> logcatAnalyticsClientProvider,
      Provider<AnalyticsClient> bugSnugAnalyticsClientProvider,
      Provider<AnalyticsClient> logMsAnalyticsClientProvider) {
    this.firebaseAnalyticsClientProvider = firebaseAnalyticsClientProvider;
    this.pubSubAnalyticsClientProvider = pubSubAnalyticsClientProvider;
    this.logcatAnalyticsClientProvider = logcatAnalyticsClientProvider;
    this.bugSnugAnalyticsClientProvider = bugSnugAnalyticsClientProvider;
    this.logMsAnalyticsClientProvider = logMsAnalyticsClientProvider;
  }

  @Override
  public AggregatedAnalyticsClient get() {
    // Providers are called once each, in declaration order. A new AggregatedAnalyticsClient is
    // constructed per call, while whether the five clients are fresh depends on their providers.
    return newInstance(firebaseAnalyticsClientProvider.get(), pubSubAnalyticsClientProvider.get(), logcatAnalyticsClientProvider.get(), bugSnugAnalyticsClientProvider.get(), logMsAnalyticsClientProvider.get());
  }

  public static AggregatedAnalyticsClient_Factory create(
      Provider<AnalyticsClient> firebaseAnalyticsClientProvider,
      Provider<AnalyticsClient> pubSubAnalyticsClientProvider,
      Provider<AnalyticsClient> logcatAnalyticsClientProvider,
      Provider<AnalyticsClient> bugSnugAnalyticsClientProvider,
      Provider<AnalyticsClient> logMsAnalyticsClientProvider) {
    return new AggregatedAnalyticsClient_Factory(firebaseAnalyticsClientProvider, pubSubAnalyticsClientProvider, logcatAnalyticsClientProvider, bugSnugAnalyticsClientProvider, logMsAnalyticsClientProvider);
  }

  /**
   * Can also be called directly with clients that are already built; the same positional order
   * applies.
   */
  public static AggregatedAnalyticsClient newInstance(
      AnalyticsClient firebaseAnalyticsClient, AnalyticsClient pubSubAnalyticsClient,
      AnalyticsClient logcatAnalyticsClient, AnalyticsClient bugSnugAnalyticsClient,
      AnalyticsClient logMsAnalyticsClient) {
    return new AggregatedAnalyticsClient(firebaseAnalyticsClient, pubSubAnalyticsClient, logcatAnalyticsClient, bugSnugAnalyticsClient, logMsAnalyticsClient);
  }
}
