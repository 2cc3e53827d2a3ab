/*
 * Turns a Moshi.Builder into a Moshi by passing the builder from its Provider to
 * ApplicationModule.providesMoshi on every get().
 */
package ch.brironex.tv.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesMoshiFactory implements Factory<Moshi> {
  private final ApplicationModule module;

  /**
   * Read inside get(), so each Moshi is made from whatever builder the Provider returns at that
   * call.
   */
  private final Provider<Moshi.Builder> builderProvider;

  public ApplicationModule_ProvidesMoshiFactory(ApplicationModule module,
      Provider<Moshi.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public Moshi get() {
    return providesMoshi(module, builderProvider.get());
  }

  public static ApplicationModule_ProvidesMoshiFactory create(ApplicationModule module,
      Provider<Moshi.Builder> builderProvider) {
    return new ApplicationModule_ProvidesMoshiFactory(module, builderProvider);
  }

  public static Moshi providesMoshi(ApplicationModule instance, Moshi.Builder builder) {
    // A null Moshi from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesMoshi(builder));
  }
}
