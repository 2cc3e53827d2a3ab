/*
 * Supplies the Google API client JsonFactory by calling ApplicationModule.providesJsonFactory,
 * which has no parameters, each time get() runs.
 */
package ch.brironex.tv.di;

import com.google.api.client.json.JsonFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesJsonFactoryFactory implements Factory<JsonFactory> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesJsonFactoryFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public JsonFactory get() {
    return providesJsonFactory(module);
  }

  public static ApplicationModule_ProvidesJsonFactoryFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesJsonFactoryFactory(module);
  }

  public static JsonFactory providesJsonFactory(ApplicationModule instance) {
    // Returns the module's object directly and throws a NullPointerException if it is null.
    return Preconditions.checkNotNullFromProvides(instance.providesJsonFactory());
  }
}
