/*
 * Builds SearchRepositoryImpl objects for Dagger from three providers: a database, a permission
 * repository and a time provider. create stores the providers once. Each get call asks every
 * provider for a value and passes the three values to newInstance, which calls the constructor.
 * Whether the dependencies are shared or fresh depends on how each provider is scoped.
 */
package ch.brironex.tv.data.repository;

import ch.brironex.tv.data.database.QuicklineDataBase;
import ch.brironex.tv.data.utils.TimeProvider;
import ch.brironex.tv.domain.repository.PermRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRepositoryImpl_Factory implements Factory<SearchRepositoryImpl> {
  private final Provider<QuicklineDataBase> quicklineDataBaseProvider;

  private final Provider<PermRepository> permRepositoryProvider;

  private final Provider<TimeProvider> timeProvider;

  public SearchRepositoryImpl_Factory(Provider<QuicklineDataBase> quicklineDataBaseProvider,
      Provider<PermRepository> permRepositoryProvider, Provider<TimeProvider> timeProvider) {
    this.quicklineDataBaseProvider = quicklineDataBaseProvider;
    this.permRepositoryProvider = permRepositoryProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public SearchRepositoryImpl get() {
    // Nothing is cached here, so each get call resolves all three providers again and returns a
    // new repository.
    return newInstance(quicklineDataBaseProvider.get(), permRepositoryProvider.get(), timeProvider.get());
  }

  public static SearchRepositoryImpl_Factory create(
      Provider<QuicklineDataBase> quicklineDataBaseProvider,
      Provider<PermRepository> permRepositoryProvider, Provider<TimeProvider> timeProvider) {
    return new SearchRepositoryImpl_Factory(quicklineDataBaseProvider, permRepositoryProvider, timeProvider);
  }

  /**
   * Lets a caller pass ready dependencies straight to the constructor without going through the
   * providers.
   */
  public static SearchRepositoryImpl newInstance(QuicklineDataBase quicklineDataBase,
      PermRepository permRepository, TimeProvider timeProvider) {
    return new SearchRepositoryImpl(quicklineDataBase, permRepository, timeProvider);
  }
}
