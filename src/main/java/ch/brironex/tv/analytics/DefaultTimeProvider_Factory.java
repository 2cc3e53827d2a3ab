/*
 * Supplies DefaultTimeProvider to Dagger without dependencies: get() and newInstance() build a
 * fresh provider on every call, while create() returns one shared factory that the holder class
 * initialises once.
 */
package ch.brironex.tv.analytics;

import dagger.internal.Factory;

public final class DefaultTimeProvider_Factory implements Factory<DefaultTimeProvider> {
  @Override
  public DefaultTimeProvider get() {
    return newInstance();
  }

  public static DefaultTimeProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultTimeProvider newInstance() {
    return new DefaultTimeProvider();
  }

  private static final class InstanceHolder {
    private static final DefaultTimeProvider_Factory INSTANCE = new DefaultTimeProvider_Factory();
  }
}
