/*
 * Assisted factory for SearchViewModel: the SavedStateHandle comes from the caller at creation
 * time, while the interactor and idling resources come from Dagger providers.
 * SearchViewModel_Factory_Impl wraps it to serve SearchViewModel.Factory.
 */
package ch.brironex.tv.features.search.advanced;

import androidx.lifecycle.SavedStateHandle;

import ch.brironex.tv.domain.interactor.epg.AdvancedSearchInteractor;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import javax.inject.Provider;

/**
 * This class implements no Factory interface because every creation needs a caller-supplied
 * SavedStateHandle. Callers reach it through SearchViewModel.Factory instead.
 */
public final class SearchViewModel_Factory {
  private final Provider<AdvancedSearchInteractor> advancedSearchInteractorProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public SearchViewModel_Factory(
      Provider<AdvancedSearchInteractor> advancedSearchInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.advancedSearchInteractorProvider = advancedSearchInteractorProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  /**
   * Each call builds a new view model around the handle it is given.
   */
  public SearchViewModel get(SavedStateHandle savedStateHandle) {
    SearchViewModel instance = newInstance(savedStateHandle, advancedSearchInteractorProvider.get());
    // As with the other view model factories, the idling resources are set after construction, so
    // the constructor cannot use them.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  public static SearchViewModel_Factory create(
      Provider<AdvancedSearchInteractor> advancedSearchInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new SearchViewModel_Factory(advancedSearchInteractorProvider, combinedIdlingResourcesProvider);
  }

  /**
   * Static and without member injection, so the returned instance still lacks its idling
   * resources.
   */
  public static SearchViewModel newInstance(SavedStateHandle savedStateHandle,
      AdvancedSearchInteractor advancedSearchInteractor) {
    return new SearchViewModel(savedStateHandle, advancedSearchInteractor);
  }
}
