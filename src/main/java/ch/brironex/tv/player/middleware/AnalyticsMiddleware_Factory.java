/*
 * Supplies AnalyticsMiddleware objects for Dagger. The get method resolves the stored
 * PlayerAnalytics provider and hands the value to newInstance, which calls the constructor.
 */
package ch.brironex.tv.player.middleware;

import ch.brironex.tv.player.PlayerAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsMiddleware_Factory implements Factory<AnalyticsMiddleware> {
  private final Provider<PlayerAnalytics> playerAnalyticsProvider;

  public AnalyticsMiddleware_Factory(Provider<PlayerAnalytics> playerAnalyticsProvider) {
    this.playerAnalyticsProvider = playerAnalyticsProvider;
  }

  @Override
  public AnalyticsMiddleware get() {
    // The provider is queried on each call, so its scope decides whether successive
    // AnalyticsMiddleware objects share one PlayerAnalytics.
    return newInstance(playerAnalyticsProvider.get());
  }

  public static AnalyticsMiddleware_Factory create(
      Provider<PlayerAnalytics> playerAnalyticsProvider) {
    return new AnalyticsMiddleware_Factory(playerAnalyticsProvider);
  }

  public static AnalyticsMiddleware newInstance(PlayerAnalytics playerAnalytics) {
    return new AnalyticsMiddleware(playerAnalytics);
  }
}
