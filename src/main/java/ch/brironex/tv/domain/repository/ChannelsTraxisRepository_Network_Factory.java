/*
 * Builds the nested ChannelsTraxisRepository.Network class for Dagger from six providers: the
 * Traxis service, an Android Context, the cache repository, time utilities, the perm repository
 * and the API caller. get() resolves all six in constructor order and passes them to
 * newInstance(), which calls the constructor directly. create() builds the factory from the same
 * providers. Each get() yields a new Network with freshly resolved dependencies, and no instance
 * is kept.
 */
package ch.brironex.tv.domain.repository;

import android.content.Context;
import ch.brironex.tv.data.traxis.TraxisService;
import ch.brironex.tv.data.utils.ApiCaller;
import ch.brironex.tv.data.utils.TimeUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChannelsTraxisRepository_Network_Factory implements Factory<ChannelsTraxisRepository.Network> {
  private final Provider<TraxisService> serviceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  private final Provider<TimeUtils> timeUtilsProvider;

  private final Provider<PermRepository> permRepositoryProvider;

  private final Provider<ApiCaller> apiCallerProvider;

  public ChannelsTraxisRepository_Network_Factory(Provider<TraxisService> serviceProvider, Provider<Context> contextProvider, Provider<CacheRepository> cacheRepositoryProvider, Provider<TimeUtils> timeUtilsProvider, Provider<PermRepository> permRepositoryProvider, Provider<ApiCaller> apiCallerProvider) {
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.timeUtilsProvider = timeUtilsProvider;
    this.permRepositoryProvider = permRepositoryProvider;
    this.apiCallerProvider = apiCallerProvider;
  }

  @Override
  public ChannelsTraxisRepository.Network get() {
    // Any scoping, such as sharing one CacheRepository, is decided by whoever supplied the
    // providers, because this call simply asks each one again.
    return newInstance(serviceProvider.get(), contextProvider.get(), cacheRepositoryProvider.get(), timeUtilsProvider.get(), permRepositoryProvider.get(), apiCallerProvider.get());
  }

  public static ChannelsTraxisRepository_Network_Factory create(Provider<TraxisService> serviceProvider, Provider<Context> contextProvider, Provider<CacheRepository> cacheRepositoryProvider, Provider<TimeUtils> timeUtilsProvider, Provider<PermRepository> permRepositoryProvider, Provider<ApiCaller> apiCallerProvider) {
    return new ChannelsTraxisRepository_Network_Factory(serviceProvider, contextProvider, cacheRepositoryProvider, timeUtilsProvider, permRepositoryProvider, apiCallerProvider);
  }

  /**
   * Argument order follows the Network constructor. Each parameter has a distinct type, so a
   * reordering mistake here would fail to compile rather than wire the wrong object.
   */
  public static ChannelsTraxisRepository.Network newInstance(TraxisService service, Context context, CacheRepository cacheRepository, TimeUtils timeUtils, PermRepository permRepository, ApiCaller apiCaller) {
    return new ChannelsTraxisRepository.Network(service, context, cacheRepository, timeUtils, permRepository, apiCaller);
  }
}
