/*
 * Supplies AndroidLifecycleMiddleware objects, which need no dependencies. create always returns
 * one shared factory, while get and newInstance build a new middleware on each call.
 */
package ch.brironex.tv.player.middleware;

import dagger.internal.Factory;

public final class AndroidLifecycleMiddleware_Factory implements Factory<AndroidLifecycleMiddleware> {
  @Override
  public AndroidLifecycleMiddleware get() {
    return newInstance();
  }

  public static AndroidLifecycleMiddleware_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidLifecycleMiddleware newInstance() {
    return new AndroidLifecycleMiddleware();
  }

  /**
   * The holder class delays building the shared factory until create first reads INSTANCE, and JVM
   * class initialization runs that only once.
   */
  private static final class InstanceHolder {
    private static final AndroidLifecycleMiddleware_Factory INSTANCE = new AndroidLifecycleMiddleware_Factory();
  }
}
