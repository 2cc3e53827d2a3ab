/*
 * Wraps a Moshi in a Retrofit Converter.Factory by passing the Moshi from its Provider to
 * ApplicationModule.providesMoshiFactory, the last step after the Moshi.Builder and Moshi
 * factories.
 */
package ch.brironex.tv.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class ApplicationModule_ProvidesMoshiFactoryFactory implements Factory<Converter.Factory> {
  private final ApplicationModule module;

  /**
   * Resolved per call and not kept, so the converter always uses what the Provider currently
   * returns.
   */
  private final Provider<Moshi> moshiProvider;

  public ApplicationModule_ProvidesMoshiFactoryFactory(ApplicationModule module,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Converter.Factory get() {
    return providesMoshiFactory(module, moshiProvider.get());
  }

  public static ApplicationModule_ProvidesMoshiFactoryFactory create(ApplicationModule module,
      Provider<Moshi> moshiProvider) {
    return new ApplicationModule_ProvidesMoshiFactoryFactory(module, moshiProvider);
  }

  public static Converter.Factory providesMoshiFactory(ApplicationModule instance, Moshi moshi) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesMoshiFactory(moshi));
  }
}
