/*
 * Dagger factory for AdvancedSearchViewModel. create() stores three providers; get() pulls both
 * interactors, builds the view model through newInstance and then sets the idling resources
 * through BaseViewModel_MembersInjector.
 */
package ch.brironex.tv.features.search.advanced;

import ch.brironex.tv.domain.interactor.epg.AdvancedSearchInteractor;
import ch.brironex.tv.domain.interactor.search.RecentSearchInteractor;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an AdvancedSearchViewModel from its interactors, then sets the idling resources the
 * base view model declares. Every get() produces a separate instance.
 */
public final class AdvancedSearchViewModel_Factory implements Factory<AdvancedSearchViewModel> {
  /**
   * Each provider is asked again on every get(), so whether the interactors are shared depends on
   * how their providers are scoped.
   */
  private final Provider<AdvancedSearchInteractor> searchInteractorProvider;

  private final Provider<RecentSearchInteractor> recentSearchInteractorProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public AdvancedSearchViewModel_Factory(
      Provider<AdvancedSearchInteractor> searchInteractorProvider,
      Provider<RecentSearchInteractor> recentSearchInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.searchInteractorProvider = searchInteractorProvider;
    this.recentSearchInteractorProvider = recentSearchInteractorProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public AdvancedSearchViewModel get() {
    // The order of steps matters: the constructor receives only the interactors, and member
    // injection can only run on a finished instance.
    AdvancedSearchViewModel instance = newInstance(searchInteractorProvider.get(), recentSearchInteractorProvider.get());
    // Set after construction, so the constructor cannot use the idling resources.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static AdvancedSearchViewModel_Factory create(
      Provider<AdvancedSearchInteractor> searchInteractorProvider,
      Provider<RecentSearchInteractor> recentSearchInteractorProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new AdvancedSearchViewModel_Factory(searchInteractorProvider, recentSearchInteractorProvider, combinedIdlingResourcesProvider);
  }

  /**
   * Static and without member injection: an instance built here has no idling resources until
   * injectCombinedIdlingResources is called on it.
   */
  public static AdvancedSearchViewModel newInstance(AdvancedSearchInteractor searchInteractor, RecentSearchInteractor recentSearchInteractor) {
    return new AdvancedSearchViewModel(searchInteractor, recentSearchInteractor);
  }
}
