/*
 * Injects the CombinedIdlingResources member inherited from the base view model into an existing
 * ProfileSelectorViewModel, mirroring the step that ProfileSelectorViewModel_Factory.get() runs
 * after construction.
 */
package ch.brironex.tv.features.user;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileSelectorViewModel_MembersInjector implements MembersInjector<ProfileSelectorViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public ProfileSelectorViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    // The provider is stored without being called; resolution waits for injectMembers.
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<ProfileSelectorViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new ProfileSelectorViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  @Override
  public void injectMembers(ProfileSelectorViewModel instance) {
    // The provider is read afresh on each call, and the base-class helper does the actual field
    // write.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
