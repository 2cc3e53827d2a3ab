/*
 * Supplies a ChannelsTraxisRepository by passing its Network data source, taken from a provider,
 * to TraxisModule.provideChannelsTraxisRepository. get() resolves the data source each time and
 * goes through the static method, which rejects a null repository.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.domain.repository.ChannelsTraxisRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TraxisModule_ProvideChannelsTraxisRepositoryFactory implements Factory<ChannelsTraxisRepository> {
  private final TraxisModule module;

  /**
   * Holds the provider for the repository's nested Network type, so the data source is obtained
   * only when get() runs.
   */
  private final Provider<ChannelsTraxisRepository.Network> dataSourceProvider;

  public TraxisModule_ProvideChannelsTraxisRepositoryFactory(TraxisModule module,
      Provider<ChannelsTraxisRepository.Network> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ChannelsTraxisRepository get() {
    return provideChannelsTraxisRepository(module, dataSourceProvider.get());
  }

  public static TraxisModule_ProvideChannelsTraxisRepositoryFactory create(TraxisModule module,
      Provider<ChannelsTraxisRepository.Network> dataSourceProvider) {
    return new TraxisModule_ProvideChannelsTraxisRepositoryFactory(module, dataSourceProvider);
  }

  public static ChannelsTraxisRepository provideChannelsTraxisRepository(TraxisModule instance,
      ChannelsTraxisRepository.Network dataSource) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelsTraxisRepository(dataSource));
  }
}
