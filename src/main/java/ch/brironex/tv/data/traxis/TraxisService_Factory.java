/*
 * Creates TraxisService for Dagger from a client provider, a router API provider and an OkHttp
 * builder provider. The router API is resolved at once. The client is wrapped so that it is built
 * only on first use. The builder provider is passed through untouched, so the service can ask it
 * for builders itself.
 */
package ch.brironex.tv.data.traxis;

import ch.brironex.tv.RouterApi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TraxisService_Factory implements Factory<TraxisService> {
  private final Provider<TraxisClient> traxisClientProvider;

  private final Provider<RouterApi> routerApiProvider;

  private final Provider<OkHttpClient.Builder> defaultClientBuilderProvider;

  public TraxisService_Factory(Provider<TraxisClient> traxisClientProvider,
      Provider<RouterApi> routerApiProvider,
      Provider<OkHttpClient.Builder> defaultClientBuilderProvider) {
    this.traxisClientProvider = traxisClientProvider;
    this.routerApiProvider = routerApiProvider;
    this.defaultClientBuilderProvider = defaultClientBuilderProvider;
  }

  @Override
  public TraxisService get() {
    // DoubleCheck.lazy builds the client on first access and then returns that same client, but
    // each get call makes a new Lazy, so the memoization is per service instance.
    return newInstance(DoubleCheck.lazy(traxisClientProvider), routerApiProvider.get(), defaultClientBuilderProvider);
  }

  public static TraxisService_Factory create(Provider<TraxisClient> traxisClientProvider,
      Provider<RouterApi> routerApiProvider,
      Provider<OkHttpClient.Builder> defaultClientBuilderProvider) {
    return new TraxisService_Factory(traxisClientProvider, routerApiProvider, defaultClientBuilderProvider);
  }

  public static TraxisService newInstance(Lazy<TraxisClient> traxisClient, RouterApi routerApi,
      Provider<OkHttpClient.Builder> defaultClientBuilderProvider) {
    return new TraxisService(traxisClient, routerApi, defaultClientBuilderProvider);
  }
}
