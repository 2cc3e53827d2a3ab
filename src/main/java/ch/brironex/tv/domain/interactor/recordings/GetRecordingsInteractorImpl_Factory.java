/*
 * Builds GetRecordingsInteractorImpl objects for Dagger from a recordings repository and a
 * QuicklineDataBase, both passed to the constructor. No field injection follows, so get, create
 * and newInstance together cover construction completely. Each get call asks both providers again.
 */
package ch.brironex.tv.domain.interactor.recordings;

import ch.brironex.tv.data.database.QuicklineDataBase;
import ch.brironex.tv.domain.repository.RecordingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRecordingsInteractorImpl_Factory implements Factory<GetRecordingsInteractorImpl> {
  private final Provider<RecordingsRepository> recordingsRepositoryProvider;

  private final Provider<QuicklineDataBase> quicklineDataBaseProvider;

  public GetRecordingsInteractorImpl_Factory(
      Provider<RecordingsRepository> recordingsRepositoryProvider,
      Provider<QuicklineDataBase> quicklineDataBaseProvider) {
    this.recordingsRepositoryProvider = recordingsRepositoryProvider;
    this.quicklineDataBaseProvider = quicklineDataBaseProvider;
  }

  /**
   * Unlike the other recordings factories, nothing is set after construction, so the object
   * returned here is the one newInstance builds.
   */
  @Override
  public GetRecordingsInteractorImpl get() {
    // The repository provider is asked before the database provider because Java evaluates
    // arguments left to right.
    return newInstance(recordingsRepositoryProvider.get(), quicklineDataBaseProvider.get());
  }

  public static GetRecordingsInteractorImpl_Factory create(
      Provider<RecordingsRepository> recordingsRepositoryProvider,
      Provider<QuicklineDataBase> quicklineDataBaseProvider) {
    return new GetRecordingsInteractorImpl_Factory(recordingsRepositoryProvider, quicklineDataBaseProvider);
  }

  public static GetRecordingsInteractorImpl newInstance(RecordingsRepository recordingsRepository,
      QuicklineDataBase quicklineDataBase) {
    return new GetRecordingsInteractorImpl(recordingsRepository, quicklineDataBase);
  }
}
