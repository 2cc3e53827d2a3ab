/*
 * Supplies new QlPlayerFactory objects through the no-argument constructor.
 */
package ch.brironex.tv.player;

import dagger.internal.Factory;

public final class QlPlayerFactory_Factory implements Factory<QlPlayerFactory> {
  @Override
  public QlPlayerFactory get() {
    return newInstance();
  }

  public static QlPlayerFactory_Factory create() {
    // The factory holds no state, so one shared instance, created by the holder class on first
    // use, serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static QlPlayerFactory newInstance() {
    return new QlPlayerFactory();
  }

  private static final class InstanceHolder {
    private static final QlPlayerFactory_Factory INSTANCE = new QlPlayerFactory_Factory();
  }
}
