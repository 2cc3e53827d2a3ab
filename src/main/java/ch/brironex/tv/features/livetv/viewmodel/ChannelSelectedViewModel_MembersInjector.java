/*
 * Applies the combined idling resources to an existing ChannelSelectedViewModel through the base
 * view-model injector, the same step the factory's get() runs after construction.
 */
package ch.brironex.tv.features.livetv.viewmodel;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelSelectedViewModel_MembersInjector implements MembersInjector<ChannelSelectedViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public ChannelSelectedViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<ChannelSelectedViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new ChannelSelectedViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  @Override
  public void injectMembers(ChannelSelectedViewModel instance) {
    // Reads the provider at each call, so repeated injection may hand the view model a different
    // object if the provider is unscoped.
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
