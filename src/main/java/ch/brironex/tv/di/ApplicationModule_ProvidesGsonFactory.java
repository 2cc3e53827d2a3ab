/*
 * Supplies Gson by calling ApplicationModule.providesGson, which takes no arguments, on every
 * get().
 */
package ch.brironex.tv.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesGsonFactory implements Factory<Gson> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesGsonFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return providesGson(module);
  }

  public static ApplicationModule_ProvidesGsonFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesGsonFactory(module);
  }

  public static Gson providesGson(ApplicationModule instance) {
    // A null from the module throws a NullPointerException rather than being bound.
    return Preconditions.checkNotNullFromProvides(instance.providesGson());
  }
}
