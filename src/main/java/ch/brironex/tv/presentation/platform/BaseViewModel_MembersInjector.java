/*
 * Assigns a BaseViewModel its CombinedIdlingResources from a single provider. The value is fetched
 * with get() during injectMembers rather than wrapped in a Lazy, so it is already present before
 * the view model is used. Whether each call yields a new instance depends on how the provider is
 * bound.
 */
package ch.brironex.tv.presentation.platform;

import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public BaseViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<BaseViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new BaseViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  @Override
  public void injectMembers(BaseViewModel instance) {
    injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay accessible from this package.
   */
  public static void injectCombinedIdlingResources(BaseViewModel instance,
      CombinedIdlingResources combinedIdlingResources) {
    instance.combinedIdlingResources = combinedIdlingResources;
  }
}
