/*
 * Builds RecordingsRepository.Network for Dagger from seven providers. It takes the same six
 * dependencies as the other Network factories plus EnvUtils. get() resolves each provider at call
 * time, in constructor order, and passes the results to newInstance(), which calls the constructor
 * directly. create() builds the factory from the seven providers. No instance is retained, so
 * every get() yields a new Network whose dependencies come fresh from their providers.
 */
package ch.brironex.tv.domain.repository;

import android.content.Context;
import ch.brironex.tv.data.traxis.TraxisService;
import ch.brironex.tv.data.utils.ApiCaller;
import ch.brironex.tv.data.utils.EnvUtils;
import ch.brironex.tv.data.utils.TimeUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RecordingsRepository_Network_Factory implements Factory<RecordingsRepository.Network> {
  private final Provider<TraxisService> serviceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  private final Provider<TimeUtils> timeUtilsProvider;

  private final Provider<PermRepository> permRepositoryProvider;

  /**
   * This is the dependency that sets this factory apart from the channel and event Network
   * factories.
   */
  private final Provider<EnvUtils> envUtilsProvider;

  private final Provider<ApiCaller> apiCallerProvider;

  public RecordingsRepository_Network_Factory(Provider<TraxisService> serviceProvider, Provider<Context> contextProvider, Provider<CacheRepository> cacheRepositoryProvider, Provider<TimeUtils> timeUtilsProvider, Provider<PermRepository> permRepositoryProvider, Provider<EnvUtils> envUtilsProvider, Provider<ApiCaller> apiCallerProvider) {
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.timeUtilsProvider = timeUtilsProvider;
    this.permRepositoryProvider = permRepositoryProvider;
    this.envUtilsProvider = envUtilsProvider;
    this.apiCallerProvider = apiCallerProvider;
  }

  @Override
  public RecordingsRepository.Network get() {
    // Adding or removing a constructor parameter means updating the field list, both constructors,
    // create(), newInstance() and this call together. Otherwise they no longer line up.
    return newInstance(serviceProvider.get(), contextProvider.get(), cacheRepositoryProvider.get(), timeUtilsProvider.get(), permRepositoryProvider.get(), envUtilsProvider.get(), apiCallerProvider.get());
  }

  public static RecordingsRepository_Network_Factory create(Provider<TraxisService> serviceProvider, Provider<Context> contextProvider, Provider<CacheRepository> cacheRepositoryProvider, Provider<TimeUtils> timeUtilsProvider, Provider<PermRepository> permRepositoryProvider, Provider<EnvUtils> envUtilsProvider, Provider<ApiCaller> apiCallerProvider) {
    return new RecordingsRepository_Network_Factory(serviceProvider, contextProvider, cacheRepositoryProvider, timeUtilsProvider, permRepositoryProvider, envUtilsProvider, apiCallerProvider);
  }

  /**
   * The parameter types are all distinct, so wrong ordering here fails at compile time instead of
   * injecting the wrong object.
   */
  public static RecordingsRepository.Network newInstance(TraxisService service, Context context, CacheRepository cacheRepository, TimeUtils timeUtils, PermRepository permRepository, EnvUtils envUtils, ApiCaller apiCaller) {
    return new RecordingsRepository.Network(service, context, cacheRepository, timeUtils, permRepository, envUtils, apiCaller);
  }
}
