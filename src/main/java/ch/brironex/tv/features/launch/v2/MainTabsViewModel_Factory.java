/*
 * Creates MainTabsViewModel instances for Dagger. The view model takes no constructor arguments,
 * so get builds it through newInstance and then sets idling resources through the base view-model
 * injector.
 */
package ch.brironex.tv.features.launch.v2;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainTabsViewModel_Factory implements Factory<MainTabsViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public MainTabsViewModel_Factory(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  /**
   * Produces a new instance per call and fetches a fresh value from the provider each time.
   */
  @Override
  public MainTabsViewModel get() {
    MainTabsViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  public static MainTabsViewModel_Factory create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new MainTabsViewModel_Factory(combinedIdlingResourcesProvider);
  }

  /**
   * Returns an instance without idling resources; only get adds them.
   */
  public static MainTabsViewModel newInstance() {
    return new MainTabsViewModel();
  }
}
