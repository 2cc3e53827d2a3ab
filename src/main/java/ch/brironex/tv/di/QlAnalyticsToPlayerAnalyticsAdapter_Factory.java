/*
 * Creates a QlAnalyticsToPlayerAnalyticsAdapter directly through its constructor, wrapping the
 * QlAnalytics taken from the provider. No module method is involved, so the result gets no null
 * check.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.analytics.QlAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QlAnalyticsToPlayerAnalyticsAdapter_Factory implements Factory<QlAnalyticsToPlayerAnalyticsAdapter> {
  private final Provider<QlAnalytics> analyticsProvider;

  public QlAnalyticsToPlayerAnalyticsAdapter_Factory(Provider<QlAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public QlAnalyticsToPlayerAnalyticsAdapter get() {
    // A new adapter is built on every get(), and this class keeps no instance between calls.
    return newInstance(analyticsProvider.get());
  }

  public static QlAnalyticsToPlayerAnalyticsAdapter_Factory create(
      Provider<QlAnalytics> analyticsProvider) {
    return new QlAnalyticsToPlayerAnalyticsAdapter_Factory(analyticsProvider);
  }

  public static QlAnalyticsToPlayerAnalyticsAdapter newInstance(QlAnalytics analytics) {
    return new QlAnalyticsToPlayerAnalyticsAdapter(analytics);
  }
}
