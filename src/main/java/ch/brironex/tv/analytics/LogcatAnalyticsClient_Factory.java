/*
 * Dependency-free Dagger factory for LogcatAnalyticsClient; every caller of create() shares one
 * factory instance.
 */
package ch.brironex.tv.analytics;

import dagger.internal.Factory;

public final class LogcatAnalyticsClient_Factory implements Factory<LogcatAnalyticsClient> {
  @Override
  public LogcatAnalyticsClient get() {
    return newInstance();
  }

  public static LogcatAnalyticsClient_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LogcatAnalyticsClient newInstance() {
    return new LogcatAnalyticsClient();
  }

  /**
   * The holder defers building the shared factory until create() first runs, yet get() builds a
   * new client on every call.
   */
  private static final class InstanceHolder {
    private static final LogcatAnalyticsClient_Factory INSTANCE = new LogcatAnalyticsClient_Factory();
  }
}
