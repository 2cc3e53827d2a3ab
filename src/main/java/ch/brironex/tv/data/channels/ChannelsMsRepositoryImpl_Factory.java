/*
 * Builds ChannelsMsRepositoryImpl objects for Dagger, and each get() call constructs a new
 * repository from the two stored providers. create() wraps the providers in a factory, and
 * newInstance() does the plain construction, so both paths reach the same constructor.
 */
package ch.brironex.tv.data.channels;

import ch.brironex.tv.data.utils.ApiCaller;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelsMsRepositoryImpl_Factory implements Factory<ChannelsMsRepositoryImpl> {
  private final Provider<ChannelsApi> apiProvider;

  private final Provider<ApiCaller> apiCallerProvider;

  public ChannelsMsRepositoryImpl_Factory(Provider<ChannelsApi> apiProvider,
      Provider<ApiCaller> apiCallerProvider) {
    this.apiProvider = apiProvider;
    this.apiCallerProvider = apiCallerProvider;
  }

  @Override
  public ChannelsMsRepositoryImpl get() {
    // The ChannelsApi provider is passed on unresolved, so the repository obtains the api itself;
    // only the ApiCaller is resolved here, once per get().
    return newInstance(apiProvider, apiCallerProvider.get());
  }

  public static ChannelsMsRepositoryImpl_Factory create(Provider<ChannelsApi> apiProvider,
      Provider<ApiCaller> apiCallerProvider) {
    return new ChannelsMsRepositoryImpl_Factory(apiProvider, apiCallerProvider);
  }

  public static ChannelsMsRepositoryImpl newInstance(Provider<ChannelsApi> apiProvider,
      ApiCaller apiCaller) {
    return new ChannelsMsRepositoryImpl(apiProvider, apiCaller);
  }
}
