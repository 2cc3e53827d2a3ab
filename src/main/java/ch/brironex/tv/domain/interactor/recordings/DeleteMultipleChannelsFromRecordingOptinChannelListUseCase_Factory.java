/*
 * Supplies DeleteMultipleChannelsFromRecordingOptinChannelListUseCase instances. get() asks the
 * RecordingsRepository provider for a repository, passes it to newInstance to construct the use
 * case, then applies the resources idler through ResourceIdlingUseCase_MembersInjector. create()
 * and the constructor only store the two providers; nothing is fetched from them until get() is
 * called, and each get() call builds a new use case.
 */
package ch.brironex.tv.domain.interactor.recordings;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.domain.repository.RecordingsRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteMultipleChannelsFromRecordingOptinChannelListUseCase_Factory implements Factory<DeleteMultipleChannelsFromRecordingOptinChannelListUseCase> {
  private final Provider<RecordingsRepository> recordingsRepositoryProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public DeleteMultipleChannelsFromRecordingOptinChannelListUseCase_Factory(
      Provider<RecordingsRepository> recordingsRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.recordingsRepositoryProvider = recordingsRepositoryProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  @Override
  public DeleteMultipleChannelsFromRecordingOptinChannelListUseCase get() {
    DeleteMultipleChannelsFromRecordingOptinChannelListUseCase instance = newInstance(recordingsRepositoryProvider.get());
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    return instance;
  }

  public static DeleteMultipleChannelsFromRecordingOptinChannelListUseCase_Factory create(
      Provider<RecordingsRepository> recordingsRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new DeleteMultipleChannelsFromRecordingOptinChannelListUseCase_Factory(recordingsRepositoryProvider, resourcesIdlerProvider);
  }

  /**
   * newInstance is the bare construction step and takes only the repository. The idler injection
   * lives in get() and in the matching members injector, so injectResourcesIdler has not been
   * called on a use case made here alone.
   */
  public static DeleteMultipleChannelsFromRecordingOptinChannelListUseCase newInstance(
      RecordingsRepository recordingsRepository) {
    return new DeleteMultipleChannelsFromRecordingOptinChannelListUseCase(recordingsRepository);
  }
}
