/*
 * Adapts SearchViewModel_Factory to the SearchViewModel.Factory interface that callers inject.
 */
package ch.brironex.tv.features.search.advanced;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Exposes the delegate as SearchViewModel.Factory and passes the caller's SavedStateHandle
 * straight through.
 */
public final class SearchViewModel_Factory_Impl implements SearchViewModel.Factory {
  private final SearchViewModel_Factory delegateFactory;

  SearchViewModel_Factory_Impl(SearchViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SearchViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<SearchViewModel.Factory> create(SearchViewModel_Factory delegateFactory) {
    // InstanceFactory wraps one fixed Impl object, so the provider returns that same object on
    // every get().
    return InstanceFactory.create(new SearchViewModel_Factory_Impl(delegateFactory));
  }
}
