/*
 * Builds LocalOnboardingRepositoryImpl for Dagger from an Android Context and a SharedPreferences
 * instance. get() resolves both providers and passes them to newInstance(), which calls the
 * constructor. create() builds the factory from the two providers. Nothing is cached here, so each
 * get() returns a new repository.
 */
package ch.brironex.tv.domain.repository;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalOnboardingRepositoryImpl_Factory implements Factory<LocalOnboardingRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LocalOnboardingRepositoryImpl_Factory(Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LocalOnboardingRepositoryImpl get() {
    // Both providers are asked again on every call. Which preferences file is used is decided by
    // the SharedPreferences binding.
    return newInstance(contextProvider.get(), sharedPreferencesProvider.get());
  }

  public static LocalOnboardingRepositoryImpl_Factory create(Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LocalOnboardingRepositoryImpl_Factory(contextProvider, sharedPreferencesProvider);
  }

  public static LocalOnboardingRepositoryImpl newInstance(Context context, SharedPreferences sharedPreferences) {
    return new LocalOnboardingRepositoryImpl(context, sharedPreferences);
  }
}
