/*
 * Supplies SharedPreferences through CoreModule.provideSharedPreferences with a Context resolved
 * from the stored provider; create() wraps the module and the provider, and the static method
 * works on resolved arguments.
 */
package ch.brironex.tv.di;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public CoreModule_ProvideSharedPreferencesFactory(CoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Nothing is cached here: each get() asks the module again, and a null result fails in
    // Preconditions rather than being returned.
    return provideSharedPreferences(module, contextProvider.get());
  }

  public static CoreModule_ProvideSharedPreferencesFactory create(CoreModule module, Provider<Context> contextProvider) {
    return new CoreModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(CoreModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(context));
  }
}
