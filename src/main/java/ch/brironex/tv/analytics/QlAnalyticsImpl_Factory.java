/*
 * Lets Dagger build QlAnalyticsImpl from four dependencies. The factory keeps a Provider for each
 * one, and every get() resolves all four and passes them to the constructor, so each call produces
 * a new instance. newInstance takes values that are already resolved, for callers that construct
 * it without the graph.
 */
package ch.brironex.tv.analytics;

import android.content.SharedPreferences;
import ch.brironex.tv.domain.repository.PermRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class QlAnalyticsImpl_Factory implements Factory<QlAnalyticsImpl> {
  private final Provider<AggregatedAnalyticsClient> aggregatedAnalyticsClientProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  private final Provider<PermRepository> permRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public QlAnalyticsImpl_Factory(Provider<AggregatedAnalyticsClient> aggregatedAnalyticsClientProvider, Provider<TimeProvider> timeProviderProvider, Provider<PermRepository> permRepositoryProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.aggregatedAnalyticsClientProvider = aggregatedAnalyticsClientProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.permRepositoryProvider = permRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public QlAnalyticsImpl get() {
    // The providers are resolved here rather than in the constructor, so each dependency's own
    // scoping decides whether this call gets a shared object or a fresh one. They are resolved in
    // argument order.
    return newInstance(aggregatedAnalyticsClientProvider.get(), timeProviderProvider.get(), permRepositoryProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Static entry point that only wraps the four providers and resolves none of them.
   */
  public static QlAnalyticsImpl_Factory create(Provider<AggregatedAnalyticsClient> aggregatedAnalyticsClientProvider, Provider<TimeProvider> timeProviderProvider, Provider<PermRepository> permRepositoryProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new QlAnalyticsImpl_Factory(aggregatedAnalyticsClientProvider, timeProviderProvider, permRepositoryProvider, sharedPreferencesProvider);
  }

  public static QlAnalyticsImpl newInstance(AggregatedAnalyticsClient aggregatedAnalyticsClient, TimeProvider timeProvider, PermRepository permRepository, SharedPreferences sharedPreferences) {
    return new QlAnalyticsImpl(aggregatedAnalyticsClient, timeProvider, permRepository, sharedPreferences);
  }
}
