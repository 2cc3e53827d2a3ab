/*
 * Injects only the resourcesIdler field into an existing
 * DeleteAllChannelsFromRecordingOptinChannelList. The field write is delegated to
 * ResourceIdlingUseCase_MembersInjector, since the instance is handled as that base type. The
 * repository is not touched here; it is set only through the constructor that the matching factory
 * uses.
 */
package ch.brironex.tv.domain.interactor.channels;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteAllChannelsFromRecordingOptinChannelList_MembersInjector implements MembersInjector<DeleteAllChannelsFromRecordingOptinChannelList> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public DeleteAllChannelsFromRecordingOptinChannelList_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  public static MembersInjector<DeleteAllChannelsFromRecordingOptinChannelList> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new DeleteAllChannelsFromRecordingOptinChannelList_MembersInjector(resourcesIdlerProvider);
  }

  @Override
  public void injectMembers(DeleteAllChannelsFromRecordingOptinChannelList instance) {
    // Each call reads the provider again, so repeated injection can replace the idler.
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
  }
}
