/*
 * Builds DeleteAllChannelsFromRecordingOptinChannelList in two steps. newInstance passes the
 * channels repository to the constructor, then get() sets the idling-resources field through
 * ResourceIdlingUseCase_MembersInjector. create() wraps the two providers, and each get() yields a
 * new instance built from fresh provider values.
 */
package ch.brironex.tv.domain.interactor.channels;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.domain.repository.ChannelsTraxisRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAllChannelsFromRecordingOptinChannelList_Factory implements Factory<DeleteAllChannelsFromRecordingOptinChannelList> {
  private final Provider<ChannelsTraxisRepository> channelsRepositoryProvider;

  /**
   * Read once per get(), after the repository provider.
   */
  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public DeleteAllChannelsFromRecordingOptinChannelList_Factory(
      Provider<ChannelsTraxisRepository> channelsRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.channelsRepositoryProvider = channelsRepositoryProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  @Override
  public DeleteAllChannelsFromRecordingOptinChannelList get() {
    // Constructor injection comes first, because the idler is a field and can only be set on the
    // finished object.
    DeleteAllChannelsFromRecordingOptinChannelList instance = newInstance(channelsRepositoryProvider.get());
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    return instance;
  }

  public static DeleteAllChannelsFromRecordingOptinChannelList_Factory create(
      Provider<ChannelsTraxisRepository> channelsRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new DeleteAllChannelsFromRecordingOptinChannelList_Factory(channelsRepositoryProvider, resourcesIdlerProvider);
  }

  /**
   * Calling this alone leaves resourcesIdler unset; get() is the path that fills it.
   */
  public static DeleteAllChannelsFromRecordingOptinChannelList newInstance(
      ChannelsTraxisRepository channelsRepository) {
    return new DeleteAllChannelsFromRecordingOptinChannelList(channelsRepository);
  }
}
