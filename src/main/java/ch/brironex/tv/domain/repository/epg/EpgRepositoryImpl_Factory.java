/*
 * Builds EpgRepositoryImpl objects for Dagger. On each get() call it pulls a SearchEpgUseCase from
 * the held provider and passes it to the constructor through newInstance, so each call yields a
 * new repository.
 */
package ch.brironex.tv.domain.repository.epg;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgRepositoryImpl_Factory implements Factory<EpgRepositoryImpl> {
  private final Provider<SearchEpgUseCase> searchEpgUseCaseProvider;

  public EpgRepositoryImpl_Factory(Provider<SearchEpgUseCase> searchEpgUseCaseProvider) {
    this.searchEpgUseCaseProvider = searchEpgUseCaseProvider;
  }

  @Override
  public EpgRepositoryImpl get() {
    return newInstance(searchEpgUseCaseProvider.get());
  }

  public static EpgRepositoryImpl_Factory create(
      Provider<SearchEpgUseCase> searchEpgUseCaseProvider) {
    return new EpgRepositoryImpl_Factory(searchEpgUseCaseProvider);
  }

  public static EpgRepositoryImpl newInstance(SearchEpgUseCase searchEpgUseCase) {
    return new EpgRepositoryImpl(searchEpgUseCase);
  }
}
