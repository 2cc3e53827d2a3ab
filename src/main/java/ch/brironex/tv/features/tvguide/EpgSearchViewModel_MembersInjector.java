/*
 * Fills the CombinedIdlingResources member that an existing EpgSearchViewModel inherits, by
 * delegating to BaseViewModel_MembersInjector; the factory's get() performs the same step itself.
 */
package ch.brironex.tv.features.tvguide;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpgSearchViewModel_MembersInjector implements MembersInjector<EpgSearchViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public EpgSearchViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<EpgSearchViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new EpgSearchViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  @Override
  public void injectMembers(EpgSearchViewModel instance) {
    // The provider is read on each call, so injecting the same instance twice can replace the
    // earlier value.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
