/*
 * Completes an existing MainTabsViewModel by asking the provider for CombinedIdlingResources and
 * passing the value to the base view-model injector. This is the same member step that
 * MainTabsViewModel_Factory.get runs after construction.
 */
package ch.brironex.tv.features.launch.v2;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainTabsViewModel_MembersInjector implements MembersInjector<MainTabsViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public MainTabsViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<MainTabsViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new MainTabsViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  /**
   * Injection is eager, so a provider failure surfaces here rather than on first use.
   */
  @Override
  public void injectMembers(MainTabsViewModel instance) {
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
