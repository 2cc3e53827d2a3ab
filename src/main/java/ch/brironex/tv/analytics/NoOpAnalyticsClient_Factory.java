/*
 * Dependency-free Dagger factory for NoOpAnalyticsClient; create() hands out one shared factory.
 */
package ch.brironex.tv.analytics;

import dagger.internal.Factory;

public final class NoOpAnalyticsClient_Factory implements Factory<NoOpAnalyticsClient> {
  @Override
  public NoOpAnalyticsClient get() {
    return newInstance();
  }

  public static NoOpAnalyticsClient_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NoOpAnalyticsClient newInstance() {
    return new NoOpAnalyticsClient();
  }

  /**
   * JVM class initialisation builds INSTANCE once, on first access; each get() still constructs a
   * new client.
   */
  private static final class InstanceHolder {
    private static final NoOpAnalyticsClient_Factory INSTANCE = new NoOpAnalyticsClient_Factory();
  }
}
