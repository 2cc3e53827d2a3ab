/*
 * Supplies the Google API client HttpTransport by calling the argument-free
 * ApplicationModule.providesHttpTransport on each get(); the factory caches nothing.
 */
package ch.brironex.tv.di;

import com.google.api.client.http.HttpTransport;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesHttpTransportFactory implements Factory<HttpTransport> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesHttpTransportFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public HttpTransport get() {
    return providesHttpTransport(module);
  }

  public static ApplicationModule_ProvidesHttpTransportFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesHttpTransportFactory(module);
  }

  public static HttpTransport providesHttpTransport(ApplicationModule instance) {
    // Rejects a null transport with a NullPointerException before it reaches any consumer.
    return Preconditions.checkNotNullFromProvides(instance.providesHttpTransport());
  }
}
