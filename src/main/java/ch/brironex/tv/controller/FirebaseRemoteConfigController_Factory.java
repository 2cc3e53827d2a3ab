/*
 * Supplies FirebaseRemoteConfigController to Dagger with no dependencies. get() constructs a new
 * controller on each call, and create() returns the single factory that the holder class
 * initialises once on first use.
 */
package ch.brironex.tv.controller;

import dagger.internal.Factory;

public final class FirebaseRemoteConfigController_Factory implements Factory<FirebaseRemoteConfigController> {
  @Override
  public FirebaseRemoteConfigController get() {
    return newInstance();
  }

  public static FirebaseRemoteConfigController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseRemoteConfigController newInstance() {
    return new FirebaseRemoteConfigController();
  }

  private static final class InstanceHolder {
    private static final FirebaseRemoteConfigController_Factory INSTANCE = new FirebaseRemoteConfigController_Factory();
  }
}
