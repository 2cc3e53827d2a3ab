/*
 * Builds EventsRepository.Network for Dagger from the same six kinds of dependency that
 * ChannelsTraxisRepository.Network takes: Traxis service, Context, cache repository, time
 * utilities, perm repository and API caller. get() resolves every provider on each call and
 * forwards the results to newInstance(), which invokes the constructor. create() is the static way
 * to build the factory itself. Because nothing is stored beyond the providers, two get() calls
 * give two separate Network objects.
 */
package ch.brironex.tv.domain.repository;

import android.content.Context;
import ch.brironex.tv.data.traxis.TraxisService;
import ch.brironex.tv.data.utils.ApiCaller;
import ch.brironex.tv.data.utils.TimeUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventsRepository_Network_Factory implements Factory<EventsRepository.Network> {
  private final Provider<TraxisService> serviceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  private final Provider<TimeUtils> timeUtilsProvider;

  private final Provider<PermRepository> permRepositoryProvider;

  private final Provider<ApiCaller> apiCallerProvider;

  public EventsRepository_Network_Factory(Provider<TraxisService> serviceProvider, Provider<Context> contextProvider, Provider<CacheRepository> cacheRepositoryProvider, Provider<TimeUtils> timeUtilsProvider, Provider<PermRepository> permRepositoryProvider, Provider<ApiCaller> apiCallerProvider) {
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.timeUtilsProvider = timeUtilsProvider;
    this.permRepositoryProvider = permRepositoryProvider;
    this.apiCallerProvider = apiCallerProvider;
  }

  @Override
  public EventsRepository.Network get() {
    // The order of the resolved providers must stay aligned with newInstance's parameter list. The
    // types all differ, so a mismatch shows up as a compile error.
    return newInstance(serviceProvider.get(), contextProvider.get(), cacheRepositoryProvider.get(), timeUtilsProvider.get(), permRepositoryProvider.get(), apiCallerProvider.get());
  }

  public static EventsRepository_Network_Factory create(Provider<TraxisService> serviceProvider, Provider<Context> contextProvider, Provider<CacheRepository> cacheRepositoryProvider, Provider<TimeUtils> timeUtilsProvider, Provider<PermRepository> permRepositoryProvider, Provider<ApiCaller> apiCallerProvider) {
    return new EventsRepository_Network_Factory(serviceProvider, contextProvider, cacheRepositoryProvider, timeUtilsProvider, permRepositoryProvider, apiCallerProvider);
  }

  /**
   * Static and provider-free, so the same construction can be done by hand with already resolved
   * objects.
   */
  public static EventsRepository.Network newInstance(TraxisService service, Context context, CacheRepository cacheRepository, TimeUtils timeUtils, PermRepository permRepository, ApiCaller apiCaller) {
    return new EventsRepository.Network(service, context, cacheRepository, timeUtils, permRepository, apiCaller);
  }
}
