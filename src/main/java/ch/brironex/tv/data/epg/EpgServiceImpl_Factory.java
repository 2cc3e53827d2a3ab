/*
 * A Dagger factory that builds an EpgServiceImpl from the EpgServiceApi provider itself and an
 * ApiCaller fetched at build time.
 */
package ch.brironex.tv.data.epg;

import ch.brironex.tv.data.utils.ApiCaller;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EpgServiceImpl_Factory implements Factory<EpgServiceImpl> {
  /**
   * Passed on unresolved, so EpgServiceImpl decides when to ask it for an EpgServiceApi.
   */
  private final Provider<EpgServiceApi> apiProviderProvider;

  private final Provider<ApiCaller> apiCallerProvider;

  public EpgServiceImpl_Factory(Provider<EpgServiceApi> apiProviderProvider, Provider<ApiCaller> apiCallerProvider) {
    this.apiProviderProvider = apiProviderProvider;
    this.apiCallerProvider = apiCallerProvider;
  }

  @Override
  public EpgServiceImpl get() {
    // Each call builds a new EpgServiceImpl and calls apiCallerProvider.get() once; any reuse of
    // instances is left to the providers.
    return newInstance(apiProviderProvider, apiCallerProvider.get());
  }

  public static EpgServiceImpl_Factory create(Provider<EpgServiceApi> apiProviderProvider, Provider<ApiCaller> apiCallerProvider) {
    return new EpgServiceImpl_Factory(apiProviderProvider, apiCallerProvider);
  }

  /**
   * Static entry for building an instance directly from dependencies that have already been
   * chosen.
   */
  public static EpgServiceImpl newInstance(Provider<EpgServiceApi> apiProvider, ApiCaller apiCaller) {
    return new EpgServiceImpl(apiProvider, apiCaller);
  }
}
