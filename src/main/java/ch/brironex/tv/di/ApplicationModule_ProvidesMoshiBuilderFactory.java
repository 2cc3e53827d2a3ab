/*
 * Supplies a Moshi.Builder from the argument-free ApplicationModule.providesMoshiBuilder;
 * ApplicationModule_ProvidesMoshiFactory takes a Provider of this same type.
 */
package ch.brironex.tv.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesMoshiBuilderFactory implements Factory<Moshi.Builder> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesMoshiBuilderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Moshi.Builder get() {
    return providesMoshiBuilder(module);
  }

  public static ApplicationModule_ProvidesMoshiBuilderFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesMoshiBuilderFactory(module);
  }

  public static Moshi.Builder providesMoshiBuilder(ApplicationModule instance) {
    // Each get() asks the module again, and null is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesMoshiBuilder());
  }
}
