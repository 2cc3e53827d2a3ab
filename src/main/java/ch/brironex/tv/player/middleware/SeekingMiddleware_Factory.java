/*
 * Lets Dagger obtain SeekingMiddleware objects. create or the constructor stores the TimeProvider
 * provider, get resolves it, and newInstance is the only call here to the SeekingMiddleware
 * constructor.
 */
package ch.brironex.tv.player.middleware;

import ch.brironex.tv.player.TimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * TimeProvider here is ch.brironex.tv.player.TimeProvider. Each get() builds a new SeekingMiddleware
 * around the provider's current value.
 */
public final class SeekingMiddleware_Factory implements Factory<SeekingMiddleware> {
  private final Provider<TimeProvider> timeProvider;

  public SeekingMiddleware_Factory(Provider<TimeProvider> timeProvider) {
    this.timeProvider = timeProvider;
  }

  @Override
  public SeekingMiddleware get() {
    return newInstance(timeProvider.get());
  }

  public static SeekingMiddleware_Factory create(Provider<TimeProvider> timeProvider) {
    return new SeekingMiddleware_Factory(timeProvider);
  }

  /**
   * Because newInstance takes a resolved TimeProvider rather than a provider, it can build a
   * SeekingMiddleware outside the factory.
   */
  public static SeekingMiddleware newInstance(TimeProvider timeProvider) {
    return new SeekingMiddleware(timeProvider);
  }
}
