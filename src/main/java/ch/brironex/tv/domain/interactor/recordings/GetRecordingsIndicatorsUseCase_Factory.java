/*
 * Builds GetRecordingsIndicatorsUseCase objects for Dagger. The recordings repository is passed to
 * the constructor, and afterwards only the resources idler is injected, through
 * ResourceIdlingUseCase_MembersInjector rather than the base-interactor helper. No logger is
 * injected here. Both providers are asked again on each get call.
 */
package ch.brironex.tv.domain.interactor.recordings;

import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.domain.repository.RecordingsRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRecordingsIndicatorsUseCase_Factory implements Factory<GetRecordingsIndicatorsUseCase> {
  private final Provider<RecordingsRepository> recordingsRepositoryProvider;

  private final Provider<CombinedIdlingResources> resourcesIdlerProvider;

  public GetRecordingsIndicatorsUseCase_Factory(
      Provider<RecordingsRepository> recordingsRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    this.recordingsRepositoryProvider = recordingsRepositoryProvider;
    this.resourcesIdlerProvider = resourcesIdlerProvider;
  }

  @Override
  public GetRecordingsIndicatorsUseCase get() {
    // The object must exist before its resources idler can be set, so the idler is not available
    // inside its constructor.
    GetRecordingsIndicatorsUseCase instance = newInstance(recordingsRepositoryProvider.get());
    ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, resourcesIdlerProvider.get());
    return instance;
  }

  public static GetRecordingsIndicatorsUseCase_Factory create(
      Provider<RecordingsRepository> recordingsRepositoryProvider,
      Provider<CombinedIdlingResources> resourcesIdlerProvider) {
    return new GetRecordingsIndicatorsUseCase_Factory(recordingsRepositoryProvider, resourcesIdlerProvider);
  }

  /**
   * Calls the constructor only, so the resources idler stays as the constructor leaves it.
   */
  public static GetRecordingsIndicatorsUseCase newInstance(
      RecordingsRepository recordingsRepository) {
    return new GetRecordingsIndicatorsUseCase(recordingsRepository);
  }
}
