/*
 * Injects the resources idler into an AddAllChannelsToRecordingOptInChannelListUseCase that
 * already exists. The provider is read at each injectMembers call and the value goes to
 * ResourceIdlingUseCase_MembersInjector.injectResourcesIdler.
 */
package ch.brironex.tv.domain.interactor.recordings;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAllChannelsToRecordingOptInChannelListUseCase_MembersInjector implements MembersInjector<AddAllChannelsToRecordingOptInChannelListUseCase> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public AddAllChannelsToRecordingOptInChannelListUseCase_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  /**
   * create only stores the provider and no idler is fetched until injectMembers runs, so a
   * provider that fails shows it there rather than here.
   */
  public static MembersInjector<AddAllChannelsToRecordingOptInChannelListUseCase> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new AddAllChannelsToRecordingOptInChannelListUseCase_MembersInjector(resourcesIdlerProvider);
  }

  @Override
  public void injectMembers(AddAllChannelsToRecordingOptInChannelListUseCase instance) {
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
  }
}
