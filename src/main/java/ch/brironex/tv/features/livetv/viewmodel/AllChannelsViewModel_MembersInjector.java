/*
 * Sets the combined idling resources on an AllChannelsViewModel that already exists, by delegating
 * to the base view-model injector, so instances built outside the factory can receive the same
 * base member.
 */
package ch.brironex.tv.features.livetv.viewmodel;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllChannelsViewModel_MembersInjector implements MembersInjector<AllChannelsViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public AllChannelsViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<AllChannelsViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new AllChannelsViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  @Override
  public void injectMembers(AllChannelsViewModel instance) {
    // The provider is queried on every call, so injecting the same instance twice may give it a
    // different object when the provider is unscoped.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
