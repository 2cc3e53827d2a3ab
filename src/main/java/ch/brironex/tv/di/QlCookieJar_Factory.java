/*
 * Creates QlCookieJar instances with its no-argument constructor.
 */
package ch.brironex.tv.di;

import dagger.internal.Factory;

public final class QlCookieJar_Factory implements Factory<QlCookieJar> {
  @Override
  public QlCookieJar get() {
    return newInstance();
  }

  public static QlCookieJar_Factory create() {
    // create() returns the one shared factory held by InstanceHolder, which is initialised on
    // first access. get() still makes a new QlCookieJar on every call.
    return InstanceHolder.INSTANCE;
  }

  public static QlCookieJar newInstance() {
    return new QlCookieJar();
  }

  private static final class InstanceHolder {
    private static final QlCookieJar_Factory INSTANCE = new QlCookieJar_Factory();
  }
}
