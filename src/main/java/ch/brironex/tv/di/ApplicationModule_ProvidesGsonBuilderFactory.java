/*
 * Supplies a GsonBuilder with no dependencies: get() just calls
 * ApplicationModule.providesGsonBuilder through the static helper.
 */
package ch.brironex.tv.di;

import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesGsonBuilderFactory implements Factory<GsonBuilder> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesGsonBuilderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public GsonBuilder get() {
    return providesGsonBuilder(module);
  }

  public static ApplicationModule_ProvidesGsonBuilderFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesGsonBuilderFactory(module);
  }

  public static GsonBuilder providesGsonBuilder(ApplicationModule instance) {
    // The module is asked again on each get(), and a null from it throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesGsonBuilder());
  }
}
