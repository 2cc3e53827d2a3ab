/*
 * Injects only the CombinedIdlingResources member of an AdPlayerViewModel that is already built,
 * delegating to the base view model injector. This is the same step AdPlayerViewModel_Factory
 * performs after construction.
 */
package ch.brironex.tv.player.adplayer;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdPlayerViewModel_MembersInjector implements MembersInjector<AdPlayerViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public AdPlayerViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<AdPlayerViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new AdPlayerViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  @Override
  public void injectMembers(AdPlayerViewModel instance) {
    // The provider is resolved on every injection, so injecting the same view model twice replaces
    // the field with whatever the provider returns then.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
