/*
 * Builds AppVersionProviderImpl from a Context that is resolved from the stored provider on every
 * get(); create() wraps the provider, and newInstance() takes the Context directly.
 */
package ch.brironex.tv.data.onboarding;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppVersionProviderImpl_Factory implements Factory<AppVersionProviderImpl> {
  private final Provider<Context> contextProvider;

  public AppVersionProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppVersionProviderImpl get() {
    return newInstance(contextProvider.get());
  }

  public static AppVersionProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new AppVersionProviderImpl_Factory(contextProvider);
  }

  public static AppVersionProviderImpl newInstance(Context context) {
    return new AppVersionProviderImpl(context);
  }
}
