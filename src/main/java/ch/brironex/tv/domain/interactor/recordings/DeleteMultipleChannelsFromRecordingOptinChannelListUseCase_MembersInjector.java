/*
 * Applies the resources idler to an existing
 * DeleteMultipleChannelsFromRecordingOptinChannelListUseCase by reading the provider and passing
 * the value to ResourceIdlingUseCase_MembersInjector. This is the one member step the factory's
 * get() runs after construction, so an object built through newInstance alone gets the same wiring
 * by being passed to injectMembers.
 */
package ch.brironex.tv.domain.interactor.recordings;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteMultipleChannelsFromRecordingOptinChannelListUseCase_MembersInjector implements MembersInjector<DeleteMultipleChannelsFromRecordingOptinChannelListUseCase> {
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public DeleteMultipleChannelsFromRecordingOptinChannelListUseCase_MembersInjector(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  public static MembersInjector<DeleteMultipleChannelsFromRecordingOptinChannelListUseCase> create(
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new DeleteMultipleChannelsFromRecordingOptinChannelListUseCase_MembersInjector(resourcesIdlerProvider);
  }

  @Override
  public void injectMembers(DeleteMultipleChannelsFromRecordingOptinChannelListUseCase instance) {
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
  }
}
