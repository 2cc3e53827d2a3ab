/*
 * Builds SearchServiceImpl objects from two providers kept in fields; create() wraps the providers
 * in a factory, and newInstance() builds the service directly from parts that are already
 * resolved.
 */
package ch.brironex.tv.data.epg;

import ch.brironex.tv.data.utils.ApiCaller;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchServiceImpl_Factory implements Factory<SearchServiceImpl> {
  private final Provider<SearchServiceApi> searchApiProviderProvider;

  private final Provider<ApiCaller> apiCallerProvider;

  public SearchServiceImpl_Factory(Provider<SearchServiceApi> searchApiProviderProvider, Provider<ApiCaller> apiCallerProvider) {
    this.searchApiProviderProvider = searchApiProviderProvider;
    this.apiCallerProvider = apiCallerProvider;
  }

  @Override
  public SearchServiceImpl get() {
    // ApiCaller is resolved now, but the SearchServiceApi provider is passed on unresolved, so
    // SearchServiceImpl decides when to call get() on it; with the unscoped
    // providesSearchServiceApi, each such call runs createInstance(routerApi) again.
    return newInstance(searchApiProviderProvider, apiCallerProvider.get());
  }

  public static SearchServiceImpl_Factory create(Provider<SearchServiceApi> searchApiProviderProvider, Provider<ApiCaller> apiCallerProvider) {
    return new SearchServiceImpl_Factory(searchApiProviderProvider, apiCallerProvider);
  }

  public static SearchServiceImpl newInstance(Provider<SearchServiceApi> searchApiProvider, ApiCaller apiCaller) {
    return new SearchServiceImpl(searchApiProvider, apiCaller);
  }
}
