/*
 * Creates BootRepository.Network for Dagger by calling its constructor with a CacheRepository and
 * a Context, both taken from their providers on each get. Unlike the CoreModule factories, no
 * module method or null check is involved; newInstance builds the object directly and can be
 * called on its own.
 */
package ch.brironex.tv.domain.repository;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BootRepository_Network_Factory implements Factory<BootRepository.Network> {
  private final Provider<CacheRepository> cacheRepositoryProvider;

  private final Provider<Context> contextProvider;

  public BootRepository_Network_Factory(Provider<CacheRepository> cacheRepositoryProvider, Provider<Context> contextProvider) {
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BootRepository.Network get() {
    // Both providers are resolved per call, and each get constructs a new Network.
    return newInstance(cacheRepositoryProvider.get(), contextProvider.get());
  }

  public static BootRepository_Network_Factory create(Provider<CacheRepository> cacheRepositoryProvider, Provider<Context> contextProvider) {
    return new BootRepository_Network_Factory(cacheRepositoryProvider, contextProvider);
  }

  public static BootRepository.Network newInstance(CacheRepository cacheRepository, Context context) {
    return new BootRepository.Network(cacheRepository, context);
  }
}
