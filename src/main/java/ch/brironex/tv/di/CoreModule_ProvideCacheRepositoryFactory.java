/*
 * Assembles a CacheRepository from a Context, a CryptoUtils and a MemoryCache. Each is pulled from
 * its own provider when get() runs and passed to the module's provideCacheRepository. The class
 * only forwards these inputs and keeps no repository, so each get() runs the module method again.
 */
package ch.brironex.tv.di;

import android.content.Context;

import ch.brironex.tv.data.utils.cache.MemoryCache;
import ch.brironex.tv.data.utils.crypto.CryptoUtils;
import ch.brironex.tv.domain.repository.CacheRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideCacheRepositoryFactory implements Factory<CacheRepository> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CryptoUtils> cryptoUtilsProvider;

  private final Provider<MemoryCache> memoryCacheProvider;

  public CoreModule_ProvideCacheRepositoryFactory(CoreModule module,
      Provider<Context> contextProvider, Provider<CryptoUtils> cryptoUtilsProvider,
      Provider<MemoryCache> memoryCacheProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cryptoUtilsProvider = cryptoUtilsProvider;
    this.memoryCacheProvider = memoryCacheProvider;
  }

  @Override
  public CacheRepository get() {
    // Inputs are fetched in parameter order (context, crypto utilities, then memory cache). Each
    // type is distinct, so a swapped argument would not compile.
    return provideCacheRepository(module, contextProvider.get(), cryptoUtilsProvider.get(), memoryCacheProvider.get());
  }

  public static CoreModule_ProvideCacheRepositoryFactory create(CoreModule module,
      Provider<Context> contextProvider, Provider<CryptoUtils> cryptoUtilsProvider,
      Provider<MemoryCache> memoryCacheProvider) {
    return new CoreModule_ProvideCacheRepositoryFactory(module, contextProvider, cryptoUtilsProvider, memoryCacheProvider);
  }

  public static CacheRepository provideCacheRepository(CoreModule instance, Context context,
      CryptoUtils cryptoUtils, MemoryCache memoryCache) {
    // A null repository from the module causes a NullPointerException here rather than reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.provideCacheRepository(context, cryptoUtils, memoryCache));
  }
}
