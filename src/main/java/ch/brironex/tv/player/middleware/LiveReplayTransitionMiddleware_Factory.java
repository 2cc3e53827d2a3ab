/*
 * Supplies LiveReplayTransitionMiddleware objects, which need no dependencies. create always
 * returns the same factory, while get and newInstance construct a new middleware every time.
 */
package ch.brironex.tv.player.middleware;

import dagger.internal.Factory;

public final class LiveReplayTransitionMiddleware_Factory implements Factory<LiveReplayTransitionMiddleware> {
  @Override
  public LiveReplayTransitionMiddleware get() {
    return newInstance();
  }

  public static LiveReplayTransitionMiddleware_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LiveReplayTransitionMiddleware newInstance() {
    return new LiveReplayTransitionMiddleware();
  }

  /**
   * The nested holder is initialized lazily by the JVM on first access from create, giving a
   * single factory without explicit locking.
   */
  private static final class InstanceHolder {
    private static final LiveReplayTransitionMiddleware_Factory INSTANCE = new LiveReplayTransitionMiddleware_Factory();
  }
}
