/*
 * Produces AddAllChannelsToRecordingOptInChannelListUseCase objects for Dagger. get() takes a
 * RecordingsRepository from its provider, constructs the use case through newInstance, then passes
 * the resources idler to ResourceIdlingUseCase_MembersInjector before returning it. The two
 * providers are kept for the factory's lifetime and read on every get() call, so each call yields
 * a newly constructed use case.
 */
package ch.brironex.tv.domain.interactor.recordings;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.domain.repository.RecordingsRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddAllChannelsToRecordingOptInChannelListUseCase_Factory implements Factory<AddAllChannelsToRecordingOptInChannelListUseCase> {
  private final Provider<RecordingsRepository> recordingsRepositoryProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public AddAllChannelsToRecordingOptInChannelListUseCase_Factory(
      Provider<RecordingsRepository> recordingsRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.recordingsRepositoryProvider = recordingsRepositoryProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  @Override
  public AddAllChannelsToRecordingOptInChannelListUseCase get() {
    AddAllChannelsToRecordingOptInChannelListUseCase instance = newInstance(recordingsRepositoryProvider.get());
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    return instance;
  }

  public static AddAllChannelsToRecordingOptInChannelListUseCase_Factory create(
      Provider<RecordingsRepository> recordingsRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new AddAllChannelsToRecordingOptInChannelListUseCase_Factory(recordingsRepositoryProvider, resourcesIdlerProvider);
  }

  /**
   * An object made by newInstance alone gets no idler from this method; the matching members
   * injector supplies that step.
   */
  public static AddAllChannelsToRecordingOptInChannelListUseCase newInstance(
      RecordingsRepository recordingsRepository) {
    return new AddAllChannelsToRecordingOptInChannelListUseCase(recordingsRepository);
  }
}
