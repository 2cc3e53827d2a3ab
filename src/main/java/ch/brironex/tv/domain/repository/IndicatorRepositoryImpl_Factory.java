/*
 * Builds IndicatorRepositoryImpl for Dagger from three providers: the database, the recordings
 * repository and a CoroutineDispatcher. get() resolves all three at call time and passes them to
 * newInstance(), which calls the constructor. create() builds the factory. A new repository is
 * made on every get().
 */
package ch.brironex.tv.domain.repository;

import ch.brironex.tv.data.database.QuicklineDataBase;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class IndicatorRepositoryImpl_Factory implements Factory<IndicatorRepositoryImpl> {
  private final Provider<QuicklineDataBase> quicklineDataBaseProvider;

  private final Provider<RecordingsRepository> recordingsRepositoryProvider;

  /**
   * The dispatcher is resolved like any other dependency, so the binding that supplies it, not
   * this factory, decides which dispatcher the repository receives.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public IndicatorRepositoryImpl_Factory(Provider<QuicklineDataBase> quicklineDataBaseProvider, Provider<RecordingsRepository> recordingsRepositoryProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.quicklineDataBaseProvider = quicklineDataBaseProvider;
    this.recordingsRepositoryProvider = recordingsRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public IndicatorRepositoryImpl get() {
    // Each call asks all three providers again. Whether the database or recordings repository is
    // shared depends on how those providers are scoped.
    return newInstance(quicklineDataBaseProvider.get(), recordingsRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static IndicatorRepositoryImpl_Factory create(Provider<QuicklineDataBase> quicklineDataBaseProvider, Provider<RecordingsRepository> recordingsRepositoryProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new IndicatorRepositoryImpl_Factory(quicklineDataBaseProvider, recordingsRepositoryProvider, coroutineDispatcherProvider);
  }

  public static IndicatorRepositoryImpl newInstance(QuicklineDataBase quicklineDataBase, RecordingsRepository recordingsRepository, CoroutineDispatcher coroutineDispatcher) {
    return new IndicatorRepositoryImpl(quicklineDataBase, recordingsRepository, coroutineDispatcher);
  }
}
