/*
 * Supplies the RecordingsRepository by resolving a RecordingsRepository.Network data source and
 * passing it to TraxisModule.provideRecordingsRepository. get() routes through the static method,
 * so both paths share one null check.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.domain.repository.RecordingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TraxisModule_ProvideRecordingsRepositoryFactory implements Factory<RecordingsRepository> {
  private final TraxisModule module;

  /**
   * Provider for the nested Network type, resolved on each get() rather than at construction.
   */
  private final Provider<RecordingsRepository.Network> dataSourceProvider;

  public TraxisModule_ProvideRecordingsRepositoryFactory(TraxisModule module,
      Provider<RecordingsRepository.Network> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public RecordingsRepository get() {
    return provideRecordingsRepository(module, dataSourceProvider.get());
  }

  public static TraxisModule_ProvideRecordingsRepositoryFactory create(TraxisModule module,
      Provider<RecordingsRepository.Network> dataSourceProvider) {
    return new TraxisModule_ProvideRecordingsRepositoryFactory(module, dataSourceProvider);
  }

  public static RecordingsRepository provideRecordingsRepository(TraxisModule instance,
      RecordingsRepository.Network dataSource) {
    // The module's result must not be null, and a null return raises a NullPointerException before
    // any caller receives it.
    return Preconditions.checkNotNullFromProvides(instance.provideRecordingsRepository(dataSource));
  }
}
