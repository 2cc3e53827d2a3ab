/*
 * Sets the CombinedIdlingResources member that ChannelListManagementViewModel inherits, using
 * BaseViewModel_MembersInjector. This is the same step
 * ChannelListManagementViewModel_Factory.get() performs after construction. Each injectMembers
 * call takes a fresh value from the provider.
 */
package ch.brironex.tv.features.channellist;

import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelListManagementViewModel_MembersInjector implements MembersInjector<ChannelListManagementViewModel> {
  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public ChannelListManagementViewModel_MembersInjector(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  public static MembersInjector<ChannelListManagementViewModel> create(
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new ChannelListManagementViewModel_MembersInjector(combinedIdlingResourcesProvider);
  }

  @Override
  public void injectMembers(ChannelListManagementViewModel instance) {
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
  }
}
