/*
 * Builds CombinedIdlingResourcesDelegate objects for Dagger, each wrapping a single
 * UriIdlingResource from Espresso's network idling library. get() asks the provider for the
 * resource on every call and passes it to the constructor through newInstance, which callers can
 * also use directly with an instance they already hold.
 */
package ch.brironex.tv.extension;

import androidx.test.espresso.idling.net.UriIdlingResource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CombinedIdlingResourcesDelegate_Factory implements Factory<CombinedIdlingResourcesDelegate> {
  private final Provider<UriIdlingResource> uriIdlerProvider;

  public CombinedIdlingResourcesDelegate_Factory(Provider<UriIdlingResource> uriIdlerProvider) {
    this.uriIdlerProvider = uriIdlerProvider;
  }

  @Override
  public CombinedIdlingResourcesDelegate get() {
    return newInstance(uriIdlerProvider.get());
  }

  public static CombinedIdlingResourcesDelegate_Factory create(
      Provider<UriIdlingResource> uriIdlerProvider) {
    return new CombinedIdlingResourcesDelegate_Factory(uriIdlerProvider);
  }

  public static CombinedIdlingResourcesDelegate newInstance(UriIdlingResource uriIdler) {
    return new CombinedIdlingResourcesDelegate(uriIdler);
  }
}
