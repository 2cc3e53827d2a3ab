/*
 * Supplies SharedPreferences from the module's provideEncryptedSharedPreferences, using a Context
 * taken from its provider at each get(). No encryption happens in this class; whatever setup the
 * method name implies takes place inside the module method.
 */
package ch.brironex.tv.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideEncryptedSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public CoreModule_ProvideEncryptedSharedPreferencesFactory(CoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The context is read only when get() runs, so constructing the factory does not require a
    // context to exist yet.
    return provideEncryptedSharedPreferences(module, contextProvider.get());
  }

  public static CoreModule_ProvideEncryptedSharedPreferencesFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new CoreModule_ProvideEncryptedSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideEncryptedSharedPreferences(CoreModule instance,
      Context context) {
    // A null preferences object from the module ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptedSharedPreferences(context));
  }
}
