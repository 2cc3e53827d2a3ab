/*
 * Creates DeleteRecordingInteractor objects whose two dependencies, a RecordingsRepository and a
 * QuicklineDataBase, both go to the constructor through newInstance. No member injection follows
 * construction, so get() is a single call with the same shape as
 * CreateRecordingInteractor_Factory.
 */
package ch.brironex.tv.domain.interactor.recordings;

import ch.brironex.tv.data.database.QuicklineDataBase;
import ch.brironex.tv.domain.repository.RecordingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteRecordingInteractor_Factory implements Factory<DeleteRecordingInteractor> {
  private final Provider<RecordingsRepository> recordingsRepositoryProvider;

  private final Provider<QuicklineDataBase> quicklineDataBaseProvider;

  public DeleteRecordingInteractor_Factory(
      Provider<RecordingsRepository> recordingsRepositoryProvider,
      Provider<QuicklineDataBase> quicklineDataBaseProvider) {
    this.recordingsRepositoryProvider = recordingsRepositoryProvider;
    this.quicklineDataBaseProvider = quicklineDataBaseProvider;
  }

  @Override
  public DeleteRecordingInteractor get() {
    // Each call reads both providers afresh and builds a new interactor; the providers, not this
    // factory, decide whether the repository and the database are shared between calls.
    return newInstance(recordingsRepositoryProvider.get(), quicklineDataBaseProvider.get());
  }

  public static DeleteRecordingInteractor_Factory create(
      Provider<RecordingsRepository> recordingsRepositoryProvider,
      Provider<QuicklineDataBase> quicklineDataBaseProvider) {
    return new DeleteRecordingInteractor_Factory(recordingsRepositoryProvider, quicklineDataBaseProvider);
  }

  public static DeleteRecordingInteractor newInstance(RecordingsRepository recordingsRepository,
      QuicklineDataBase quicklineDataBase) {
    return new DeleteRecordingInteractor(recordingsRepository, quicklineDataBase);
  }
}
