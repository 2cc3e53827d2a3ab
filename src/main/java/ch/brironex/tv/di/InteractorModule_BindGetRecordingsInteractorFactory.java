/*
 * Supplies a GetRecordingsInteractor from two dependencies, a RecordingsRepository and a
 * QuicklineDataBase, through InteractorModule.bindGetRecordingsInteractor. The factory stores
 * providers rather than instances, so both dependencies are fetched only when get() runs. Only the
 * static method calls the module and checks the result.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.data.database.QuicklineDataBase;
import ch.brironex.tv.domain.interactor.recordings.GetRecordingsInteractor;
import ch.brironex.tv.domain.repository.RecordingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_BindGetRecordingsInteractorFactory implements Factory<GetRecordingsInteractor> {
  private final InteractorModule module;

  private final Provider<RecordingsRepository> recordingsRepositoryProvider;

  private final Provider<QuicklineDataBase> quicklineDataBaseProvider;

  public InteractorModule_BindGetRecordingsInteractorFactory(InteractorModule module,
      Provider<RecordingsRepository> recordingsRepositoryProvider,
      Provider<QuicklineDataBase> quicklineDataBaseProvider) {
    this.module = module;
    this.recordingsRepositoryProvider = recordingsRepositoryProvider;
    this.quicklineDataBaseProvider = quicklineDataBaseProvider;
  }

  @Override
  public GetRecordingsInteractor get() {
    // The repository is resolved before the database because Java evaluates arguments left to
    // right. If either provider throws, the module method is never reached.
    return bindGetRecordingsInteractor(module, recordingsRepositoryProvider.get(), quicklineDataBaseProvider.get());
  }

  public static InteractorModule_BindGetRecordingsInteractorFactory create(
      InteractorModule module, Provider<RecordingsRepository> recordingsRepositoryProvider,
      Provider<QuicklineDataBase> quicklineDataBaseProvider) {
    return new InteractorModule_BindGetRecordingsInteractorFactory(module, recordingsRepositoryProvider, quicklineDataBaseProvider);
  }

  public static GetRecordingsInteractor bindGetRecordingsInteractor(InteractorModule instance,
      RecordingsRepository recordingsRepository, QuicklineDataBase quicklineDataBase) {
    // A null interactor from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.bindGetRecordingsInteractor(recordingsRepository, quicklineDataBase));
  }
}
