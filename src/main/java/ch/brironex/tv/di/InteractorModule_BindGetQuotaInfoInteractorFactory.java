/*
 * Supplies a GetQuotaInfoInteractor by taking a RecordingsRepository from its provider and passing
 * it to InteractorModule.bindGetQuotaInfoInteractor. get() goes through the static method, so
 * every path applies the same null check.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.domain.interactor.recordings.GetQuotaInfoInteractor;
import ch.brironex.tv.domain.repository.RecordingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_BindGetQuotaInfoInteractorFactory implements Factory<GetQuotaInfoInteractor> {
  private final InteractorModule module;

  private final Provider<RecordingsRepository> recordingsRepositoryProvider;

  public InteractorModule_BindGetQuotaInfoInteractorFactory(InteractorModule module,
      Provider<RecordingsRepository> recordingsRepositoryProvider) {
    this.module = module;
    this.recordingsRepositoryProvider = recordingsRepositoryProvider;
  }

  @Override
  public GetQuotaInfoInteractor get() {
    // The repository provider is called on each get(). Whether it yields a shared or a new
    // repository depends on how that provider was built wherever it was created.
    return bindGetQuotaInfoInteractor(module, recordingsRepositoryProvider.get());
  }

  public static InteractorModule_BindGetQuotaInfoInteractorFactory create(
      InteractorModule module, Provider<RecordingsRepository> recordingsRepositoryProvider) {
    return new InteractorModule_BindGetQuotaInfoInteractorFactory(module, recordingsRepositoryProvider);
  }

  public static GetQuotaInfoInteractor bindGetQuotaInfoInteractor(InteractorModule instance,
      RecordingsRepository recordingsRepository) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.bindGetQuotaInfoInteractor(recordingsRepository));
  }
}
