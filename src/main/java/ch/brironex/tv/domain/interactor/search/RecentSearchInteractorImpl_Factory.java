/*
 * Builds RecentSearchInteractorImpl objects for the Dagger graph from two held providers, one for
 * the search repository and one for a coroutine dispatcher. The constructor and create only store
 * the providers and call neither of them. Each get asks both providers for a value and hands the
 * values to newInstance, which calls the constructor, so every get returns a new interactor.
 */
package ch.brironex.tv.domain.interactor.search;

import ch.brironex.tv.data.repository.SearchRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RecentSearchInteractorImpl_Factory implements Factory<RecentSearchInteractorImpl> {
  private final Provider<SearchRepositoryImpl> searchRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public RecentSearchInteractorImpl_Factory(
      Provider<SearchRepositoryImpl> searchRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public RecentSearchInteractorImpl get() {
    // Java evaluates arguments left to right, so the repository provider is asked before the
    // dispatcher provider, and if either throws, no interactor is built.
    return newInstance(searchRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static RecentSearchInteractorImpl_Factory create(
      Provider<SearchRepositoryImpl> searchRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new RecentSearchInteractorImpl_Factory(searchRepositoryProvider, coroutineDispatcherProvider);
  }

  public static RecentSearchInteractorImpl newInstance(SearchRepositoryImpl searchRepository,
      CoroutineDispatcher coroutineDispatcher) {
    return new RecentSearchInteractorImpl(searchRepository, coroutineDispatcher);
  }
}
