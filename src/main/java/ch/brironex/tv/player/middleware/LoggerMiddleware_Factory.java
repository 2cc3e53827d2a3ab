/*
 * Lets Dagger obtain LoggerMiddleware objects. create or the constructor stores the TimeProvider
 * provider, get resolves it, and newInstance is the only call here to the LoggerMiddleware
 * constructor.
 */
package ch.brironex.tv.player.middleware;

import ch.brironex.tv.player.TimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * TimeProvider here is ch.brironex.tv.player.TimeProvider. Each get() builds a new LoggerMiddleware
 * around the provider's current value.
 */
public final class LoggerMiddleware_Factory implements Factory<LoggerMiddleware> {
  private final Provider<TimeProvider> timeProvider;

  public LoggerMiddleware_Factory(Provider<TimeProvider> timeProvider) {
    this.timeProvider = timeProvider;
  }

  @Override
  public LoggerMiddleware get() {
    return newInstance(timeProvider.get());
  }

  public static LoggerMiddleware_Factory create(Provider<TimeProvider> timeProvider) {
    return new LoggerMiddleware_Factory(timeProvider);
  }

  /**
   * Because newInstance takes a resolved TimeProvider rather than a provider, it can build a
   * LoggerMiddleware outside the factory.
   */
  public static LoggerMiddleware newInstance(TimeProvider timeProvider) {
    return new LoggerMiddleware(timeProvider);
  }
}
