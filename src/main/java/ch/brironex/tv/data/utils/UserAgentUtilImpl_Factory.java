/*
 * Builds UserAgentUtilImpl objects for Dagger from a feature controller provider and an app
 * version provider stored at construction. Each get() takes a current value from both providers
 * and passes them to newInstance(), which calls the constructor directly. create() only wraps the
 * two providers in a new factory.
 */
package ch.brironex.tv.data.utils;

import ch.brironex.tv.controller.FeatureController;
import ch.brironex.tv.data.onboarding.AppVersionProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAgentUtilImpl_Factory implements Factory<UserAgentUtilImpl> {
  private final Provider<FeatureController> featureControllerProvider;

  private final Provider<AppVersionProvider> appVersionProvider;

  public UserAgentUtilImpl_Factory(
      Provider<FeatureController> featureControllerProvider,
      Provider<AppVersionProvider> appVersionProvider) {
    this.featureControllerProvider = featureControllerProvider;
    this.appVersionProvider = appVersionProvider;
  }

  @Override
  public UserAgentUtilImpl get() {
    return newInstance(featureControllerProvider.get(), appVersionProvider.get());
  }

  public static UserAgentUtilImpl_Factory create(
      Provider<FeatureController> featureControllerProvider,
      Provider<AppVersionProvider> appVersionProvider) {
    return new UserAgentUtilImpl_Factory(featureControllerProvider, appVersionProvider);
  }

  public static UserAgentUtilImpl newInstance(
      FeatureController featureController, AppVersionProvider appVersionProvider) {
    return new UserAgentUtilImpl(featureController, appVersionProvider);
  }
}
