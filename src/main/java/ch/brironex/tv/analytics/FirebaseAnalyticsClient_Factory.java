/*
 * Dagger factory that wraps a FirebaseAnalytics instance, obtained from its provider on each
 * get(), in a new FirebaseAnalyticsClient.
 */
package ch.brironex.tv.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseAnalyticsClient_Factory implements Factory<FirebaseAnalyticsClient> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public FirebaseAnalyticsClient_Factory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public FirebaseAnalyticsClient get() {
    return newInstance(firebaseAnalyticsProvider.get());
  }

  /**
   * create and the constructor are interchangeable; each returned factory keeps the provider it
   * was given.
   */
  public static FirebaseAnalyticsClient_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new FirebaseAnalyticsClient_Factory(firebaseAnalyticsProvider);
  }

  /**
   * Usable directly when the FirebaseAnalytics object is already available.
   */
  public static FirebaseAnalyticsClient newInstance(FirebaseAnalytics firebaseAnalytics) {
    return new FirebaseAnalyticsClient(firebaseAnalytics);
  }
}
