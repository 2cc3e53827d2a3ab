/*
 * Injects an already-built FirstInstallViewModel. On each injectMembers call it asks the stored
 * provider for a CombinedIdlingResources value, and the base view-model injector's static setter
 * assigns it.
 */
package ch.brironex.tv.features.firstinstall;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstInstallViewModel_MembersInjector implements MembersInjector<FirstInstallViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public FirstInstallViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<FirstInstallViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new FirstInstallViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  /**
   * The provider is resolved eagerly on every call. Injecting the same instance twice replaces the
   * earlier value.
   */
  @Override
  public void injectMembers(FirstInstallViewModel instance) {
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
