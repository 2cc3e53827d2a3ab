/*
 * Builds CreateRecordingInteractor objects from a RecordingsRepository and a QuicklineDataBase,
 * both passed to the constructor through newInstance. Unlike the use-case factories here, get()
 * injects no members after construction, so every dependency of the returned interactor arrives
 * through its constructor.
 */
package ch.brironex.tv.domain.interactor.recordings;

import ch.brironex.tv.data.database.QuicklineDataBase;
import ch.brironex.tv.domain.repository.RecordingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateRecordingInteractor_Factory implements Factory<CreateRecordingInteractor> {
  private final Provider<RecordingsRepository> recordingsRepositoryProvider;

  private final Provider<QuicklineDataBase> quicklineDataBaseProvider;

  public CreateRecordingInteractor_Factory(Provider<RecordingsRepository> recordingsRepositoryProvider,
      Provider<QuicklineDataBase> quicklineDataBaseProvider) {
    this.recordingsRepositoryProvider = recordingsRepositoryProvider;
    this.quicklineDataBaseProvider = quicklineDataBaseProvider;
  }

  @Override
  public CreateRecordingInteractor get() {
    // Both providers are read on every call, the repository first and then the database, and a new
    // interactor is built each time.
    return newInstance(recordingsRepositoryProvider.get(), quicklineDataBaseProvider.get());
  }

  public static CreateRecordingInteractor_Factory create(
      Provider<RecordingsRepository> recordingsRepositoryProvider,
      Provider<QuicklineDataBase> quicklineDataBaseProvider) {
    return new CreateRecordingInteractor_Factory(recordingsRepositoryProvider, quicklineDataBaseProvider);
  }

  public static CreateRecordingInteractor newInstance(RecordingsRepository recordingsRepository,
      QuicklineDataBase quicklineDataBase) {
    return new CreateRecordingInteractor(recordingsRepository, quicklineDataBase);
  }
}
