/*
 * Supplies Clock objects for Dagger: create() hands out one shared factory held in a lazily loaded
 * holder class, while each get() builds a new Clock.
 */
package ch.brironex.tv.data.utils;

import dagger.internal.Factory;

public final class Clock_Factory implements Factory<Clock> {
  @Override
  public Clock get() {
    return newInstance();
  }

  public static Clock_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Clock newInstance() {
    return new Clock();
  }

  private static final class InstanceHolder {
    private static final Clock_Factory INSTANCE = new Clock_Factory();
  }
}
