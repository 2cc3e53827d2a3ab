/*
 * Creates ClearRecordingOptInDateUseCase objects from two providers. The RecordingsRepository goes
 * into the constructor through newInstance, and the resources idler is applied afterwards through
 * ResourceIdlingUseCase_MembersInjector. create() is the static way to build the factory from
 * those providers, and get() repeats the construct-then-inject sequence on every call.
 */
package ch.brironex.tv.domain.interactor.recordings;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.domain.repository.RecordingsRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearRecordingOptInDateUseCase_Factory implements Factory<ClearRecordingOptInDateUseCase> {
  private final Provider<RecordingsRepository> recordingsRepositoryProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public ClearRecordingOptInDateUseCase_Factory(
      Provider<RecordingsRepository> recordingsRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.recordingsRepositoryProvider = recordingsRepositoryProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  @Override
  public ClearRecordingOptInDateUseCase get() {
    // Injection needs the constructed object, so newInstance must run first; with the lines
    // swapped this would not compile, because instance would not yet exist.
    ClearRecordingOptInDateUseCase instance = newInstance(recordingsRepositoryProvider.get());
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    return instance;
  }

  public static ClearRecordingOptInDateUseCase_Factory create(
      Provider<RecordingsRepository> recordingsRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new ClearRecordingOptInDateUseCase_Factory(recordingsRepositoryProvider, resourcesIdlerProvider);
  }

  public static ClearRecordingOptInDateUseCase newInstance(
      RecordingsRepository recordingsRepository) {
    return new ClearRecordingOptInDateUseCase(recordingsRepository);
  }
}
