/*
 * Lets Dagger obtain TrackingMiddleware objects. create or the constructor stores the TimeProvider
 * provider, get resolves it, and newInstance is the only call here to the TrackingMiddleware
 * constructor.
 */
package ch.brironex.tv.player.middleware;

import ch.brironex.tv.player.TimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * TimeProvider here is ch.brironex.tv.player.TimeProvider. Each get() builds a new
 * TrackingMiddleware around the provider's current value.
 */
public final class TrackingMiddleware_Factory implements Factory<TrackingMiddleware> {
  private final Provider<TimeProvider> timeProvider;

  public TrackingMiddleware_Factory(Provider<TimeProvider> timeProvider) {
    this.timeProvider = timeProvider;
  }

  @Override
  public TrackingMiddleware get() {
    return newInstance(timeProvider.get());
  }

  public static TrackingMiddleware_Factory create(Provider<TimeProvider> timeProvider) {
    return new TrackingMiddleware_Factory(timeProvider);
  }

  /**
   * Because newInstance takes a resolved TimeProvider rather than a provider, it can build a
   * TrackingMiddleware outside the factory.
   */
  public static TrackingMiddleware newInstance(TimeProvider timeProvider) {
    return new TrackingMiddleware(timeProvider);
  }
}
